/*
 * Binds a list of Comment objects to rows of R.layout.item_comment_list_row in a RecyclerView.
 * onCreateViewHolder inflates a row and the inner ViewHolder looks up its rating bar, photo, texts
 * and icon once; onBindViewHolder then fills those cached views from the Comment at each position,
 * choosing colours and images per row. Row count and contents come straight from the list given to
 * the constructor.
 */
package com.almelio.pro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;
import com.almelio.pro.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsListAdapter extends RecyclerView.Adapter<CommentsListAdapter.ViewHolder>{
    private List<Comment> items = new ArrayList<>();

    private Context context;

    public CommentsListAdapter(Context context, List<Comment> items) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so the field's initial empty list is
        // replaced and later changes to the caller's list are what getItemCount and
        // onBindViewHolder read.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an id names a slot rather than a particular comment.
        return position;
    }

    @Override
    public void onBindViewHolder(CommentsListAdapter.ViewHolder holder, int position) {
        // Alternate row background colours
        if (position % 2 == 0){
            // Both branches set a colour because rows are recycled and would otherwise keep an old
            // one; position 0 gets #EAEAEA, 1 gets #FFFFFF, 2 gets #EAEAEA again.
            holder.itemView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        }else
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        Comment comment = items.get(position);
        holder.ratingBar.setRating(comment.getPoint());
        holder.username.setText(comment.getUsername());
        holder.comment.setText(comment.getText());
        holder.mItemTimeAgo.setText(comment.getTimeAgo());
        // Only a value of exactly 0 counts as a normal user; any other value, such as 1 or -1,
        // takes the VIP branch. Each branch sets label, tint and photo so a recycled row never
        // keeps the other kind's look.
        if(comment.getVipuser()==0){
            holder.usertype.setText("NORMAL USER");
            holder.vipicon.setColorFilter(Color.parseColor("#A0A0A0"), PorterDuff.Mode.SRC_IN);
            holder.userphoto.setImageResource(R.drawable.normaluser_new);
        }else {
            holder.usertype.setText("VIP USER");
            holder.vipicon.setColorFilter(Color.parseColor("#FFB800"), PorterDuff.Mode.SRC_IN);
            holder.userphoto.setImageResource(R.drawable.vipuser_new);
        }
    }

    @Override
    public CommentsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_list_row, parent, false);
        return new CommentsListAdapter.ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public RatingBar ratingBar;
        public ImageView userphoto;
        public TextView username;
        public TextView comment;
        public TextView usertype;
        public ImageView vipicon;
        public TextView mItemTimeAgo;

        public ViewHolder(View view) {
            super(view);

            ratingBar = view.findViewById(R.id.ratingBar);
            userphoto = view.findViewById(R.id.userphoto);
            username = view.findViewById(R.id.username);
            comment = view.findViewById(R.id.comment);
            usertype = view.findViewById(R.id.usertype);
            vipicon = view.findViewById(R.id.vipicon);
            mItemTimeAgo = view.findViewById(R.id.itemTimeAgo);

        }
    }
}
