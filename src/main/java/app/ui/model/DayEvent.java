/*
 * Gson model of a dated event, with title, detail and content strings and year, month and day
 * ints.
 */
package app.ui.model;

import com.google.gson.annotations.SerializedName;

public class DayEvent {
   @SerializedName("title")
   public String title;
   @SerializedName("month")
   public int month;
   @SerializedName("day")
   public int day;
   @SerializedName("detail")
   public String detail;
   @SerializedName("year")
   public int year;
   @SerializedName("content")
   public String content;
}
