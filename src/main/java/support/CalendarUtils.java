/*
 * Reads and writes the device calendar through the CalendarContract content provider, matching
 * events only by exact title. addEvent first finds or creates a calendar, then inserts the event,
 * then inserts a reminder tied to the new event's id; the reminder needs that id, so the order
 * can't change. All methods need the calendar permissions, and the provider's exceptions reach the
 * caller.
 */
package support;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Calendar events (with a reminder) in the device calendar, found by their title.
 */
public class CalendarUtils {

    /**
     * Used as the name, account name, display name and owner of the local calendar made when the
     * device has none.
     */
    private static final String ACCOUNT = "norvatro";

    public static boolean hasCalendarEvent(Context context, String title) {
        try (Cursor c = context.getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                Events.TITLE + "=?", new String[]{title}, null)) {
            // A null cursor counts as no event; try-with-resources closes the cursor either way.
            return c != null && c.getCount() > 0;
        }
    }

    public static void deleteEvent(Context context, String title) {
        // Deletes every event with this title, in every calendar, not just one.
        context.getContentResolver().delete(Events.CONTENT_URI, Events.TITLE + "=?", new String[]{title});
    }

    /** Adds a one-hour event at startMillis that alerts reminderMinutes before it starts. */
    public static void addEvent(Context context, String title, String description, long startMillis, int reminderMinutes) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        // Looked up, or created, again on each call.
        event.put(Events.CALENDAR_ID, calendarId(resolver));
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, startMillis);
        // 60 * 60 * 1000 is 3,600,000 ms, so an event at 9:00 ends at 10:00.
        event.put(Events.DTEND, startMillis + 60 * 60 * 1000L);
        event.put(Events.HAS_ALARM, 1);
        // The device's default time zone; the provider needs a time zone on each inserted event.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(Events.CONTENT_URI, event);
        if (uri == null) {
            throw new IllegalStateException("calendar event not added");
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
        reminder.put(Reminders.MINUTES, reminderMinutes);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver.insert(Reminders.CONTENT_URI, reminder);
    }

    /** The first calendar on the device, or a local one made for the app when there is none. */
    private static long calendarId(ContentResolver resolver) {
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            // Takes whichever calendar the provider lists first; the query gives no sort order.
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.NAME, ACCOUNT);
        calendar.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        // Calendars can only be inserted as a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER with the local account name and type.
        Uri uri = resolver.insert(Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(), calendar);
        if (uri == null) {
            throw new IllegalStateException("no calendar");
        }
        return ContentUris.parseId(uri);
    }
}
