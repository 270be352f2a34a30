/*
 * Shows a list of Item objects in rows of R.layout.match_adapter. onCreateViewHolder inflates a
 * row and ViewHolder looks up each text view, button and image once; onBindViewHolder hands the
 * position to onBindItem. onBindItem fills teams, league, match time, the getIY/getMS pair, the
 * getOdd text and the guess, maps getDurum() to an icon and label, and loads the league and both
 * team logos with Picasso. Count and content come straight from the list passed to the
 * constructor.
 */
package com.almelio.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.Item;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> implements Constants {
    private List<Item> items = new ArrayList<>();

    private Context context;

    public MatchAdapter(Context context, List<Item> items) {
        this.context = context;
        // The caller's list is kept by reference, so the empty list the field starts with is
        // discarded and the caller's later edits are what gets shown.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returning the position means ids belong to slots, not to items.
        return position;
    }

    public void onBindItem(ViewHolder holder, int position) {

        Item item = items.get(position);

        holder.team1.setText(item.getTeam1());
        holder.team2.setText(item.getTeam2());
        holder.league.setText(item.getLeague());
        holder.matchdate.setText(item.getMatchtime());
        // Concatenation gives a single label; getIY() "0-0" with getMS() "1-2" reads "0-0 / 1-2".
        holder.MS.setText(item.getIY() + " / " + item.getMS());
        holder.oran.setText(item.getOdd());
        holder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
        // Marquee text in a TextView only animates while the view is selected, so this lets a long
        // guess scroll if the layout sets marquee.
        holder.guess.setSelected(true);
        // Comparison is case-sensitive; "Won" shows wonicon and WINNER, "Lost" shows losticon and
        // LOSE, and "Waiting" or anything else, such as "lost" or "", shows waitingicon and
        // WAITING.
        if (item.getDurum().equals("Waiting")) {
            holder.durumicon.setImageResource(R.drawable.waitingicon);
            holder.durum.setText("WAITING");
        } else if (item.getDurum().equals("Won")) {
            holder.durumicon.setImageResource(R.drawable.wonicon);
            holder.durum.setText("WINNER");
        } else if (item.getDurum().equals("Lost")) {
            holder.durumicon.setImageResource(R.drawable.losticon);
            holder.durum.setText("LOSE");
        } else {
            holder.durumicon.setImageResource(R.drawable.waitingicon);
            holder.durum.setText("WAITING");
        }
        // An empty logo string skips the network load, since Picasso rejects an empty path, and
        // shows nologo_new; a URL that fails to load falls back to the same drawable via error().
        // Both team logos follow this rule too.
        if (!item.getLeaguelogo().isEmpty()) {
            Picasso.get().load(item.getLeaguelogo()).error(R.drawable.nologo_new).into(holder.leaguelogo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(holder.leaguelogo);
        }
        if (!item.getTeam1logo().isEmpty()) {
            Picasso.get().load(item.getTeam1logo()).error(R.drawable.nologo_new).into(holder.team1logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(holder.team1logo);
        }
        if (!item.getTeam2logo().isEmpty()) {
            Picasso.get().load(item.getTeam2logo()).error(R.drawable.nologo_new).into(holder.team2logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(holder.team2logo);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All row logic lives in onBindItem, so it can also be called with a holder and position
        // directly.
        onBindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still given so
        // layout params from the XML apply.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_adapter, parent, false);
        return new ViewHolder(view, viewType);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team1;
        public TextView team2;
        public TextView league;
        public TextView matchdate;
        public Button MS;
        public Button guess;
        public TextView oran;
        public TextView durum;
        public ImageView durumicon;
        public ImageView leaguelogo;
        public ImageView team1logo;
        public ImageView team2logo;

        public ViewHolder(View view, int viewType) {
            super(view);

            team1 = view.findViewById(R.id.team1);
            team2 = view.findViewById(R.id.team2);
            league = view.findViewById(R.id.league);
            matchdate = view.findViewById(R.id.matchdate);
            MS = view.findViewById(R.id.MS);
            guess = view.findViewById(R.id.guess);
            oran = view.findViewById(R.id.oran);
            durum = view.findViewById(R.id.durum);
            durumicon = view.findViewById(R.id.durumicon);
            leaguelogo = view.findViewById(R.id.leaguelogo);
            team1logo = view.findViewById(R.id.team1logo);
            team2logo = view.findViewById(R.id.team2logo);

        }
    }
}
