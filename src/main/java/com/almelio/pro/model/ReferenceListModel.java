/*
 * Holds one referral entry, an id and an email address, read from a JSON object only when its
 * "error" flag is false.
 */
package com.almelio.pro.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almelio.pro.constants.Constants;

import org.json.JSONObject;

public class ReferenceListModel extends Application implements Constants, Parcelable {
    private long id;
    /**
     * Starts empty so getEmail returns "" rather than null when the JSON was an error response or
     * parsing failed before "email".
     */
    private String email = "";

    public ReferenceListModel() {
    }

    /**
     * A missing or mistyped key is caught and logged as malformed; the finally block logs the
     * input at debug level in every case.
     */
    public ReferenceListModel(JSONObject jo) {
        try {
            if (!jo.getBoolean("error")) {
                setId(jo.getLong("id"));
                setEmail(jo.getString("email"));
            }
        } catch (final Throwable tx) {
            Log.e("Base", "Could not parse malformed JSON: \"" + jo.toString() + "\"");
        } finally {
            Log.d("Base", jo.toString());
        }
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ReferenceListModel createFromParcel(Parcel in) {
            return new ReferenceListModel();
        }

        @Override
        public ReferenceListModel[] newArray(int size) {
            return new ReferenceListModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
