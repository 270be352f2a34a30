/*
 * Shows the user's referral code with a copy button and the list of referred friends. onCreateView
 * fills the code from App, wires the copy button, creates itemsList and its ReferenceAdapter, then
 * calls getItems. The response turns each entry of "items" into a ReferenceListModel appended to
 * that shared list, shows the friend count header when the count is nonzero, and always ends with
 * loadingComplete to tell the adapter the data changed.
 */
package com.almelio.pro.rewards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;
import com.almelio.pro.adapter.ReferenceAdapter;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.ReferenceListModel;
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

public class ReferenceFragment extends Fragment implements Constants {

    private TextView friend_count;
    /**
     * This is the same list object handed to the adapter, so rows appended here appear once the
     * adapter is notified. It must exist before getItems runs.
     */
    private ArrayList<ReferenceListModel> itemsList;
    private ReferenceAdapter itemsAdapter;
    private TextView ref_code;

    public void getItems() {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_REFERENCE_TASK, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                // Without an "items" key nothing is appended and count is never
                                // read, so the header stays hidden.
                                if (response.has("items")) {
                                    JSONArray items = response.getJSONArray("items");

                                    // Rows are appended to whatever the list already holds;
                                    // nothing here clears it.
                                    for (int i = 0; i < items.length(); i++) {
                                        JSONObject item = (JSONObject) items.get(i);

                                        ReferenceListModel modelitem = new ReferenceListModel(item);
                                        itemsList.add(modelitem);
                                    }

                                    // A count of 0 leaves the header GONE. A count of 3 shows
                                    // "Your Friends List (3)".
                                    int count = response.getInt("count");
                                    if (count != 0) {
                                        friend_count.setVisibility(View.VISIBLE);
                                        friend_count.setText("Your Friends List (" + count + ")");
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The adapter is notified even after a JSONException, so rows parsed
                            // before the failing entry are still shown.
                            loadingComplete();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The adapter is only notified while the fragment is attached to an activity;
                // otherwise the error is just logged.
                if (isAdded() && (getActivity() != null)) {
                    loadingComplete();
                } else {
                    Log.e("ERROR", "FeedFragment Not Added to Activity");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                return params;
            }
        };
        App.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * Redraws the whole list from itemsList. It is the single place where new rows become visible.
     */
    public void loadingComplete() {
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reference_fragment, container, false);

        friend_count = rootView.findViewById(R.id.friend_count);
        // The header starts hidden and becomes visible only when a nonzero count arrives.
        friend_count.setVisibility(View.GONE);

        ref_code = rootView.findViewById(R.id.ref_code);
        // The code comes from the value cached in App, not from the network request below.
        ref_code.setText(App.getInstance().getRefcode());

        rootView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text currently shown in ref_code, with "label" as the clip
                // description.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", ref_code.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Ref Code copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        itemsList = new ArrayList<>();
        itemsAdapter = new ReferenceAdapter(getActivity(), itemsList);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(itemsAdapter);
        // Nested scrolling is turned off for this list.
        recyclerView.setNestedScrollingEnabled(false);

        // Called last, so friend_count, itemsList and itemsAdapter are all set before any response
        // can touch them.
        getItems();
        return rootView;
    }

}
