/*
 * Shows a list of daily-task models in a RecyclerView, with a header row for models flagged as
 * headers and a task row for all others. Each task row chooses its icon, status image and tap
 * behaviour from the model's task type and click flag. Tapping an unclaimed social or daily task
 * opens a dialog that also launches the task URL, and its claim button unlocks after a two-minute
 * countdown. A reference task becomes claimable once the app's referral count reaches the count
 * the task requires. A claim posts to the task-click endpoint, and a reply without an error
 * updates the model, the app balance, both coin displays and the row.
 */
package com.almelio.pro.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.MainActivity;
import com.almelio.pro.R;
import com.almelio.pro.app.App;
import com.almelio.pro.constants.Constants;
import com.almelio.pro.model.DailyTaskModel;
import com.almelio.pro.rewards.TasksFragment;
import com.almelio.pro.util.CustomRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Constants gives unqualified access to METHOD_TASK_CLICK, which the claim request
 * uses.
 */
public class TaskAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Constants {
    private Context context;
    private TasksFragment fragment;
    /**
     * The constructor replaces this empty list with the caller's list and keeps that same
     * reference, so changes the caller makes appear once it notifies the adapter.
     */
    private List<DailyTaskModel> items = new ArrayList<>();

    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder to pick the
     * row layout.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * The context must be a MainActivity, because a successful claim casts it to call updateCoin;
     * the fragment's counter is refreshed at the same time.
     */
    public TaskAdapter(Context context, List<DailyTaskModel> items, TasksFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position serves as the id, so an id identifies a slot in the list rather
        // than a particular task.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // The model's header flag alone decides the row kind: true gives the header layout and
        // false gives the task layout.
        if (items.get(position).isHeader()) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's class, which matches the view type because onCreateViewHolder
        // builds the holders.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the header value gets the task layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_header_item, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_adapter, parent, false);
            return new ItemViewHolder(view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        HeaderViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
        }
        void bind(DailyTaskModel item) {
            header.setText(item.getTitle());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title, coin, referenceclaim;
        ImageView icon, taskcheck;
        View lockedview;

        ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            coin = view.findViewById(R.id.coin);
            lockedview = view.findViewById(R.id.lockedview);
            icon = view.findViewById(R.id.icon);
            taskcheck = view.findViewById(R.id.taskcheck);
            referenceclaim = view.findViewById(R.id.referenceclaim);
        }
        /**
         * Sends the account id, access token, task id and coin amount as POST form fields. Only a
         * reply whose "error" field is false changes state; an error response changes nothing.
         */
        private void paid(DailyTaskModel model, int position) {

            CustomRequest req = new CustomRequest(Request.Method.POST, METHOD_TASK_CLICK, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (!response.getBoolean("error")) {
                                    // The click flag is taken from the server's "click" field, so
                                    // the row shows as claimed only if the server says so.
                                    model.setTaskclick(response.getBoolean("click"));
                                    // The balance is credited locally from the model's coin value,
                                    // truncated to int. For example, a balance of 100 and a task
                                    // worth 25 become 125.
                                    App.getInstance().setBalance(App.getInstance().getBalance() + (int) model.getCoin());
                                    ((MainActivity)context).updateCoin();
                                    fragment.updateCoin();
                                    // Rebinding this row swaps the arrow for the check image once
                                    // the click flag is true.
                                    notifyItemChanged(position);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // Runs whether or not parsing succeeded, so every reply is logged.
                                Log.e("Item.Reaction", response.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("accountId", Long.toString(App.getInstance().getId()));
                    params.put("accessToken", App.getInstance().getAccessToken());
                    params.put("itemId", Long.toString(model.getId()));
                    params.put("credits", Long.toString(model.getCoin()));
                    return params;
                }
            };
            App.getInstance().addToRequestQueue(req);
        }
        /**
         * Holders are recycled, so the claim label and status image are reset first; otherwise a
         * row that last showed a reference task could keep its claim label.
         */
        void bind(DailyTaskModel model, int position) {

            title.setText(model.getTitle());
            coin.setText("+"+model.getCoin());
            referenceclaim.setVisibility(View.GONE);
            taskcheck.setVisibility(View.VISIBLE);

            // getTasktype() must not be null here, since equals is called on it.
            if(model.getTasktype().equals("social")){

                // Social tasks load a remote icon and fall back to a bundled image if loading
                // fails.
                Picasso.get().load(model.getImgUrl()).error(R.drawable.nologo_new).into(icon);
                if(model.isTaskclick()){
                    taskcheck.setImageResource(R.drawable.task_check);
                    // The listener is cleared so a recycled row for a finished task cannot reopen
                    // a dialog set by an earlier bind.
                    lockedview.setOnClickListener(null);

                }else{
                    taskcheck.setImageResource(R.drawable.task_arrow);
                    lockedview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(model, position);
                        }
                    });
                }



            }else if(model.getTasktype().equals("daily")){
                Picasso.get().load(R.drawable.task).into(icon);
                if(model.isTaskclick()){
                    taskcheck.setImageResource(R.drawable.task_check);
                    lockedview.setOnClickListener(null);

                }else{
                    taskcheck.setImageResource(R.drawable.task_arrow);
                    lockedview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(model, position);
                        }
                    });
                }
            }else if(model.getTasktype().equals("reference")){
                Picasso.get().load(R.drawable.task_reference).into(icon);
                // The claim label appears once the app-wide referral count meets the task's
                // requirement. For example, 3 referrals against a requirement of 3 shows it, while
                // 2 hides it.
                if(App.getInstance().getRef_count() >= model.getRef_count()) {
                    referenceclaim.setVisibility(View.VISIBLE);
                    referenceclaim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paid(model, position);
                        }
                    });
                }else{
                    referenceclaim.setVisibility(View.GONE);
                }
                // A claimed reference task hides the claim label even if the referral check above
                // showed it, and it shows the check image.
                if(model.isTaskclick()){
                    taskcheck.setImageResource(R.drawable.task_check);
                    taskcheck.setVisibility(View.VISIBLE);
                    lockedview.setOnClickListener(null);
                    referenceclaim.setVisibility(View.GONE);
                }else{
                    taskcheck.setImageResource(R.drawable.task_arrow);
                    lockedview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Until it is claimed, tapping the row itself only shows a hint;
                            // claiming happens through the separate claim label.
                            Toast.makeText(context, "Please invite your friends to receive the award." , Toast.LENGTH_SHORT).show();
                        }
                    });

                    // When the threshold is met, the claim label takes the place of the arrow
                    // image instead of appearing beside it.
                    if(App.getInstance().getRef_count() >= model.getRef_count()) {
                        referenceclaim.setVisibility(View.VISIBLE);
                        taskcheck.setVisibility(View.GONE);
                        referenceclaim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                paid(model, position);
                            }
                        });
                    }else{
                        referenceclaim.setVisibility(View.GONE);
                    }
                }
            }else{
                // Any other task type shows the generic task icon, and only its status image
                // follows the click flag.
                Picasso.get().load(R.drawable.task).into(icon);
                if(model.isTaskclick()){
                    taskcheck.setImageResource(R.drawable.task_check);
                    lockedview.setOnClickListener(null);

                }else{
                    taskcheck.setImageResource(R.drawable.task_arrow);
                    lockedview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }
        /**
         * Builds a dialog for one task, starts its countdown, then opens the task URL. The dialog
         * calls paid only after the countdown ends and the user taps claim.
         */
        void showDialog(DailyTaskModel model, int position) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawn shape visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.task_dialog);
            ImageView icon = dialog.findViewById(R.id.icon);

            // Only social and daily types set the dialog icon, which matches the only row types
            // that open this dialog.
            if(model.getTasktype().equals("social")){
                Picasso.get().load(model.getImgUrl()).error(R.drawable.nologo_new).into(icon);
            }else if(model.getTasktype().equals("daily")){
                Picasso.get().load(R.drawable.task).into(icon);
            }
            TextView coin = dialog.findViewById(R.id.coin);
            coin.setText("+"+model.getCoin());
            TextView title = dialog.findViewById(R.id.titleTextView);
            title.setText(model.getTitle());
            ImageView close = dialog.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button claim = dialog.findViewById(R.id.claim);
            // Claim starts disabled so it cannot be pressed before the countdown finishes.
            claim.setEnabled(false);
            claim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The claim request is sent before the dialog closes; its reply is handled
                    // later by paid's listener.
                    paid(model, position);
                    dialog.dismiss();
                }
            });
            TextView clock = dialog.findViewById(R.id.clock);
            // The claim button unlocks once the two-minute countdown ends.
            CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole minutes and leftover seconds. For example, 95000 ms gives 1
                    // minute and 95 % 60 = 35 seconds, shown as "01:35".
                    clock.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)));
                }
                @Override
                public void onFinish() {
                    claim.setEnabled(true);
                }
            };
            countDownTimer.start();
            // Cancelling on dismiss stops the timer from updating the closed dialog's clock or
            // enabling its claim button.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    countDownTimer.cancel();
                }
            });
            // The dialog is shown before the browser activity starts, so it is already open when
            // the user comes back.
            dialog.show();
            // ACTION_VIEW hands the parsed task URL to whichever app handles it; startActivity
            // throws if no app can.
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getTaskUrl()));
            context.startActivity(browse);
        }
    }
}
