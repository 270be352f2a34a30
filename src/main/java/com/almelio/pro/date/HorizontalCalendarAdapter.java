/*
 * Binds each HorizontalCalendarModel to a cell showing month and day. The picked day is kept as a
 * dd-MM-yyyy string, and a tap is reported through the listener the calendar view sets. A cell is
 * coloured as picked by string match against that stored date.
 */
package com.almelio.pro.date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The days of the calendar strip: each day's date, a mark on the days with status 1, the picked day
 * shown apart. A tap picks the day and hands it on as dd-MM-yyyy.
 */
public class HorizontalCalendarAdapter extends RecyclerView.Adapter<HorizontalCalendarAdapter.MyViewHolder> {

  private final ArrayList<HorizontalCalendarModel> list;
  private final Context context;
  private HorizontalCalendarView.OnCalendarListener onCalendarListener;
  /**
   * Starts as today. Today's cell looks picked only if Tools.getFormattedDateToday uses the same
   * dd-MM-yyyy pattern as onBindViewHolder.
   */
  private String selectedDate = Tools.getFormattedDateToday();

  public HorizontalCalendarAdapter(ArrayList<HorizontalCalendarModel> list, Context context) {
    this.list = list;
    this.context = context;
  }

  public void setOnCalendarListener(HorizontalCalendarView.OnCalendarListener onCalendarListener) {
    this.onCalendarListener = onCalendarListener;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.horizontal_calendar_list_item, parent, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    long time = list.get(position).getTimeinmilli();
    // Formatted in the device's default time zone. This one string is both compared with
    // selectedDate and handed to the listener.
    final String date = new SimpleDateFormat("dd-MM-yyyy").format(time);
    holder.month.setText(new SimpleDateFormat("MMM").format(time));
    holder.date.setText(new SimpleDateFormat("dd").format(time));
    // INVISIBLE rather than GONE keeps each cell the same size whether or not it is marked.
    holder.layoutMarkers.setVisibility(list.get(position).getStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
    int color = ContextCompat.getColor(context, date.equals(selectedDate) ? R.color.takvimtext : R.color.takvimtextun);
    holder.month.setTextColor(color);
    holder.date.setTextColor(color);
    holder.parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectedDate = date;
        // Rebinds every cell so the previous pick loses its colour. The listener is told
        // afterwards; with no listener set, that step is skipped.
        notifyDataSetChanged();
        if (onCalendarListener != null) {
          onCalendarListener.onDateSelected(date);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView month;
    TextView date;
    View layoutMarkers;
    View parent;

    public MyViewHolder(View itemView) {
      super(itemView);
      month = itemView.findViewById(R.id.month);
      date = itemView.findViewById(R.id.date);
      layoutMarkers = itemView.findViewById(R.id.layout_markers);
      parent = itemView.findViewById(R.id.parent);
    }
  }
}
