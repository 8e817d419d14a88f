/*
 * Backs the proximity event buffer with SQLite: inserts append a row, deletes remove rows from the
 * smallest id up, and reads walk the rows in id order and rebuild events from them. Enum fields
 * are stored by name and read back with valueOf, and the boolean is stored as 1 or 0. The column
 * list, valuesOf and the cursor indexes in getOldestEvents must keep one field order, because
 * insert, match and read all rely on it.
 */
package com.estimote.analytics_plugin.proximity

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.estimote.analytics_plugin.api.AnalyticsEventDatabaseInteractor
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEvent
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsEventType
import com.estimote.internal_plugins_api.analytics.proximity.ProximityAnalyticsPacketType

/**
 * One table of events, a column for each field; the autoincrement id orders them by age.
 */
class ProximitySQLiteInteractor(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version), AnalyticsEventDatabaseInteractor<ProximityAnalyticsEvent> {

    private val table = "proximity_events"
    private val columns = "event_type, packet_type, identifier, expected_distance, is_valid, device_unique_id, timestamp"
    /**
     * Gives "event_type = ? AND packet_type = ? AND ..." with seven placeholders in column order,
     * so the same valuesOf array binds both the insert and this match.
     */
    private val matchesEvent = columns.split(", ").joinToString(" AND ") { "$it = ?" }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT, event_type TEXT, packet_type TEXT, " +
                "identifier TEXT, expected_distance REAL, is_valid INTEGER, device_unique_id TEXT, timestamp INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override fun insertEvent(event: ProximityAnalyticsEvent) {
        writableDatabase.execSQL("INSERT INTO $table ($columns) VALUES (?, ?, ?, ?, ?, ?, ?)", valuesOf(event))
    }

    override fun deleteOldestEvent() {
        // On an empty table MIN(id) is NULL and "id = NULL" matches no row, so the call does
        // nothing.
        writableDatabase.execSQL("DELETE FROM $table WHERE id = (SELECT MIN(id) FROM $table)")
    }

    /**
     * Deletes the oldest stored event equal to the given one and every event older than it.
     */
    override fun deleteAllOldEventsStartingFrom(entity: ProximityAnalyticsEvent) {
        // If no stored row equals the event, the subquery gives NULL and nothing is deleted. Every
        // column must match exactly, the REAL distance and the timestamp included; with duplicates
        // the smallest id wins, so newer copies stay.
        writableDatabase.execSQL("DELETE FROM $table WHERE id <= (SELECT MIN(id) FROM $table WHERE $matchesEvent)",
                valuesOf(entity))
    }

    override fun getOldestEvents(count: Int): List<ProximityAnalyticsEvent> =
        readableDatabase.rawQuery("SELECT $columns FROM $table ORDER BY id LIMIT ?", arrayOf(count.toString())).use {
            // The sequence ends when moveToNext returns false; toList must run inside use, since
            // the cursor is closed once use returns.
            generateSequence { if (it.moveToNext()) it else null }.map { cursor ->
                ProximityAnalyticsEvent(
                    ProximityAnalyticsEventType.valueOf(cursor.getString(0)),
                    ProximityAnalyticsPacketType.valueOf(cursor.getString(1)),
                    cursor.getString(2),
                    cursor.getDouble(3),
                    cursor.getInt(4) != 0,
                    cursor.getString(5),
                    cursor.getLong(6))
            }.toList()
        }

    /**
     * queryNumEntries returns a Long; it is narrowed to Int for the buffer's arithmetic.
     */
    override fun getEventsCount() = DatabaseUtils.queryNumEntries(readableDatabase, table).toInt()

    private fun valuesOf(event: ProximityAnalyticsEvent): Array<Any> = arrayOf(event.eventType.name, event.packetType.name,
            event.identifier, event.expectedDistanceMeters, if (event.isValid) 1 else 0, event.deviceUniqueId, event.timestamp)
}
