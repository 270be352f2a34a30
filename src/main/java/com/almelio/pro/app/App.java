/*
 * Holds the process-wide request queue and the account data that screens read. onCreate sets the
 * static instance and loads the last stored balance, so getInstance works from then on. authorize
 * chains two POSTs: the account request stores balance, referral data and VIP modes, then
 * getSpecial fetches the special offer, and only after that does the caller's callback run. The
 * account id and token are read from the preferences on each call. Balance and VIP modes are
 * written back there, while the referral and special-offer fields live in memory only.
 */
package com.almelio.pro.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.almelio.pro.R;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.SpecialModel;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: one Volley queue, and the signed-in account that a finished sign-in stored in
 * the preferences, refreshed from the server at start.
 */
public class App extends Application implements Constants {

    /**
     * Set in onCreate, so getInstance returns null before Application.onCreate has run.
     */
    private static App mInstance;

    private RequestQueue mRequestQueue;
    private SharedPreferences sharedPref;

    /**
     * Seeded from the preferences in onCreate, so a balance can be shown before the server
     * answers.
     */
    private int balance = 0;
    private String refcode = "";
    private int ref_count = 0;

    /**
     * In memory only; stays zero until an error-free getSpecial answer arrives.
     */
    private long specialon = 0;
    private long specialdate = 0;
    private SpecialModel specialModel = new SpecialModel();

    public static synchronized App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sharedPref = getSharedPreferences(getString(R.string.settings_file), MODE_PRIVATE);
        balance = sharedPref.getInt(getString(R.string.settings_balance), 0);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on first use with the application context, so the queue is not tied to any
            // activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so cancelAll(TAG) on the queue would reach all of them.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Refreshes the stored account (balance, referral code and count, VIP kinds), then the special
     * offer; done runs once both answers are in.
     */
    public void authorize(final Runnable done) {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_ACCOUNT_AUTHORIZE, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // With the error flag true nothing is stored, but getSpecial still
                            // runs from the finally block.
                            if (!response.getBoolean("error")) {
                                // balance, refcode and ref_count use getInt and getString, which
                                // throw when a key is missing, and the throw skips every later
                                // line. For example, a missing refcode keeps the new balance but
                                // leaves ref_count and all VIP modes unchanged.
                                setBalance(response.getInt("balance"));
                                refcode = response.getString("refcode");
                                ref_count = response.getInt("ref_count");
                                // optInt gives 0 for an absent key, so a missing VIP kind is
                                // stored as mode 0 rather than skipped.
                                setVip_1(response.optInt("vip_1"));
                                setVip_2(response.optInt("vip_2"));
                                setVip_3(response.optInt("vip_3"));
                                setVip_htft(response.optInt("vip_htft"));
                                setVip_correct(response.optInt("vip_correct"));
                                setVip_over(response.optInt("vip_over"));
                                setVip_multi(response.optInt("vip_multi"));
                                setVip_single(response.optInt("vip_single"));
                                setVip_fixed(response.optInt("vip_fixed"));
                                setVip_sure(response.optInt("vip_sure"));
                                setVip_live(response.optInt("vip_live"));
                                setVip_mega(response.optInt("vip_mega"));
                                setVip_premium(response.optInt("vip_premium"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // In finally, so the special offer is fetched, and done later runs,
                            // even after a parse failure.
                            getSpecial(done);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure skips getSpecial and runs done at once, so done runs once
                // whichever way the account request ends.
                done.run();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only this request sends CLIENT_ID; getSpecial sends just the account id and
                // token.
                params.put("clientId", CLIENT_ID);
                params.put("accountId", Long.toString(getId()));
                params.put("accessToken", getAccessToken());
                return params;
            }
        };
        addToRequestQueue(customRequest);
    }

    private void getSpecial(final Runnable done) {
        CustomRequest customRequest = new CustomRequest(Request.Method.POST, METHOD_GET_SPECIAL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getBoolean("error")) {
                                specialon = response.getLong("specialon");
                                specialdate = response.getLong("specialdate");
                                // specialon and specialdate are read first with getLong, so if
                                // either is missing the model is not updated.
                                specialModel.read_from_json(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            done.run();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                done.run();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(getId()));
                params.put("accessToken", getAccessToken());
                return params;
            }
        };
        addToRequestQueue(customRequest);
    }

    /** The signed-in account, as a finished sign-in stored it. */
    public long getId() {
        // Read from the preferences on every call, so a sign-in stored later is used by the next
        // request.
        return sharedPref.getLong(getString(R.string.settings_account_id), 0);
    }

    public String getAccessToken() {
        return sharedPref.getString(getString(R.string.settings_account_access_token), "");
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        // Kept in memory for getBalance and written with apply, which saves in the background.
        this.balance = balance;
        sharedPref.edit().putInt(getString(R.string.settings_balance), balance).apply();
    }

    public String getRefcode() {
        return refcode;
    }

    public int getRef_count() {
        return ref_count;
    }

    public long getSpecialon() {
        return specialon;
    }

    public long getSpecialdate() {
        return specialdate;
    }

    public SpecialModel getSpecialModel() {
        return specialModel;
    }

    /**
     * key is a string resource id whose text is the preference name the mode is stored under.
     */
    private void setVipMode(int key, int mode) {
        sharedPref.edit().putInt(getString(key), mode).apply();
    }

    public void setVip_1(int mode) {
        setVipMode(R.string.settings_vip_1_mode, mode);
    }

    public void setVip_2(int mode) {
        setVipMode(R.string.settings_vip_2_mode, mode);
    }

    public void setVip_3(int mode) {
        setVipMode(R.string.settings_vip_3_mode, mode);
    }

    public void setVip_htft(int mode) {
        setVipMode(R.string.settings_vip_htft_mode, mode);
    }

    public void setVip_correct(int mode) {
        setVipMode(R.string.settings_vip_correct_mode, mode);
    }

    public void setVip_over(int mode) {
        setVipMode(R.string.settings_vip_over_mode, mode);
    }

    public void setVip_multi(int mode) {
        setVipMode(R.string.settings_vip_multi_mode, mode);
    }

    public void setVip_single(int mode) {
        setVipMode(R.string.settings_vip_single_mode, mode);
    }

    public void setVip_fixed(int mode) {
        setVipMode(R.string.settings_vip_fixed_mode, mode);
    }

    public void setVip_sure(int mode) {
        setVipMode(R.string.settings_vip_sure_mode, mode);
    }

    public void setVip_live(int mode) {
        setVipMode(R.string.settings_vip_live_mode, mode);
    }

    public void setVip_mega(int mode) {
        setVipMode(R.string.settings_vip_mega_mode, mode);
    }

    public void setVip_premium(int mode) {
        setVipMode(R.string.settings_vip_premium_mode, mode);
    }
}
