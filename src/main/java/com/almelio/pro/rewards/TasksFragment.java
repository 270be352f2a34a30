/*
 * Builds a sectioned task list together with the user's coin total. onCreateView shows the balance
 * cached in App, creates itemsList with a TaskAdapter that also receives this fragment, and calls
 * getItems. getItems posts the account id and access token to METHOD_GET_TASK and reads up to
 * three arrays in a fixed order: "items", "social" and "reference". Each non-empty array adds one
 * header model built from a title string, followed by one DailyTaskModel per JSON object. The
 * response then ends with loadingComplete, which notifies the adapter.
 */
package com.almelio.pro.rewards;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;
import com.almelio.pro.adapter.TaskAdapter;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.DailyTaskModel;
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

public class TasksFragment extends Fragment implements Constants {

    private TextView totalcoin;
    /**
     * A flat list mixing section headers and task rows, in the order they are appended below. The
     * adapter holds this same list.
     */
    private ArrayList<DailyTaskModel> itemsList;
    private TaskAdapter itemsAdapter;

    public void getItems() {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_GET_TASK, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                if (response.has("items")) {
                                    JSONArray daily = response.getJSONArray("items");
                                    // The length check means an empty or absent section adds no
                                    // header. For example, a response with two daily tasks and an
                                    // empty social array yields three rows: the "Daily Tasks"
                                    // header and two tasks.
                                    if (daily.length() > 0){
                                        DailyTaskModel daily_model = new DailyTaskModel("Daily Tasks");
                                        itemsList.add(daily_model);

                                        for (int i = 0; i < daily.length(); i++) {
                                            JSONObject item = (JSONObject) daily.get(i);

                                            DailyTaskModel daily_modelitem = new DailyTaskModel(item);
                                            itemsList.add(daily_modelitem);
                                        }
                                    }
                                }

                                // Sections are independent: a missing "items" key still lets the
                                // social and reference sections load.
                                if (response.has("social")) {
                                    JSONArray social = response.getJSONArray("social");

                                    if (social.length() > 0){
                                        DailyTaskModel social_model = new DailyTaskModel("Social Media Tasks");
                                        itemsList.add(social_model);

                                        for (int i = 0; i < social.length(); i++) {
                                            JSONObject social_item = social.getJSONObject(i);

                                            DailyTaskModel social_modelitem = new DailyTaskModel(social_item);
                                            itemsList.add(social_modelitem);
                                        }
                                    }
                                }

                                if (response.has("reference")) {
                                    JSONArray reference = response.getJSONArray("reference");

                                    if (reference.length() > 0){
                                        // The header shows the referral count cached in App when
                                        // the response arrives. A count of 2 gives "Reference
                                        // Tasks (2)".
                                        DailyTaskModel reference_model = new DailyTaskModel("Reference Tasks (" + App.getInstance().getRef_count() +")");
                                        itemsList.add(reference_model);

                                        for (int i = 0; i < reference.length(); i++) {
                                            JSONObject reference_item = reference.getJSONObject(i);

                                            DailyTaskModel reference_modelitem = new DailyTaskModel(reference_item);
                                            itemsList.add(reference_modelitem);
                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // This runs even after a JSONException, so any headers and rows
                            // appended before the failure still appear.
                            loadingComplete();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The adapter is only notified while the fragment is attached; a detached fragment
                // just logs the failure.
                if (isAdded() && (getActivity() != null)) {
                    loadingComplete();
                } else {
                    Log.e("ERROR", "FeedFragment Not Added to Activity");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the identity pair is sent; the server decides which tasks to return.
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                return params;
            }
        };
        App.getInstance().addToRequestQueue(customRequest);
    }

    public void loadingComplete() {
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tasks_fragment, container, false);

        totalcoin = rootView.findViewById(R.id.totalcoin);
        // totalcoin must be bound before updateCoin, which writes to it directly.
        updateCoin();

        itemsList = new ArrayList<>();
        // TaskAdapter receives the list to draw and this fragment instance itself.
        itemsAdapter = new TaskAdapter(getActivity(), itemsList, TasksFragment.this);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(itemsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Called after the adapter and RecyclerView are set up, because the response appends to
        // itemsList and notifies itemsAdapter.
        getItems();
        return rootView;
    }

    /**
     * Shows the balance currently cached in App without any network call. It can be called again
     * whenever that cached balance changes.
     */
    public void updateCoin() {
        totalcoin.setText(Integer.toString(App.getInstance().getBalance()));
    }

}
