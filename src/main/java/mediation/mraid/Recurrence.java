/*
 * Carries no data; a non-null instance in CalendarEvent.recurrence makes insertEvent call
 * buildRecurrenceRule.
 */
package mediation.mraid;

public class Recurrence {
}
