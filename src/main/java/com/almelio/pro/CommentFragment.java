/*
 * Shows the account's comments in a one-column list and posts a new comment with a star rating.
 * onCreateView builds the list and its adapter over one shared ArrayList, then calls getItems,
 * which refills that list in place from the server and notifies the adapter. A tap on the send
 * button passes the trimmed text and the rating to send. The answer to send clears the editor and
 * calls getItems again, so the list shows the server's copy rather than a local insert. Both
 * requests carry the stored account id and access token.
 */
package com.almelio.pro;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.adapter.CommentsListAdapter;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.Comment;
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

public class CommentFragment extends Fragment implements Constants {

    /**
     * The adapter reads this same instance, so getItems clears and refills it rather than
     * assigning a new list.
     */
    private ArrayList<Comment> itemsList;
    private CommentsListAdapter itemsAdapter;
    private EditText comment_editor;
    private RatingBar ratingBar;

    /**
     * The whole list is replaced only when the answer's error flag is false. With the flag true,
     * or with a JSONException, the old rows stay, and the finally block notifies the adapter
     * either way. A network failure is only logged and leaves the list as it was.
     */
    public void getItems() {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_ITEM_GET_COMMENTS, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getBoolean("error")) {
                                itemsList.clear();
                                JSONArray items = response.getJSONArray("items");
                                for (int i = 0; i < items.length(); i++) {
                                    // Each array element becomes one Comment. A parse exception
                                    // partway through keeps only the rows added so far, because
                                    // the list was already cleared.
                                    itemsList.add(new Comment(items.getJSONObject(i)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            itemsAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "comments.get: " + error);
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
     * Any successful HTTP answer clears the editor and reloads the list, whatever its error flag.
     * On a network error the typed text stays in the editor.
     */
    private void send(final String text, final int point) {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_COMMENTS_NEW, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        comment_editor.setText("");
                        getItems();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", "comments.new: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("comment", text);
                params.put("point", Integer.toString(point));
                return params;
            }
        };
        App.getInstance().addToRequestQueue(customRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        comment_editor = rootView.findViewById(R.id.comment_editor);
        ratingBar = rootView.findViewById(R.id.ratingBar);

        // Created before getItems below, because the response callback writes to this list and
        // notifies this adapter.
        itemsList = new ArrayList<>();
        itemsAdapter = new CommentsListAdapter(getActivity(), itemsList);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(itemsAdapter);

        rootView.findViewById(R.id.send_comment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a comment made only of spaces sends nothing.
                String text = comment_editor.getText().toString().trim();
                if (!text.isEmpty()) {
                    // The float rating is truncated to an int: 3.5 stars is sent as 3, and 0.5 as
                    // 0.
                    send(text, (int) ratingBar.getRating());
                }
            }
        });

        getItems();
        return rootView;
    }
}
