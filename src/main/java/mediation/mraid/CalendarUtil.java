/*
 * Adds an event to the device calendar through the calendar content provider. saveEvent asks the
 * user first, and only the Add button runs insertEvent. insertEvent parses start and end with the
 * pattern yyyy-MM-dd'T'HH:mm in the default time zone and inserts the row. It shows a notice when
 * the provider returns a URI and, when a reminder string is present, passes the new event's URI to
 * addReminder. Failures inside insertEvent are logged or printed, not thrown to the caller.
 */
package mediation.mraid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mediation.util.Logs;

public class CalendarUtil {

  // Recurrence rules are not built; this always throws.
  public static String buildRecurrenceRule(Recurrence recurrence) {
    SimpleDateFormat format;
    try {
      format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
      throw null;
    } catch (Exception e) {
      throw null;
    }
  }

  /**
   * Add reminder
   */
  public static void addReminder(Uri uri, long minutes, Context context) {
    long eventID = Long.parseLong(uri.getLastPathSegment());

    //add a reminder
    ContentValues reminders = new ContentValues();
    reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
    reminders.put(CalendarContract.Reminders.METHOD,
        CalendarContract.Reminders.METHOD_ALERT);
    reminders.put(CalendarContract.Reminders.MINUTES, minutes);

    Uri remindersUri;
    // API level 8 and later use the com.android.calendar authority, and older devices use the bare
    // calendar authority; insertEvent chooses its events URI the same way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      remindersUri = Uri.parse("content://com.android.calendar/reminders");
    } else {
      remindersUri = Uri.parse("content://calendar/reminders");
    }

    Uri reminderUri =
        context.getContentResolver().insert(remindersUri, reminders);

    Logs.mraidLogger.d("Added reminder" + reminderUri.toString());
  }

  /**
   * Save calendar event
   */
  public static void saveEvent(CalendarEvent event, Context context) {
    // The dialog is not cancelable, so it closes only through Add or Cancel, and Cancel does
    // nothing.
    AlertDialog.Builder confirm = new AlertDialog.Builder(context);
    confirm.setMessage("Add calendar event?")
        .setCancelable(false)
        .setPositiveButton("Add", (dialog, which) -> {
          insertEvent(event, context);
        })
        .setNegativeButton("Cancel", (dialog, which) -> {
        });
    AlertDialog confirmDialog = confirm.create();
    confirmDialog.show();
  }

  private static void insertEvent(CalendarEvent event, Context context) {
    Uri insert;

    try {
      SimpleDateFormat f;
      f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

      Date startdate = null;
      Date enddate = null;

      // A start or end that does not match the pattern leaves its date null, so the getTime calls
      // below throw and the outer catch logs the failure with nothing inserted.
      try {
        startdate = f.parse(event.start);
        enddate = f.parse(event.end);
      } catch (Exception e) {

      }

      Long dstart = startdate.getTime();
      Long dend = enddate.getTime();

      ContentValues cv = new ContentValues();

      cv.put(CalendarContract.Events.CALENDAR_ID, 1);
      cv.put(CalendarContract.Events.TITLE, event.description);
      cv.put(CalendarContract.Events.DESCRIPTION, event.summary);
      cv.put(CalendarContract.Events.EVENT_LOCATION, event.location);
      cv.put(CalendarContract.Events.DTSTART, dstart);
      cv.put(CalendarContract.Events.DTEND, dend);
      // The dates were parsed in the default zone too, so the stored zone matches DTSTART and
      // DTEND.
      cv.put(CalendarContract.Events.EVENT_TIMEZONE,
          java.util.TimeZone.getDefault().getID());

      if (event.recurrence != null) {
        cv.put(CalendarContract.Events.RRULE,
            buildRecurrenceRule(event.recurrence));
      }

      Uri eventsUri = null;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        eventsUri = Uri.parse("content://com.android.calendar/events");
      } else {
        eventsUri = Uri.parse("content://calendar/events");
      }

      insert = context.getContentResolver().insert(eventsUri, cv);
      // The notice appears only when the provider returned a URI for the new row.
      if (insert != null) {
        notifyAdded(context);
      }

      if (event.reminder != null) {
        // Add alarm
        cv.put(CalendarContract.Events.HAS_ALARM, 1);

        // The reminder time can be given as a date string or a number of milliseconds before the event starts
        // Try if it is a date string
        try {
          // Worked example: a start of 10:00 and a reminder of 09:45 differ by 900000 ms, which
          // gives a 15 minute reminder.
          Date reminderDate = f.parse(event.reminder);
          long difference = startdate.getTime() - reminderDate.getTime();
          addReminder(insert,
              TimeUnit.MILLISECONDS.toMinutes(difference), context);
        } catch (Exception e) {
          // If it is not a date format, then just try to parse an absolute value
          try {
            // The sign is dropped and the value is read as milliseconds, so "-600000" gives a 10
            // minute reminder.
            Integer reminderTime = Math.abs(Integer.parseInt(event.reminder));

            addReminder(insert,
                TimeUnit.MILLISECONDS.toMinutes(reminderTime), context);
          } catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      // Catches any failure above, including an unparseable date, so a bad event never escapes
      // into the dialog's click handler.
      Logs.mraidLogger.e("Unable to save calendar event");
    }
  }

  private static void notifyAdded(Context context) {
    /* notify user */
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage("Calendar event added.")
        .setCancelable(false)
        .setPositiveButton("Close", (dialog, which) -> {
        });
    AlertDialog alert = builder.create();
    alert.show();
  }
}
