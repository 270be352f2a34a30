/*
 * Binds a list of Item tips into rows from paid_adapter, showing either the full prediction with a
 * status icon or a locked row with its coin price, depending on item.isPaidClick(). Tapping the
 * locked button opens a custom dialog. If the app-wide balance covers the price, confirming calls
 * paid(), which posts to METHOD_PAID_CLICK. On a non-error reply it stores the returned paidclick
 * flag, subtracts the price from the balance, refreshes MainActivity's coin display and rebinds
 * that row. Otherwise the dialog offers MainActivity.buyCoin(), so the context must be a
 * MainActivity.
 */
package com.almelio.pro.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.MainActivity;
import com.almelio.pro.R;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.Item;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter of "RecyclerView" for paid tips
 */
public class PaidAdapter extends RecyclerView.Adapter<PaidAdapter.ViewHolder> implements Constants {

    /**
     * Looks up every row view once when the holder is created, so each rebind of a recycled row
     * reuses these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team1,team2, league, matchdate ,oran , durum;
        public Button MS, guess;
        public ImageView leaguelogo,team1logo,team2logo,durumicon;
        /**
         * Shown only in the locked state; its click listener, set on every bind, starts the
         * purchase flow.
         */
        public Button lockedview;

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
            durumicon = convertView.findViewById(R.id.durumicon);
            lockedview = convertView.findViewById(R.id.lockedview);

            leaguelogo = convertView.findViewById(R.id.leaguelogo);
            team1logo = convertView.findViewById(R.id.team1logo);
            team2logo = convertView.findViewById(R.id.team2logo);

        }
    }

    /**
     * Used for strings and dialogs and cast to MainActivity in the purchase and buy-coin paths.
     */
    private Context context;
    /**
     * Replaced by the constructor's list reference, so changes the caller makes to that list
     * appear here once a notify method is called.
     */
    private List<Item> items = new ArrayList<Item>();

    /**
     * Sends the purchase request for one tip; position is the one captured when the row was bound
     * and is used to refresh only that row.
     */
    private void paid(final Item item , final int position){

        CustomRequest jsonReq = new CustomRequest(Request.Method.POST,
                METHOD_PAID_CLICK, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a reply whose error is false changes state; a missing key
                            // throws JSONException, which is printed and leaves the balance
                            // untouched.
                            if (!response.getBoolean("error")) {
                                item.setPaidClick(response.getBoolean("paidclick"));
                                // Charge the tip's price from the local balance
                                int coin = App.getInstance().getBalance();
                                // The deduction is local and uses the item's own price, e.g.
                                // balance 50 and price 20 stores 30.
                                coin -= item.getCoin();
                                App.getInstance().setBalance(coin);
                                ((MainActivity)context).updateCoin();
                                // Rebinding this position lets onBindItem choose its branch again
                                // from the new paidclick value.
                                notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // In finally, so every parsed response is logged, whether it succeeded
                            // or failed to parse.
                            Log.e("Item.Reaction", response.toString());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the balance and row stay as they were,
                // and the dialog is already closed.
                Log.e("Item.Like", error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sends the account id and access token with the tip id and the price the client
                // knows for it.
                Map<String, String> params = new HashMap<String, String>();

                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("itemId", Long.toString(item.getId()));
                params.put("credits", Long.toString(item.getCoin()));

                return params;
            }

        };

        // Adding request to volley request queue
        App.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Keeps the caller's list by reference; the context should be a MainActivity because of the
     * casts in the click paths.
     */
    public PaidAdapter(Context context, List<Item> items) {
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    public void onBindItem(final ViewHolder viewHolder, final int position) {
        final Item item = items.get(position);
        viewHolder.team1.setText(item.getTeam1());
        viewHolder.team2.setText(item.getTeam2());
        viewHolder.league.setText(item.getLeague());
        // Date and time are joined with one space.
        viewHolder.matchdate.setText(item.getMatchdate()+" "+item.getMatchtime());
        // Both branches set the same views (visibility, MS, guess, oran, status icon and text)
        // because recycled holders keep whatever the previous row left.
        if(!item.isPaidClick()) {
            viewHolder.guess.setVisibility(View.VISIBLE);
            viewHolder.lockedview.setVisibility(View.GONE);
            viewHolder.MS.setText(item.getIY() + " / " + item.getMS());
            viewHolder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
            viewHolder.guess.setSelected(true);
            viewHolder.oran.setText(item.getOdd());
            // The raw status set here is always overwritten below, so the shown text is one of
            // WAITING, WINNER or LOSE.
            viewHolder.durum.setText(item.getDurum());
            // Matching is exact and case-sensitive, e.g. "won" falls to the last branch and shows
            // WAITING.
            if (item.getDurum().equals("Waiting")) {
                viewHolder.durumicon.setImageResource(R.drawable.waitingicon);
                viewHolder.durum.setText("WAITING");
            } else if (item.getDurum().equals("Won")) {
                viewHolder.durumicon.setImageResource(R.drawable.wonicon);
                viewHolder.durum.setText("WINNER");
            } else if (item.getDurum().equals("Lost")) {
                viewHolder.durumicon.setImageResource(R.drawable.losticon);
                viewHolder.durum.setText("LOSE");
            } else {
                viewHolder.durumicon.setImageResource(R.drawable.waitingicon);
                viewHolder.durum.setText("WAITING");
            }
        }else{
            viewHolder.guess.setVisibility(View.GONE);
            viewHolder.lockedview.setVisibility(View.VISIBLE);
            // The locked row shows the price through R.string.paidcoins, e.g. a price of 20 is
            // passed in as the text "20".
            viewHolder.MS.setText(context.getString(R.string.paidcoins,Long.toString(item.getCoin())));
            viewHolder.guess.setText("");
            viewHolder.guess.setSelected(true);
            viewHolder.oran.setText("Locked");
            viewHolder.durumicon.setImageResource(R.drawable.waitingicon);
            viewHolder.durum.setText("WAITING");
        }
        // An empty URL loads the placeholder directly, and a non-empty one falls back to the same
        // placeholder on error. Loading on every bind also replaces the image a recycled holder
        // still shows; the two team logos below follow the same rule.
        if (!item.getLeaguelogo().isEmpty()) {
            Picasso.get().load(item.getLeaguelogo()).error(R.drawable.nologo_new).into(viewHolder.leaguelogo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.leaguelogo);
        }

        if (!item.getTeam1logo().isEmpty()) {
            Picasso.get().load(item.getTeam1logo()).error(R.drawable.nologo_new).into(viewHolder.team1logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.team1logo);
        }

        if (!item.getTeam2logo().isEmpty()) {
            Picasso.get().load(item.getTeam2logo()).error(R.drawable.nologo_new).into(viewHolder.team2logo);
        } else {
            Picasso.get().load(R.drawable.nologo_new).into(viewHolder.team2logo);
        }

        viewHolder.lockedview.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // An equal balance is enough, e.g. balance 20 and price 20 opens the confirmation
                // dialog.
                if(App.getInstance().getBalance()>=item.getCoin()){
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets custom_alert_dialog's own layout
                    // background show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.custom_alert_dialog);
                    TextView titleTextView = dialog.findViewById(R.id.titleTextView);
                    TextView fee = dialog.findViewById(R.id.fee);
                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    TextView yesTextView = dialog.findViewById(R.id.yes);
                    TextView noTextView = dialog.findViewById(R.id.no);
                    titleTextView.setText(item.getTeam1()+" - "+item.getTeam2());
                    fee.setText(context.getString(R.string.fee,Long.toString(item.getCoin())));
                    // Only the purchase dialog makes the fee line visible; the low-balance dialog
                    // leaves it as the layout has it.
                    fee.setVisibility(View.VISIBLE);
                    String strText = context.getString(R.string.coinpay);
                    String strSplit = String.format(strText,Long.toString(item.getCoin()));
                    SpannableString ss = new SpannableString(strSplit);
                    // The span bolds the first place the price text appears in the formatted
                    // message, e.g. price 20 in "Pay 20 coins" gives 4 to 6.
                    final int startIndex = strSplit.indexOf(Long.toString(item.getCoin()));
                    final int endIndex = startIndex+Long.toString(item.getCoin()).length();
                    ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageTextView.setText(ss);
                    yesTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is sent and the dialog closes at once, without waiting
                            // for the server; the balance check is not repeated here.
                            paid( item,  position);
                            dialog.dismiss();
                        }
                    });

                    noTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }else{
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.custom_alert_dialog);
                    TextView titleTextView = dialog.findViewById(R.id.titleTextView);
                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    TextView yesTextView = dialog.findViewById(R.id.yes);
                    TextView noTextView = dialog.findViewById(R.id.no);
                    // This dialog reuses the same layout but fills only the title and message
                    // text.
                    titleTextView.setText(context.getString(R.string.nocoinheader));
                    messageTextView.setText(context.getString(R.string.nocoinmessage));
                    // Confirming sends the user to MainActivity's coin purchase, then closes the
                    // dialog.
                    yesTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)context).buyCoin();
                            dialog.dismiss();
                        }
                    });

                    noTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All binding is done in onBindItem, which also sets the row's click listeners.
        onBindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_adapter, parent, false);
        return new ViewHolder(v, viewType);
    }
}
