/*
 * Provides a horizontal strip of days: a LinearLayout that inflates a layout holding a
 * RecyclerView and, when setUpCalendar is called, fills it with one HorizontalCalendarModel per
 * day. Days that appear in a paid list are flagged, and the list is then scrolled so that today or
 * yesterday sits near the middle. The models and the date-selection listener are handed to
 * HorizontalCalendarAdapter. Each constructor runs init, which sets recyclerView, so setUpCalendar
 * depends on construction having finished first.
 */
package com.almelio.pro.date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.almelio.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HorizontalCalendarView extends LinearLayout {


  RecyclerView recyclerView;
  Context context;
  AttributeSet attributeSet;

  public HorizontalCalendarView(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public HorizontalCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    this.attributeSet = attrs;
    init();
  }

  public HorizontalCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.attributeSet = attrs;
    init();
  }


  private void init() {
    // The view is inflated with no parent, so the layout params of the XML root are not applied;
    // that is why explicit width and height params are set before addView.
    View v = inflate(getContext(), R.layout.horizontal_calendar, null);
    recyclerView = v.findViewById(R.id.re);
    v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    addView(v);

  }


  public void setUpCalendar(long start, long end, ArrayList<String> datesWhichHavePaid,
      String day, HorizontalCalendarView.OnCalendarListener listener) {
    int pos;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(start);
    ArrayList<HorizontalCalendarModel> horizontalCalendarModelArrayList = new ArrayList<>();
    long selectedDay;
    // Any value other than "today" selects yesterday, and a null day throws a NullPointerException
    // here.
    if (day.equals("today")) {
      selectedDay = Tools.getTimeInMillis(Tools.getFormattedDateToday());
    } else {
      selectedDay = Tools.getTimeInMillis(Tools.getFormattedDateYesterday());
    }
    int i = 0;
    pos = 0;
    // The check uses the previously added day, so the loop also adds the first day on or after
    // end; for example, with end two days after start it adds start, start+1 and start+2, and with
    // start at or after end it adds nothing.
    while (calendar.getTimeInMillis() < end) {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTimeInMillis(start);
      calendar1.add(Calendar.DATE, i);
      // The "dd-MM-yyyy" pattern must match the strings in datesWhichHavePaid, or contains never
      // finds them and no day is flagged.
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
      String formatted = dateFormat.format(calendar1.getTimeInMillis());
      // Days are compared as formatted strings, so the 00:01:01 time from Tools.getTimeInMillis
      // does not matter; if the selected day is outside the range, pos stays 0.
      if (formatted.equalsIgnoreCase(dateFormat.format(selectedDay))) {
        Log.d("Postion", "" + i);
        pos = i;
      }
      HorizontalCalendarModel horizontalCalendarModel = new HorizontalCalendarModel(
          calendar1.getTimeInMillis());
      if (datesWhichHavePaid.contains(dateFormat.format(calendar1.getTimeInMillis()))) {
        horizontalCalendarModel.setStatus(1);
      }

      horizontalCalendarModelArrayList.add(horizontalCalendarModel);
      calendar = calendar1;
      i++;
      Log.d("Setting data", dateFormat.format(calendar.getTimeInMillis()));

    }

    HorizontalCalendarAdapter horizontalCalendarAdapter = new HorizontalCalendarAdapter(
        horizontalCalendarModelArrayList, context);
    horizontalCalendarAdapter.setOnCalendarListener(listener);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
        false);
    // PagerSnapHelper makes a fling settle on a single item instead of stopping part-way between
    // days.
    SnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(horizontalCalendarAdapter);
    horizontalCalendarAdapter.notifyDataSetChanged();

    int finalPos = pos;
    // The scroll is posted so it runs after layout, when getChildCount reflects how many days are
    // actually visible. scrollToPosition only brings an item to the nearest edge, so half the
    // visible count is added on top of the selected position. For example, 7 visible children give
    // 6/2 = 3, so pos 10 scrolls to 13.
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Offset by half the visible items so the selected day ends up centred
        int lastIndex = layoutManager.getChildCount()-1;
        int v = lastIndex/2;
        int scrollPosition = finalPos+v;
        recyclerView.scrollToPosition(scrollPosition);

      }
    }, 1);

  }

  public interface OnCalendarListener {

    void onDateSelected(String date);
  }
}
