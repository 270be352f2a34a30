/*
 * Shows a list of Item objects in rows of R.layout.free_adapter. onCreateViewHolder inflates a row
 * and ViewHolder caches its text views, buttons and images; onBindViewHolder passes each position
 * to onBindItem. onBindItem writes teams, league, match time, the getIY/getMS pair, the getOdd
 * text and the guess, picks an icon and label from getDurum(), and loads three logos with Picasso.
 * The adapter reads the list given to its constructor directly, so that list decides count and
 * content.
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

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder> implements Constants {
    private List<Item> items = new ArrayList<>();

    private Context context;

    public FreeAdapter(Context context, List<Item> items) {
        this.context = context;
        // Stores the caller's list itself rather than a copy, replacing the empty list the field
        // starts with.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the slot, not the item in it.
        return position;
    }

    public void onBindItem(ViewHolder holder, int position) {

        Item item = items.get(position);

        holder.team1.setText(item.getTeam1());
        holder.team2.setText(item.getTeam2());
        holder.league.setText(item.getLeague());
        holder.matchdate.setText(item.getMatchtime());
        // Joins the two values with " / "; for example getIY() "1-0" and getMS() "2-1" show as
        // "1-0 / 2-1".
        holder.MS.setText(item.getIY()+" / "+item.getMS());
        holder.oran.setText(item.getOdd());
        holder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
        // A TextView only runs a marquee ellipsize while selected, so this lets a long guess
        // scroll when the layout asks for marquee.
        holder.guess.setSelected(true);
        // equals is case-sensitive: "Waiting" and any unmatched value, such as "won" or "", both
        // end with the waiting icon and WAITING label, so every row gets an icon and label set.
        if (item.getDurum().equals("Waiting")) {
            holder.durumicon.setImageResource(R.drawable.waitingicon);
            holder.durum.setText("WAITING");
        } else if (item.getDurum().equals("Won"))  {
            holder.durumicon.setImageResource(R.drawable.wonicon);
            holder.durum.setText("WINNER");
        }else if (item.getDurum().equals("Lost"))  {
            holder.durumicon.setImageResource(R.drawable.losticon);
            holder.durum.setText("LOSE");
        }else {
            holder.durumicon.setImageResource(R.drawable.waitingicon);
            holder.durum.setText("WAITING");
        }
        // Picasso rejects an empty path, so an empty logo string goes straight to nologo_new; a
        // non-empty URL that fails to load shows the same drawable through error(). The same rule
        // is repeated for both team logos.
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
        // Binding is delegated, so onBindItem holds all the per-row logic and can also be called
        // with a holder and position directly.
        onBindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.free_adapter, parent, false);
        return new ViewHolder(view, viewType);

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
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
            league= view.findViewById(R.id.league);
            matchdate= view.findViewById(R.id.matchdate);
            MS= view.findViewById(R.id.MS);
            guess= view.findViewById(R.id.guess);
            oran= view.findViewById(R.id.oran);
            durum= view.findViewById(R.id.durum);
            durumicon=view.findViewById(R.id.durumicon);
            leaguelogo=view.findViewById(R.id.leaguelogo);
            team1logo=view.findViewById(R.id.team1logo);
            team2logo=view.findViewById(R.id.team2logo);

        }
    }
}
