/*
 * Holds one calendar day as a millisecond timestamp plus a status flag, which starts at 0 and is
 * set to 1 by HorizontalCalendarView when that day appears in its paid list.
 */
package com.almelio.pro.date;

public class HorizontalCalendarModel {


  long timeinmilli;
  int status = 0;

  public HorizontalCalendarModel(long timeinmilli) {
    this.timeinmilli = timeinmilli;
  }

  public int getStatus() {
    return status;
  }

  public long getTimeinmilli() {
    return timeinmilli;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTimeinmilli(long timeinmilli) {
    this.timeinmilli = timeinmilli;
  }
}
