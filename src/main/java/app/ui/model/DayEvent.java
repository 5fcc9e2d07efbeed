package app.ui.model;

/**
 * Plain data holder; each field carries an annotation naming the JSON key it maps to.
 */
public class DayEvent {
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("title")
   public String title;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("month")
   public int month;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("day")
   public int day;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("detail")
   public String detail;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("year")
   public int year;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("content")
   public String content;
}
