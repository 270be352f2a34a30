/*
 * Holds one comment record, with an id, a point count, a vipuser value, an author name, the text
 * and a relative-time string, built either from a JSON object or from a Parcel. writeToParcel and
 * the Parcel constructor move the six fields in one shared order, so an object can be passed
 * between Android components and rebuilt intact.
 */
package com.almelio.pro.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almelio.pro.constants.Constants;

import org.json.JSONObject;

public class Comment implements Constants, Parcelable {
    private long id;
    private int point;
    private String username;
    private String comment;
    private int vipuser;
    private String timeAgo;

    public Comment() {
    }

    /**
     * Fields are set one by one in the order below; a missing or mistyped key throws, is caught
     * and logged, and leaves every later field at its default, e.g. a missing "vipuser" keeps id
     * and point but leaves username, comment and timeAgo null.
     */
    public Comment(JSONObject jo) {
        try {
            setId(jo.getLong("id"));
            setPoint(jo.getInt("point"));
            setVipuser(jo.getInt("vipuser"));
            setUsername(jo.getString("username"));
            setText(jo.getString("comment"));
            setTimeAgo(jo.getString("timeAgo"));
        } catch (final Throwable tx) {
            Log.e("Comment", "Could not parse malformed JSON: \"" + jo.toString() + "\"");
        } finally {
            // Runs whether or not parsing succeeded, so every input object is logged at debug
            // level.
            Log.d("Comment", jo.toString());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: one long, two ints, then three strings.
     */
    protected Comment(Parcel in) {
        id = in.readLong();
        point = in.readInt();
        vipuser = in.readInt();
        username = in.readString();
        comment = in.readString();
        timeAgo = in.readString();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getPoint() {
        return point;
    }

    /**
     * A null text is replaced by an empty string and stored back, so callers never see null;
     * getUsername does the same, but getTimeAgo can still return null.
     */
    public String getText() {
        if (comment == null) {
            comment = "";
        }
        return comment;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public int getVipuser() {
        return vipuser;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setText(String comment) {
        this.comment = comment;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipuser(int vipuser) {
        this.vipuser = vipuser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(point);
        dest.writeInt(vipuser);
        dest.writeString(username);
        dest.writeString(comment);
        dest.writeString(timeAgo);
    }
}
