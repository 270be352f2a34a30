/*
 * Feeds image slides to a RecyclerView, one R.layout.item_image_slider view per SliderModel. Each
 * bind loads the slide's getImgUrl() into the ImageView with Picasso and attaches a click listener
 * that either calls a MainActivity navigation method or opens the slide's URL in a viewing app.
 * The context given to the constructor is used both to start that intent and, cast to
 * MainActivity, to reach its navigation methods.
 */
package com.almelio.pro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.MainActivity;
import com.almelio.pro.R;
import com.almelio.pro.model.SliderModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder> {

    private Context mContext;
    private ArrayList<SliderModel> arrayList;

    public ImageSliderAdapter(Context context, ArrayList<SliderModel> sliderModelArrayList) {
        this.mContext = context;
        this.arrayList = sliderModelArrayList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

        // Loading happens on every bind, so a recycled view is refilled with the image for its new
        // position.
        Picasso.get().load(arrayList.get(position).getImgUrl()).into(holder.imageView);
        // A slide opens an in-app screen if it names one, otherwise its URL
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty activity name wins over the URL: "Vip" calls goVip() even when a URL
                // is also set, and an unmatched name such as "vip" does nothing at all. For these
                // names mContext must be a MainActivity or the cast throws.
                if (arrayList.get(position).getduyuruActivity().length()!=0){
                    if (arrayList.get(position).getduyuruActivity().equals("Buycoin")){
                        ((MainActivity)mContext).buyCoin();
                    }else if (arrayList.get(position).getduyuruActivity().equals("Vip")){
                        ((MainActivity)mContext).goVip();
                    }else if (arrayList.get(position).getduyuruActivity().equals("Paid")){
                        ((MainActivity)mContext).goPaid();
                    }else if (arrayList.get(position).getduyuruActivity().equals("Success")){
                        ((MainActivity)mContext).goSuccess();
                    }else if (arrayList.get(position).getduyuruActivity().equals("Campaign")){
                        ((MainActivity)mContext).gocampaign();
                    }else if (arrayList.get(position).getduyuruActivity().equals("Comments")){
                        ((MainActivity)mContext).goComments();
                    }
                }else {
                    // Reached only when the activity name is empty; an empty URL then leaves the
                    // click with no effect.
                    if (arrayList.get(position).getduyuruUrl().length()!=0){
                        String url = arrayList.get(position).getduyuruUrl();
                        if (url != null && !url.isEmpty()) {
                            // ACTION_VIEW with the parsed URI lets the system pick an app to show
                            // it, such as a browser for an http link.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The slide count is the size of the list given to the constructor; an empty list shows no
        // slides.
        return arrayList.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }
}
