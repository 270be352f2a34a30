/*
 * Describes one slider entry: an image URL, a duyuruUrl and a duyuruActivity string, filled from a
 * JSON object only when its "error" flag is false. The two duyuru fields default to empty strings,
 * while imgUrl has no default.
 */
package com.almelio.pro.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almelio.pro.constants.Constants;

import org.json.JSONObject;

public class SliderModel extends Application implements Constants, Parcelable {
    private long id;
    /**
     * No default, so getImgUrl returns null when parsing did not reach "imgUrl", while both duyuru
     * getters fall back to empty strings.
     */
    private String imgUrl;
    private String duyuruUrl = "";
    private String duyuruActivity = "";

    public SliderModel() {
    }

    /**
     * Keys are read in the order id, imgUrl, duyuruUrl, duyuruActivity; e.g. a response missing
     * "duyuruUrl" keeps id and imgUrl but leaves both duyuru fields empty, and the catch logs the
     * input as malformed.
     */
    public SliderModel(JSONObject jo) {
        try {
            if (!jo.getBoolean("error")) {
                setId(jo.getLong("id"));
                setImgUrl(jo.getString("imgUrl"));
                setduyuruUrl(jo.getString("duyuruUrl"));
                setduyuruActivity(jo.getString("duyuruActivity"));
            }
        } catch (final Throwable tx) {
            Log.e("Base", "Could not parse malformed JSON: \"" + jo.toString() + "\"");
        } finally {
            // Logs the raw JSON on every path, including error responses.
            Log.d("Base", jo.toString());
        }
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public SliderModel createFromParcel(Parcel in) {
            return new SliderModel();
        }

        @Override
        public SliderModel[] newArray(int size) {
            return new SliderModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getduyuruUrl() {
        return duyuruUrl;
    }

    public String getduyuruActivity() {
        return duyuruActivity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setduyuruUrl(String duyuruUrl) {
        this.duyuruUrl = duyuruUrl;
    }

    public void setduyuruActivity(String duyuruActivity) {
        this.duyuruActivity = duyuruActivity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
