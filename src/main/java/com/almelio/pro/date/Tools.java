/*
 * Converts between day strings and times using the device's default time zone and the "dd-MM-yyyy"
 * pattern: it formats today or yesterday as a string and parses such a string back to
 * milliseconds.
 */
package com.almelio.pro.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Tools {


  public static String getFormattedDateToday() {
    Calendar cal2 = Calendar.getInstance();

    //Create a DateFormatter object for displaying date in specified format.
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
    return formatter.format(cal2.getTimeInMillis());
  }

  public static String getFormattedDateYesterday() {
    Calendar cal2 = Calendar.getInstance();
    cal2.add(Calendar.DATE,-1);

    //Create a DateFormatter object for displaying date in specified format.
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
    return formatter.format(cal2.getTimeInMillis());
  }

  public static long getTimeInMillis(String time){
    Calendar cal2 = Calendar.getInstance();
    // The input is split on "-" as day, month and year, and the month has 1 subtracted because
    // Calendar months start at 0; input in any other shape throws while parsing or indexing the
    // parts.
    cal2.set(Integer.parseInt(time.split("-")[2]),Integer.parseInt(time.split("-")[1])-1,Integer.parseInt(time.split("-")[0]));
    // The time is fixed at 00:01:01.000, so every string for the same day maps to the same
    // millisecond value.
    cal2.set(Calendar.HOUR_OF_DAY,0);
    cal2.set(Calendar.MINUTE,1);
    cal2.set(Calendar.SECOND,1);
    cal2.set(Calendar.MILLISECOND,0);

    return cal2.getTimeInMillis();
  }
}
