/*
 * Describes one entry of a daily task list: either a header carrying only a title, or a task
 * parsed from JSON with image and task URLs, a type, a coin amount, a ref_count and a taskclick
 * flag. The isHeader flag separates the two kinds: the title constructor sets it, and the JSON
 * constructor leaves it false.
 */
package com.almelio.pro.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almelio.pro.constants.Constants;

import org.json.JSONObject;

public class DailyTaskModel extends Application implements Constants, Parcelable {
    private long id;
    private String title = "";
    private String imgUrl;
    private String taskUrl = "";
    private String tasktype = "";
    /**
     * Boxed, so it stays null until the JSON constructor reads "taskclick"; callers that unbox
     * isTaskclick() must handle null.
     */
    private Boolean taskclick;
    private long coin = 0;
    private long ref_count = 0;
    private boolean isHeader;

    public DailyTaskModel() {
    }

    /**
     * Builds a header row: only title is set and isHeader is true; id, coin and ref_count stay 0,
     * while imgUrl and taskclick stay null.
     */
    public DailyTaskModel(String title) {
        this.title = title;
        this.isHeader = true;
    }

    /**
     * Parses only when "error" is false; with "error" true, or with no "error" key (which throws
     * and is caught), the object keeps its defaults. A failure part way, e.g. a missing "coin",
     * keeps the id, URLs, type and title already set but leaves coin, ref_count and taskclick at
     * their defaults.
     */
    public DailyTaskModel(JSONObject jo) {
        try {
            if (!jo.getBoolean("error")) {
                setId(jo.getLong("id"));
                setImgUrl(jo.getString("imgUrl"));
                setTaskUrl(jo.getString("taskUrl"));
                setTasktype(jo.getString("tasktype"));
                setTitle(jo.getString("title"));
                setCoin(jo.getLong("coin"));
                setRef_count(jo.getLong("ref_count"));
                setTaskclick(jo.getBoolean("taskclick"));
                // Reached only after every key parsed; isHeader is already false by default, so
                // this makes the non-header state explicit.
                isHeader = false;
            }
        } catch (final Throwable tx) {
            Log.e("Base", "Could not parse malformed JSON: \"" + jo.toString() + "\"");
        } finally {
            // Runs on every path, including error responses and parse failures, so the raw input
            // is always logged.
            Log.d("Base", jo.toString());
        }
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public DailyTaskModel createFromParcel(Parcel in) {
            return new DailyTaskModel();
        }

        @Override
        public DailyTaskModel[] newArray(int size) {
            return new DailyTaskModel[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public String getTasktype() {
        return tasktype;
    }

    public long getCoin() {
        return coin;
    }

    public long getRef_count() {
        return ref_count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setRef_count(long ref_count) {
        this.ref_count = ref_count;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public Boolean isTaskclick() {
        return taskclick;
    }

    public void setTaskclick(Boolean taskclick) {
        this.taskclick = taskclick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
