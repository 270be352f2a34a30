/*
 * Binds a list of Item tips into read-only rows from success_adapter, showing teams, league, match
 * time, the IY and MS values, odd and guess, with league and team logos loaded by Picasso. Every
 * row shows WINNER whatever the item holds, and there are no click handlers.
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

/**
 * Adapter of "RecyclerView" for won tips
 */
public class SuccessAdapter extends RecyclerView.Adapter<SuccessAdapter.ViewHolder> implements Constants {

    /**
     * Caches the row views once per inflated layout so recycled rows reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team1, team2, league, matchdate, oran, durum;
        public Button MS, guess;
        public ImageView leaguelogo, team1logo, team2logo;

        public ViewHolder(View convertView, int viewType) {
            super(convertView);
            team1 = convertView.findViewById(R.id.team1);
            team2 = convertView.findViewById(R.id.team2);
            league = convertView.findViewById(R.id.league);
            matchdate = convertView.findViewById(R.id.matchdate);
            MS = convertView.findViewById(R.id.MS);
            guess = convertView.findViewById(R.id.guess);
            oran = convertView.findViewById(R.id.oran);
            durum = convertView.findViewById(R.id.durum);

            leaguelogo = convertView.findViewById(R.id.leaguelogo);
            team1logo = convertView.findViewById(R.id.team1logo);
            team2logo = convertView.findViewById(R.id.team2logo);
        }
    }

    private Context context;
    private List<Item> items = new ArrayList<Item>();


    /**
     * Keeps the caller's list by reference, so changes made to it appear here after a notify call.
     */
    public SuccessAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and change when items move.
        return position;
    }

    public void onBindItem(final ViewHolder viewHolder, final int position) {
        final Item item = items.get(position);
        viewHolder.team1.setText(item.getTeam1());
        viewHolder.team2.setText(item.getTeam2());
        viewHolder.league.setText(item.getLeague());
        // Only the match time is shown here, not the date.
        viewHolder.matchdate.setText(item.getMatchtime());
        viewHolder.MS.setText(item.getIY() + " / " + item.getMS());
        // The status text is fixed and not read from the item, and this row has no status icon.
        viewHolder.durum.setText("WINNER");
        viewHolder.oran.setText(item.getOdd());
        viewHolder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
        // Set on every bind, so recycled rows keep the same selected state.
        viewHolder.guess.setSelected(true);
        // A zero-length URL loads the placeholder directly, and otherwise the placeholder is used
        // only when loading fails. The team logos below follow the same rule.
        if (item.getLeaguelogo().length() != 0) {
            Picasso.get().load(item.getLeaguelogo()).error(R.drawable.nologo_new).into(viewHolder.leaguelogo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.leaguelogo);
        }

        if (item.getTeam1logo().length() != 0) {
            Picasso.get().load(item.getTeam1logo()).error(R.drawable.nologo_new).into(viewHolder.team1logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.team1logo);
        }

        if (item.getTeam2logo().length() != 0) {
            Picasso.get().load(item.getTeam2logo()).error(R.drawable.nologo_new).into(viewHolder.team2logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.team2logo);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All the binding work is done in onBindItem.
        onBindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.success_adapter, parent, false);
        return new ViewHolder(v, viewType);
    }
}
