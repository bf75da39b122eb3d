/*
 * Plain holder for the strings of one calendar event. CalendarUtil reads start, end and reminder
 * as text, stores description as the event title and summary as its description, and toString
 * prints every field.
 */
package mediation.mraid;

public class CalendarEvent {
  public String description;
  public String location;
  public String start;
  public String end;
  public String id;
  public Recurrence recurrence;
  public String reminder;
  public String status;
  public String summary;
  public String transparency;

  @Override
  public String toString() {
    return "CalendarEvent{" +
        "description='" + description + '\'' +
        ", location='" + location + '\'' +
        ", start='" + start + '\'' +
        ", end='" + end + '\'' +
        ", id='" + id + '\'' +
        ", recurrence=" + recurrence +
        ", reminder='" + reminder + '\'' +
        ", status='" + status + '\'' +
        ", summary='" + summary + '\'' +
        ", transparency='" + transparency + '\'' +
        '}';
  }
}
