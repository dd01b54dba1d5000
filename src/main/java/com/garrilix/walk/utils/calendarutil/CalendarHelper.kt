package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * The system calendar through CalendarContract: the app's own local calendar, its events and their
 * reminders. Each call needs READ_CALENDAR and WRITE_CALENDAR.
 */
object CalendarHelper {
    /**
     * Used as the calendar's name and account; the calendar is looked up by account name.
     */
    private const val ACCOUNT = "walk_sign"
    /**
     * Every added event lasts 10 minutes.
     */
    private const val EVENT_MINUTES = 10L

    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** Makes sure the app's calendar exists and drops the past events titled [title]. */
    @JvmStatic
    fun prepareCalendar(context: Context, title: String) {
        // Called only to create the calendar if it is missing.
        calendarId(context)
        // Matches by title and end time in every calendar, not only the app's own.
        context.contentResolver.delete(
            CalendarContract.Events.CONTENT_URI,
            "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTEND} < ?",
            arrayOf(title, System.currentTimeMillis().toString()),
        )
    }

    /** Whether an event titled [title] is still to come. */
    @JvmStatic
    fun hasReminder(context: Context, title: String): Boolean = count(
        context,
        "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} >= ?",
        arrayOf(title, System.currentTimeMillis().toString()),
    ) > 0

    /**
     * True when an event has exactly this title and description, whatever its time.
     */
    @JvmStatic
    fun hasEvent(context: Context, title: String, content: String): Boolean = count(
        context,
        "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DESCRIPTION} = ?",
        arrayOf(title, content),
    ) > 0

    /**
     * Adds an event at [timeMs] with a reminder [previousMinutes] before it; an event with the same
     * title at the same time is not added again.
     */
    @JvmStatic
    fun addEvent(context: Context, title: String, content: String, timeMs: Long, previousMinutes: Int) {
        val resolver = context.contentResolver
        val same = "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?"
        // Duplicates are judged on title and start time only, so a different description at the
        // same time is still skipped.
        if (count(context, same, arrayOf(title, timeMs.toString())) > 0) return
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId(context))
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, content)
            put(CalendarContract.Events.DTSTART, timeMs)
            // Ends 10 × 60,000 = 600,000 ms after it starts.
            put(CalendarContract.Events.DTEND, timeMs + EVENT_MINUTES * 60_000)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // If the insert fails, no reminder is added.
        val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val reminder = ContentValues().apply {
            // The new event's id is the last path segment of the returned uri.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull())
            put(CalendarContract.Reminders.MINUTES, previousMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
    }

    /**
     * A null cursor counts as 0; use closes the cursor.
     */
    private fun count(context: Context, selection: String, args: Array<String>): Int =
        context.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID), selection, args, null)
            ?.use { it.count } ?: 0

    /** The app's local calendar, made on first use. */
    private fun calendarId(context: Context): Long {
        val resolver = context.contentResolver
        resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ?", arrayOf(ACCOUNT), null,
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        }
        // The provider creates a calendar only for a sync-adapter caller that names the account
        // and its type in the uri.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // -1 when the calendar cannot be created.
        return resolver.insert(uri, values)?.lastPathSegment?.toLongOrNull() ?: -1L
    }
}
