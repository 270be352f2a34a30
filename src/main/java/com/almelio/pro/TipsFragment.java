/*
 * Loads one kind of tip list from the server and shows it with the layout and adapter that kind
 * needs. newInstance stores the kind in the arguments, and onCreateView reads it, picks the layout
 * and adapter, and starts getItems. When the inflated layout holds a calendar view, the first
 * request carries today's date, and its answer also supplies the dates that build the calendar
 * once per view. A tapped day then calls getItems with that date, and every answer refills the
 * list the adapter reads.
 */
package com.almelio.pro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.adapter.FreeAdapter;
import com.almelio.pro.adapter.MatchAdapter;
import com.almelio.pro.adapter.PaidAdapter;
import com.almelio.pro.adapter.SuccessAdapter;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.date.HorizontalCalendarView;
import com.almelio.pro.date.Tools;
import com.almelio.pro.model.Item;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One list of tips: free (MATCHTYPE_FREE), paid (MATCHTYPE_PAID), won (MATCHTYPE_SUCCESS), or the
 * VIP tips of a day picked on the calendar strip (VIP).
 */
public class TipsFragment extends Fragment implements Constants {

    /** the VIP tips of every kind the account holds */
    public static final int VIP = 0;
    /**
     * The calendar spans this many days before and after today.
     */
    private static final int CALENDAR_DAYS = 7;

    /**
     * Read from the arguments in onCreateView. It picks the URL, the layout, the adapter and the
     * matchType sent.
     */
    private int kind;
    private ArrayList<Item> itemsList;
    private RecyclerView.Adapter<?> itemsAdapter;
    private HorizontalCalendarView calendar;
    /**
     * Reset with each new view, so a recreated view builds its own calendar from its first answer.
     */
    private boolean calendarReady;

    /**
     * The kind goes in the arguments rather than a constructor, so the fragment manager can
     * recreate the fragment with it.
     */
    public static TipsFragment newInstance(int kind) {
        TipsFragment fragment = new TipsFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    public void getItems(final String date) {
        // Free and success lists have their own endpoints. Every other kind, paid and VIP alike,
        // uses METHOD_MATCH_GET and is told apart by matchType.
        String url = kind == MATCHTYPE_FREE ? METHOD_FREE_GET : kind == MATCHTYPE_SUCCESS ? METHOD_SUCCESS_GET : METHOD_MATCH_GET;
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getBoolean("error")) {
                                itemsList.clear();
                                JSONArray items = response.getJSONArray("items");
                                for (int i = 0; i < items.length(); i++) {
                                    itemsList.add(new Item(items.getJSONObject(i)));
                                }
                                // Built only from the first error-free answer of this view. A
                                // later day pick reloads the items but leaves the calendar and its
                                // marked dates unchanged.
                                if (calendar != null && !calendarReady) {
                                    setUpCalendar(response.getJSONArray("dates"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            loadingComplete();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failed request the adapter is notified only while the fragment is
                // attached, and the list keeps its old rows.
                if (isAdded() && (getActivity() != null)) {
                    loadingComplete();
                } else {
                    Log.e("ERROR", "TipsFragment Not Added to Activity");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("matchType", Integer.toString(kind));
                // Null when the layout has no calendar, so those lists are fetched without a date.
                if (date != null) {
                    params.put("date", date);
                }
                return params;
            }
        };
        App.getInstance().addToRequestQueue(customRequest);
    }

    private void setUpCalendar(JSONArray dates) throws JSONException {
        ArrayList<String> datesWhichHavePaid = new ArrayList<>();
        for (int i = 0; i < dates.length(); i++) {
            datesWhichHavePaid.add(dates.getString(i));
        }
        // One day is 86,400,000 ms, so with 7 days the strip runs from today minus 604,800,000 ms
        // to today plus the same.
        long day = 24L * 60 * 60 * 1000;
        long today = Tools.getTimeInMillis(Tools.getFormattedDateToday());
        calendar.setUpCalendar(today - CALENDAR_DAYS * day, today + CALENDAR_DAYS * day, datesWhichHavePaid, "today",
                new HorizontalCalendarView.OnCalendarListener() {
                    @Override
                    public void onDateSelected(String date) {
                        getItems(date);
                    }
                });
        calendarReady = true;
    }

    public void loadingComplete() {
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kind = requireArguments().getInt("kind");
        itemsList = new ArrayList<>();
        int layout;
        // Free and success share fragment_free but use different adapters. Any kind not matched,
        // VIP included, falls to fragment_match with MatchAdapter.
        if (kind == MATCHTYPE_FREE) {
            layout = R.layout.fragment_free;
            itemsAdapter = new FreeAdapter(getActivity(), itemsList);
        } else if (kind == MATCHTYPE_SUCCESS) {
            layout = R.layout.fragment_free;
            itemsAdapter = new SuccessAdapter(getActivity(), itemsList);
        } else if (kind == MATCHTYPE_PAID) {
            layout = R.layout.paid_fragment;
            itemsAdapter = new PaidAdapter(getActivity(), itemsList);
        } else {
            layout = R.layout.fragment_match;
            itemsAdapter = new MatchAdapter(getActivity(), itemsList);
        }
        View rootView = inflater.inflate(layout, container, false);
        calendar = rootView.findViewById(R.id.calendar);
        calendarReady = false;

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(itemsAdapter);

        // The first request sends today's date when the layout has a calendar, and no date
        // otherwise.
        getItems(calendar != null ? Tools.getFormattedDateToday() : null);
        return rootView;
    }
}
