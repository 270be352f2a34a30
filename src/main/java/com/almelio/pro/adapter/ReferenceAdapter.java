/*
 * Shows each ReferenceListModel as one row from reference_adapter, holding only its email text,
 * and reads the list the caller passed in directly.
 */
package com.almelio.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.ReferenceListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of "RecyclerView" for references
 */
public class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ViewHolder> implements Constants {

    /**
     * Holds only the email view, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView email ;

        public ViewHolder(View convertView, int viewType) {
            super(convertView);
        
           email = convertView.findViewById(R.id.email);

        }
    }

    private Context context;
    private List<ReferenceListModel> items = new ArrayList<ReferenceListModel>();

    /**
     * Keeps the caller's list by reference, so changes to it appear after a notify call.
     */
    public ReferenceAdapter(Context context, List<ReferenceListModel> items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves and shift when earlier items are removed.
        return position;
    }

    public void onBindItem(final ViewHolder viewHolder, final int position) {
        final ReferenceListModel item = items.get(position);
        // Only the email is shown; the row has no click handling.
        viewHolder.email.setText(item.getEmail());

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reference_adapter, parent, false);
        return new ViewHolder(v, viewType);
    }
}
