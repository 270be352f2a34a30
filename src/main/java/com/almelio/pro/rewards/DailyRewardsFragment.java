/*
 * Shows a seven-day reward strip and lets the user claim the current day's reward. onCreateView
 * binds seven amount labels and seven icons, resets every icon to task_arrow, then calls getItems.
 * getItems posts the account id and access token to METHOD_CHECK_REWARD, writes each day's amount,
 * marks the days already counted with task_check and stores the next day's amount in odul. If the
 * response says claim is false, it opens a dialog whose reward image calls payment(odul). payment
 * posts that amount to METHOD_ADD_REWARD, stores the returned balance in App, refreshes the host
 * activity's coin display and calls getItems again so the strip shows the new state.
 */
package com.almelio.pro.rewards;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almelio.pro.MainActivity;
import com.almelio.pro.R;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyRewardsFragment extends Fragment implements Constants {

    /**
     * Amount labels for days one to seven. Each getItems response fills them with a leading "+",
     * so a day1 value of 50 shows as "+50".
     */
    private TextView coinday1, coinday2, coinday3, coinday4, coinday5, coinday6, coinday7;
    /**
     * Status icons for days one to seven. task_check marks a day inside the response's count and
     * task_arrow marks every later day.
     */
    private ImageView iconday1, iconday2, iconday3, iconday4, iconday5, iconday6, iconday7;
    /**
     * Amount the dialog's tap will send as credits. Every successful getItems response overwrites
     * it, and it is 0 when count falls outside 0..6.
     */
    int odul = 0;

    /**
     * Sends cost as the "credits" parameter. The host activity is taken when the call is made, and
     * the cast means the fragment must sit in a MainActivity or a ClassCastException is thrown
     * here.
     */
    private void payment(final int cost) {
        final MainActivity activity = (MainActivity) getActivity();
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_ADD_REWARD, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "error" key throws JSONException, which the catch below
                            // logs, so balance and UI stay as they were.
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                // A success without a "balance" key changes nothing: there is no
                                // balance update, no coin refresh and no reload of the strip.
                                if (response.has("balance")) {
                                    App.getInstance().setBalance(response.getInt("balance"));
                                    // Balance is written to App before updateCoin so the activity
                                    // reads the new value.
                                    activity.updateCoin();
                                    // Reloading redraws the icons from the server's count. The
                                    // dialog appears again only if the server still reports claim
                                    // false.
                                    getItems();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Same identity pair as getItems, plus the amount to credit, sent as decimal
                // strings.
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("credits", Integer.toString(cost));
                return params;
            }
        };
        App.getInstance().addToRequestQueue(customRequest);
    }

    /**
     * Fetches the reward schedule and claim state. It is called from onCreateView and again after
     * each successful payment, and each response fully redraws all fourteen views.
     */
    public void getItems() {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_CHECK_REWARD, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                // getInt throws JSONException if any day key is missing. Labels
                                // already set keep their new text, while icons, odul and the
                                // dialog are skipped for that response.
                                coinday1.setText("+" + response.getInt("day1"));
                                coinday2.setText("+" + response.getInt("day2"));
                                coinday3.setText("+" + response.getInt("day3"));
                                coinday4.setText("+" + response.getInt("day4"));
                                coinday5.setText("+" + response.getInt("day5"));
                                coinday6.setText("+" + response.getInt("day6"));
                                coinday7.setText("+" + response.getInt("day7"));

                                // count picks how many leading days get task_check and which day's
                                // amount becomes odul. For example, count 3 checks days one to
                                // three, leaves days four to seven as arrows and sets odul to
                                // day4.
                                int countday = response.getInt("count");
                                if (countday == 0) {
                                    // Nothing claimed yet: all arrows, and the claimable amount is
                                    // day1.
                                    odul = response.getInt("day1");

                                    iconday1.setImageResource(R.drawable.task_arrow);
                                    iconday2.setImageResource(R.drawable.task_arrow);
                                    iconday3.setImageResource(R.drawable.task_arrow);
                                    iconday4.setImageResource(R.drawable.task_arrow);
                                    iconday5.setImageResource(R.drawable.task_arrow);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 1) {
                                    odul = response.getInt("day2");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_arrow);
                                    iconday3.setImageResource(R.drawable.task_arrow);
                                    iconday4.setImageResource(R.drawable.task_arrow);
                                    iconday5.setImageResource(R.drawable.task_arrow);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 2) {

                                    odul = response.getInt("day3");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_arrow);
                                    iconday4.setImageResource(R.drawable.task_arrow);
                                    iconday5.setImageResource(R.drawable.task_arrow);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 3) {

                                    odul = response.getInt("day4");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_check);
                                    iconday4.setImageResource(R.drawable.task_arrow);
                                    iconday5.setImageResource(R.drawable.task_arrow);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 4) {
                                    odul = response.getInt("day5");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_check);
                                    iconday4.setImageResource(R.drawable.task_check);
                                    iconday5.setImageResource(R.drawable.task_arrow);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 5) {
                                    odul = response.getInt("day6");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_check);
                                    iconday4.setImageResource(R.drawable.task_check);
                                    iconday5.setImageResource(R.drawable.task_check);
                                    iconday6.setImageResource(R.drawable.task_arrow);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else if (countday == 6) {
                                    odul = response.getInt("day7");

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_check);
                                    iconday4.setImageResource(R.drawable.task_check);
                                    iconday5.setImageResource(R.drawable.task_check);
                                    iconday6.setImageResource(R.drawable.task_check);
                                    iconday7.setImageResource(R.drawable.task_arrow);
                                } else {
                                    odul = 0;

                                    iconday1.setImageResource(R.drawable.task_check);
                                    iconday2.setImageResource(R.drawable.task_check);
                                    iconday3.setImageResource(R.drawable.task_check);
                                    iconday4.setImageResource(R.drawable.task_check);
                                    iconday5.setImageResource(R.drawable.task_check);
                                    iconday6.setImageResource(R.drawable.task_check);
                                    iconday7.setImageResource(R.drawable.task_check);
                                }

                                // The dialog is shown only when claim is false. isAdded() stops a
                                // response that arrives after the fragment is detached from
                                // building a Dialog with a null context.
                                boolean claim = response.getBoolean("claim");
                                if (!claim && isAdded()) {
                                    final Dialog dialog = new Dialog(getContext());
                                    // Android requires requestWindowFeature to come before
                                    // setContentView, so this order must be kept.
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    // A transparent window background leaves only the
                                    // daily_rewards_dialog layout visible.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.daily_rewards_dialog);
                                    ImageView drop = dialog.findViewById(R.id.reward);
                                    drop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // odul is read when tapped, not when the dialog was
                                            // built, so a newer getItems response would change the
                                            // amount sent.
                                            payment(odul);
                                            // Dismissing right after queuing payment means one tap
                                            // on this dialog sends one request.
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.dailyrewards, container, false);

        coinday1 = rootView.findViewById(R.id.coinday1);
        coinday2 = rootView.findViewById(R.id.coinday2);
        coinday3 = rootView.findViewById(R.id.coinday3);
        coinday4 = rootView.findViewById(R.id.coinday4);
        coinday5 = rootView.findViewById(R.id.coinday5);
        coinday6 = rootView.findViewById(R.id.coinday6);
        coinday7 = rootView.findViewById(R.id.coinday7);

        iconday1 = rootView.findViewById(R.id.iconday1);
        iconday2 = rootView.findViewById(R.id.iconday2);
        iconday3 = rootView.findViewById(R.id.iconday3);
        iconday4 = rootView.findViewById(R.id.iconday4);
        iconday5 = rootView.findViewById(R.id.iconday5);
        iconday6 = rootView.findViewById(R.id.iconday6);
        iconday7 = rootView.findViewById(R.id.iconday7);

        // Every day starts as unclaimed until the first response arrives.
        iconday1.setImageResource(R.drawable.task_arrow);
        iconday2.setImageResource(R.drawable.task_arrow);
        iconday3.setImageResource(R.drawable.task_arrow);
        iconday4.setImageResource(R.drawable.task_arrow);
        iconday5.setImageResource(R.drawable.task_arrow);
        iconday6.setImageResource(R.drawable.task_arrow);
        iconday7.setImageResource(R.drawable.task_arrow);

        // Must run after all fourteen findViewById calls, because the response handler writes to
        // every one of those fields.
        getItems();
        return rootView;
    }

}
