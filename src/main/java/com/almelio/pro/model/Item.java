/*
 * Represents one match prediction record: league and team names with logo URLs, a guess and its
 * tip, odds, match date and time, the IY, MS and durum strings, ads and coin counts, two click
 * flags and a date. Objects come either from a server JSON object, whose "error" flag decides
 * whether any field is filled, or from a Parcel written by writeToParcel. The String getters turn
 * a stored null into an empty string, so display code gets text even when a field was set to null.
 * The Parcel read order and write order match field for field.
 */
package com.almelio.pro.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.almelio.pro.constants.Constants;

import org.json.JSONObject;

public class Item extends Application implements Constants, Parcelable {
    private long id = 0;
    /**
     * Unlike the other strings it has no empty default, and getDate does not normalize it, so it
     * stays null until the JSON constructor reaches "date".
     */
    private String date;
    private String league = "";
    private String team1 = "";
    private String team2 = "";
    private String guesstip = "";
    private String guess = "";
    private String odd = "";
    private String matchdate = "";
    private String matchtime = "";
    private String IY = "";
    private String MS = "";
    private String durum = "";
    private String leaguelogo = "";
    private String team1logo = "";
    private String team2logo = "";
    /**
     * Boxed Booleans stay null until parsed, so callers that unbox isFreeClick or isPaidClick must
     * check for null first.
     */
    private Boolean freeClick;
    private Boolean paidClick;
    private long ads = 0;
    private long coin = 0;

    public Item() {
    }

    public Item(JSONObject jo) {
        try {
            // A true "error" flag skips every setter and leaves the field defaults; a missing
            // "error" key throws and is handled by the catch below.
            if (!jo.getBoolean("error")) {
                setId(jo.getLong("id"));
                setLeague(jo.getString("league"));
                setTeam1(jo.getString("team1"));
                setTeam2(jo.getString("team2"));
                setGuesstip(jo.getString("guesstip"));
                setGuess(jo.getString("guess"));
                setOdd(jo.getString("odd"));
                setMatchdate(jo.getString("matchdate"));
                setMatchtime(jo.getString("matchtime"));
                setIY(jo.getString("IY"));
                setMS(jo.getString("MS"));
                setDurum(jo.getString("durum"));
                setLeaguelogo(jo.getString("leaguelogo"));
                setTeam1logo(jo.getString("team1logo"));
                setTeam2logo(jo.getString("team2logo"));
                setAds(jo.getLong("ads"));
                setCoin(jo.getLong("coin"));
                // Read after ads and coin; if either of those keys is absent, parsing stops there
                // and both click flags stay null.
                setFreeClick(jo.getBoolean("freeClick"));
                setPaidClick(jo.getBoolean("paidClick"));
                // Read last, so any earlier failure leaves date null while the fields before the
                // failing key keep their parsed values.
                setDate(jo.getString("date"));
            }
        } catch (final Throwable tx) {
            // Parsing stops at the first bad key; e.g. a missing "odd" keeps id, league, teams,
            // guesstip and guess, while odd and every field after it keep their defaults.
            Log.e("Item", "Could not parse malformed JSON: \"" + jo.toString() + "\"");
        } finally {
            Log.d("Item", jo.toString());
        }
    }

    /**
     * A string written as null is read back as null; the getters turn it into "" on first read.
     */
    protected Item(Parcel in) {
        id = in.readLong();
        date = in.readString();
        league = in.readString();
        team1 = in.readString();
        team2 = in.readString();
        guesstip = in.readString();
        guess = in.readString();
        odd = in.readString();
        matchdate = in.readString();
        matchtime = in.readString();
        IY = in.readString();
        MS = in.readString();
        durum = in.readString();
        leaguelogo = in.readString();
        team1logo = in.readString();
        team2logo = in.readString();
        // same order as writeToParcel
        ads = in.readLong();
        coin = in.readLong();
        // readValue pairs with writeValue, which stores a type tag, so a null flag comes back as
        // null rather than false.
        freeClick = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paidClick = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getLeague() {
        // A null set through setLeague becomes "" on first read and is stored back; each String
        // getter from here down to getTeam2logo follows the same pattern.
        if (league == null) {
            league = "";
        }
        return league;
    }

    public String getTeam1() {
        if (team1 == null) {
            team1 = "";
        }
        return team1;
    }

    public String getTeam2() {
        if (team2 == null) {
            team2 = "";
        }
        return team2;
    }

    public String getGuesstip() {
        if (guesstip == null) {
            guesstip = "";
        }
        return guesstip;
    }

    public String getGuess() {
        if (guess == null) {
            guess = "";
        }
        return guess;
    }

    public String getOdd() {
        if (odd == null) {
            odd = "";
        }
        return odd;
    }

    public String getMatchdate() {
        if (matchdate == null) {
            matchdate = "";
        }
        return matchdate;
    }

    public String getMatchtime() {
        if (matchtime == null) {
            matchtime = "";
        }
        return matchtime;
    }

    public String getIY() {
        if (IY == null) {
            IY = "";
        }
        return IY;
    }

    public String getMS() {
        if (MS == null) {
            MS = "";
        }
        return MS;
    }

    public String getDurum() {
        if (durum == null) {
            durum = "";
        }
        return durum;
    }

    public String getLeaguelogo() {
        if (leaguelogo == null) {
            leaguelogo = "";
        }
        return leaguelogo;
    }

    public String getTeam1logo() {
        if (team1logo == null) {
            team1logo = "";
        }
        return team1logo;
    }

    public String getTeam2logo() {
        if (team2logo == null) {
            team2logo = "";
        }
        return team2logo;
    }

    /**
     * May return null when the record was not parsed as far as "freeClick"; isPaidClick behaves
     * the same.
     */
    public Boolean isFreeClick() {
        return freeClick;
    }

    public Boolean isPaidClick() {
        return paidClick;
    }

    public long getAds() {
        return ads;
    }

    public long getCoin() {
        return coin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setGuesstip(String guesstip) {
        this.guesstip = guesstip;
    }

    public void setGuess(String guess) {
        this.guess = guess;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public void setMatchtime(String matchtime) {
        this.matchtime = matchtime;
    }

    public void setIY(String IY) {
        this.IY = IY;
    }

    public void setMS(String MS) {
        this.MS = MS;
    }

    public void setDurum(String durum) {
        this.durum = durum;
    }

    public void setLeaguelogo(String leaguelogo) {
        this.leaguelogo = leaguelogo;
    }

    public void setTeam1logo(String team1logo) {
        this.team1logo = team1logo;
    }

    public void setTeam2logo(String team2logo) {
        this.team2logo = team2logo;
    }

    public void setFreeClick(Boolean freeClick) {
        this.freeClick = freeClick;
    }

    public void setPaidClick(Boolean paidClick) {
        this.paidClick = paidClick;
    }

    public void setAds(long ads) {
        this.ads = ads;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id, date, fourteen more strings, ads, coin, then the two flags as tagged values;
        // the Parcel constructor reads in this exact order, and any mismatch would hand later
        // fields the wrong data.
        dest.writeLong(id);
        dest.writeString(date);
        dest.writeString(league);
        dest.writeString(team1);
        dest.writeString(team2);
        dest.writeString(guesstip);
        dest.writeString(guess);
        dest.writeString(odd);
        dest.writeString(matchdate);
        dest.writeString(matchtime);
        dest.writeString(IY);
        dest.writeString(MS);
        dest.writeString(durum);
        dest.writeString(leaguelogo);
        dest.writeString(team1logo);
        dest.writeString(team2logo);
        dest.writeLong(ads);
        dest.writeLong(coin);
        dest.writeValue(freeClick);
        dest.writeValue(paidClick);
    }
}
