/*
 * Holds thirteen parallel groups of settings, each made of a text string, a code string and a long
 * value, and fills them from a JSON object. read_from_json reads every key by the same name as its
 * field and passes each value through the matching setter, so the setters are the one write path
 * for both parsing and direct callers. String getters turn a stored null into "" and keep that ""
 * in the field, so callers reading strings never see null. Long getters just return the stored
 * value, which is 0 until something sets it.
 */
package com.almelio.pro.model;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

/**
 * Extends Application but adds no lifecycle overrides; it only carries the fields below and their
 * accessors, and the shown code does not persist them anywhere.
 */
public class SpecialModel extends Application {



    /**
     * Text values, one per group. They start as "", but a setter may store null, which the
     * matching getter later replaces with "".
     */
    private String sub_htft_text="";
    private String sub_correct_text="";
    private String sub_over_text="";
    private String sub_multi_text="";
    private String sub_single_text="";
    private String sub_fixed_text="";
    private String sub_sure_text="";
    private String sub_live_text="";
    private String sub_mega_text="";
    private String sub_premium_text="";
    private String sub_vip1_text="";
    private String sub_vip2_text="";
    private String sub_vip3_text="";



    /**
     * Code values for the same thirteen groups, with the same null-to-"" handling in their
     * getters; the keys read by read_from_json match these field names exactly.
     */
    private String sub_htft_code="";
    private String sub_correct_code="";
    private String sub_over_code="";
    private String sub_multi_code="";
    private String sub_single_code="";
    private String sub_fixed_code="";
    private String sub_sure_code="";
    private String sub_live_code="";
    private String sub_mega_code="";
    private String sub_premium_code="";
    private String sub_vip1_code="";
    private String sub_vip2_code="";
    private String sub_vip3_code="";


    /**
     * Long values for each group, 0 by default. The shown code stores and returns them without
     * interpreting them, so any meaning of 0 versus non-zero lives with the callers.
     */
    private long sub_htft_on=0;
    private long sub_correct_on=0;
    private long sub_over_on=0;
    private long sub_multi_on=0;
    private long sub_single_on=0;
    private long sub_fixed_on=0;
    private long sub_sure_on=0;
    private long sub_live_on=0;
    private long sub_mega_on=0;
    private long sub_premium_on=0;
    private long sub_vip1_on=0;
    private long sub_vip2_on=0;
    private long sub_vip3_on=0;




    /**
     * Replaces null with "" and writes it back, so after one call the field itself is non-null.
     * For example, after setSub_correct_code(null) this returns "" and the field now holds "".
     * Every string getter below follows the same pattern.
     */
    public String getSub_correct_code() {
        if (this.sub_correct_code == null) {
            this.sub_correct_code = "";
        }
        return this.sub_correct_code;
    }

    /**
     * Plain read that returns 0 if neither read_from_json nor the setter has run, so that default
     * cannot be told apart from an explicit 0 in the JSON.
     */
    public long getSub_correct_on() {
        return this.sub_correct_on;
    }

    public String getSub_correct_text() {
        if (this.sub_correct_text == null) {
            this.sub_correct_text = "";
        }
        return this.sub_correct_text;
    }

    public String getSub_fixed_code() {
        if (this.sub_fixed_code == null) {
            this.sub_fixed_code = "";
        }
        return this.sub_fixed_code;
    }

    public long getSub_fixed_on() {
        return this.sub_fixed_on;
    }

    public String getSub_fixed_text() {
        if (this.sub_fixed_text == null) {
            this.sub_fixed_text = "";
        }
        return this.sub_fixed_text;
    }

    public String getSub_htft_code() {
        if (this.sub_htft_code == null) {
            this.sub_htft_code = "";
        }
        return this.sub_htft_code;
    }

    public long getSub_htft_on() {
        return this.sub_htft_on;
    }

    public String getSub_htft_text() {
        if (this.sub_htft_text == null) {
            this.sub_htft_text = "";
        }
        return this.sub_htft_text;
    }

    public String getSub_live_code() {
        if (this.sub_live_code == null) {
            this.sub_live_code = "";
        }
        return this.sub_live_code;
    }

    public long getSub_live_on() {
        return this.sub_live_on;
    }

    public String getSub_live_text() {
        if (this.sub_live_text == null) {
            this.sub_live_text = "";
        }
        return this.sub_live_text;
    }

    public String getSub_mega_code() {
        if (this.sub_mega_code == null) {
            this.sub_mega_code = "";
        }
        return this.sub_mega_code;
    }

    public long getSub_mega_on() {
        return this.sub_mega_on;
    }

    public String getSub_mega_text() {
        if (this.sub_mega_text == null) {
            this.sub_mega_text = "";
        }
        return this.sub_mega_text;
    }

    public String getSub_multi_code() {
        if (this.sub_multi_code == null) {
            this.sub_multi_code = "";
        }
        return this.sub_multi_code;
    }

    public long getSub_multi_on() {
        return this.sub_multi_on;
    }

    public String getSub_multi_text() {
        if (this.sub_multi_text == null) {
            this.sub_multi_text = "";
        }
        return this.sub_multi_text;
    }

    public String getSub_over_code() {
        if (this.sub_over_code == null) {
            this.sub_over_code = "";
        }
        return this.sub_over_code;
    }

    public long getSub_over_on() {
        return this.sub_over_on;
    }

    public String getSub_over_text() {
        if (this.sub_over_text == null) {
            this.sub_over_text = "";
        }
        return this.sub_over_text;
    }

    public String getSub_premium_code() {
        if (this.sub_premium_code == null) {
            this.sub_premium_code = "";
        }
        return this.sub_premium_code;
    }

    public long getSub_premium_on() {
        return this.sub_premium_on;
    }

    public String getSub_premium_text() {
        if (this.sub_premium_text == null) {
            this.sub_premium_text = "";
        }
        return this.sub_premium_text;
    }

    public String getSub_single_code() {
        if (this.sub_single_code == null) {
            this.sub_single_code = "";
        }
        return this.sub_single_code;
    }

    public long getSub_single_on() {
        return this.sub_single_on;
    }

    public String getSub_single_text() {
        if (this.sub_single_text == null) {
            this.sub_single_text = "";
        }
        return this.sub_single_text;
    }

    public String getSub_sure_code() {
        if (this.sub_sure_code == null) {
            this.sub_sure_code = "";
        }
        return this.sub_sure_code;
    }

    public long getSub_sure_on() {
        return this.sub_sure_on;
    }

    public String getSub_sure_text() {
        if (this.sub_sure_text == null) {
            this.sub_sure_text = "";
        }
        return this.sub_sure_text;
    }

    public String getSub_vip1_code() {
        if (this.sub_vip1_code == null) {
            this.sub_vip1_code = "";
        }
        return this.sub_vip1_code;
    }

    public long getSub_vip1_on() {
        return this.sub_vip1_on;
    }

    public String getSub_vip1_text() {
        if (this.sub_vip1_text == null) {
            this.sub_vip1_text = "";
        }
        return this.sub_vip1_text;
    }

    public String getSub_vip2_code() {
        if (this.sub_vip2_code == null) {
            this.sub_vip2_code = "";
        }
        return this.sub_vip2_code;
    }

    public long getSub_vip2_on() {
        return this.sub_vip2_on;
    }

    public String getSub_vip2_text() {
        if (this.sub_vip2_text == null) {
            this.sub_vip2_text = "";
        }
        return this.sub_vip2_text;
    }

    public String getSub_vip3_code() {
        if (this.sub_vip3_code == null) {
            this.sub_vip3_code = "";
        }
        return this.sub_vip3_code;
    }

    public long getSub_vip3_on() {
        return this.sub_vip3_on;
    }

    public String getSub_vip3_text() {
        if (this.sub_vip3_text == null) {
            this.sub_vip3_text = "";
        }
        return this.sub_vip3_text;
    }






    /**
     * Copies 39 values from the JSON object in a fixed order: the thirteen texts, then the
     * thirteen codes, then the thirteen longs. Failures are not rolled back. If a key is missing
     * or a value cannot be read as required, everything set before that point keeps its new value
     * and everything after keeps its old one. For instance, a missing "sub_over_code" leaves all
     * texts updated, the htft and correct codes updated, and the remaining codes and all longs
     * unchanged. The method then returns normally after logging.
     */
    public void read_from_json(JSONObject object) {
        try {

            // getString throws JSONException when the key is absent, which jumps straight to the
            // catch below and skips every remaining setter.
            this.setSub_htft_text(object.getString("sub_htft_text"));
            this.setSub_correct_text(object.getString("sub_correct_text"));
            this.setSub_over_text(object.getString("sub_over_text"));
            this.setSub_multi_text(object.getString("sub_multi_text"));
            this.setSub_single_text(object.getString("sub_single_text"));
            this.setSub_fixed_text(object.getString("sub_fixed_text"));
            this.setSub_sure_text(object.getString("sub_sure_text"));
            this.setSub_live_text(object.getString("sub_live_text"));
            this.setSub_mega_text(object.getString("sub_mega_text"));
            this.setSub_premium_text(object.getString("sub_premium_text"));
            this.setSub_vip1_text(object.getString("sub_vip1_text"));
            this.setSub_vip2_text(object.getString("sub_vip2_text"));
            this.setSub_vip3_text(object.getString("sub_vip3_text"));



            // Codes are read only after all texts succeeded, so a text failure leaves every code
            // untouched.
            this.setSub_htft_code(object.getString("sub_htft_code"));
            this.setSub_correct_code(object.getString("sub_correct_code"));
            this.setSub_over_code(object.getString("sub_over_code"));
            this.setSub_multi_code(object.getString("sub_multi_code"));
            this.setSub_single_code(object.getString("sub_single_code"));
            this.setSub_fixed_code(object.getString("sub_fixed_code"));
            this.setSub_sure_code(object.getString("sub_sure_code"));
            this.setSub_live_code(object.getString("sub_live_code"));
            this.setSub_mega_code(object.getString("sub_mega_code"));
            this.setSub_premium_code(object.getString("sub_premium_code"));
            this.setSub_vip1_code(object.getString("sub_vip1_code"));
            this.setSub_vip2_code(object.getString("sub_vip2_code"));
            this.setSub_vip3_code(object.getString("sub_vip3_code"));




            // getLong throws if the key is missing or the value cannot be coerced to a long. These
            // are read last, so any earlier failure leaves all thirteen longs at their previous
            // values.
            this.setSub_htft_on(object.getLong("sub_htft_on"));
            this.setSub_correct_on(object.getLong("sub_correct_on"));
            this.setSub_over_on(object.getLong("sub_over_on"));
            this.setSub_multi_on(object.getLong("sub_multi_on"));
            this.setSub_single_on(object.getLong("sub_single_on"));
            this.setSub_fixed_on(object.getLong("sub_fixed_on"));
            this.setSub_sure_on(object.getLong("sub_sure_on"));
            this.setSub_live_on(object.getLong("sub_live_on"));
            this.setSub_mega_on(object.getLong("sub_mega_on"));
            this.setSub_premium_on(object.getLong("sub_premium_on"));
            this.setSub_vip1_on(object.getLong("sub_vip1_on"));
            this.setSub_vip2_on(object.getLong("sub_vip2_on"));
            this.setSub_vip3_on(object.getLong("sub_vip3_on"));


        } catch (Throwable e) {
            // Because the catch takes Throwable, both JSON errors and a null object land here. The
            // whole object is logged so the payload that failed can be inspected in logcat.
            try {
                Log.e("SubSettings", "Could not parse malformed JSON: \"" + object.toString() + "\"");
            } catch (Throwable e1) {
                // Reached when object.toString() itself throws, as it does when object is null. An
                // empty error line is logged and that exception is rethrown, so a null argument
                // ends in a NullPointerException for the caller instead of a normal return.
                Log.e("SubSettings", "");
                throw e1;
            }
        }
        // Runs after both a full parse and a logged failure, so every call that returns normally
        // writes one empty error-level line under the "SubSettings" tag.
        Log.e("SubSettings", "");
    }


    /**
     * Stores the value unchanged, null included; null is tolerated because the getter turns it
     * into "" on the next read. The other string setters below behave the same way.
     */
    public void setSub_correct_code(String sub_correct_code) {
        this.sub_correct_code = sub_correct_code;
    }

    /**
     * No range check is made, so any long, negative included, is kept as given; the other long
     * setters are the same.
     */
    public void setSub_correct_on(long sub_correct_on) {
        this.sub_correct_on = sub_correct_on;
    }

    public void setSub_correct_text(String sub_correct_text) {
        this.sub_correct_text = sub_correct_text;
    }

    public void setSub_fixed_code(String sub_fixed_code) {
        this.sub_fixed_code = sub_fixed_code;
    }

    public void setSub_fixed_on(long sub_fixed_on) {
        this.sub_fixed_on = sub_fixed_on;
    }

    public void setSub_fixed_text(String sub_fixed_text) {
        this.sub_fixed_text = sub_fixed_text;
    }

    public void setSub_htft_code(String sub_htft_code) {
        this.sub_htft_code = sub_htft_code;
    }

    public void setSub_htft_on(long sub_htft_on) {
        this.sub_htft_on = sub_htft_on;
    }

    public void setSub_htft_text(String sub_htft_text) {
        this.sub_htft_text = sub_htft_text;
    }

    public void setSub_live_code(String sub_live_code) {
        this.sub_live_code = sub_live_code;
    }

    public void setSub_live_on(long sub_live_on) {
        this.sub_live_on = sub_live_on;
    }

    public void setSub_live_text(String sub_live_text) {
        this.sub_live_text = sub_live_text;
    }

    public void setSub_mega_code(String sub_mega_code) {
        this.sub_mega_code = sub_mega_code;
    }

    public void setSub_mega_on(long sub_mega_on) {
        this.sub_mega_on = sub_mega_on;
    }

    public void setSub_mega_text(String sub_mega_text) {
        this.sub_mega_text = sub_mega_text;
    }

    public void setSub_multi_code(String sub_multi_code) {
        this.sub_multi_code = sub_multi_code;
    }

    public void setSub_multi_on(long sub_multi_on) {
        this.sub_multi_on = sub_multi_on;
    }

    public void setSub_multi_text(String sub_multi_text) {
        this.sub_multi_text = sub_multi_text;
    }

    public void setSub_over_code(String sub_over_code) {
        this.sub_over_code = sub_over_code;
    }

    public void setSub_over_on(long sub_over_on) {
        this.sub_over_on = sub_over_on;
    }

    public void setSub_over_text(String sub_over_text) {
        this.sub_over_text = sub_over_text;
    }

    public void setSub_premium_code(String sub_premium_code) {
        this.sub_premium_code = sub_premium_code;
    }

    public void setSub_premium_on(long sub_premium_on) {
        this.sub_premium_on = sub_premium_on;
    }

    public void setSub_premium_text(String sub_premium_text) {
        this.sub_premium_text = sub_premium_text;
    }

    public void setSub_single_code(String sub_single_code) {
        this.sub_single_code = sub_single_code;
    }

    public void setSub_single_on(long sub_single_on) {
        this.sub_single_on = sub_single_on;
    }

    public void setSub_single_text(String sub_single_text) {
        this.sub_single_text = sub_single_text;
    }

    public void setSub_sure_code(String sub_sure_code) {
        this.sub_sure_code = sub_sure_code;
    }

    public void setSub_sure_on(long sub_sure_on) {
        this.sub_sure_on = sub_sure_on;
    }

    public void setSub_sure_text(String sub_sure_text) {
        this.sub_sure_text = sub_sure_text;
    }

    public void setSub_vip1_code(String sub_vip1_code) {
        this.sub_vip1_code = sub_vip1_code;
    }

    public void setSub_vip1_on(long sub_vip1_on) {
        this.sub_vip1_on = sub_vip1_on;
    }

    public void setSub_vip1_text(String sub_vip1_text) {
        this.sub_vip1_text = sub_vip1_text;
    }

    public void setSub_vip2_code(String sub_vip2_code) {
        this.sub_vip2_code = sub_vip2_code;
    }

    public void setSub_vip2_on(long sub_vip2_on) {
        this.sub_vip2_on = sub_vip2_on;
    }

    public void setSub_vip2_text(String sub_vip2_text) {
        this.sub_vip2_text = sub_vip2_text;
    }

    public void setSub_vip3_code(String sub_vip3_code) {
        this.sub_vip3_code = sub_vip3_code;
    }

    public void setSub_vip3_on(long sub_vip3_on) {
        this.sub_vip3_on = sub_vip3_on;
    }

    /**
     * Last of the setters read_from_json relies on. Adding a group means a field, a getter, a
     * setter and a matching line in each of the three blocks of read_from_json.
     */
    public void setSub_vip3_text(String sub_vip3_text) {
        this.sub_vip3_text = sub_vip3_text;
    }
}
