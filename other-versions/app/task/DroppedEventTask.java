/*
 * Serves as four kinds of callback over the same three stored values. It completes a config fetch
 * as a continuation, adds to a dropped-event count as a database function, and sets a transport
 * target's next call time as a critical section. It also passes an event to one of two analytics
 * listeners. Each method casts mFirst, mSecond and mValue to its own role, so an instance works
 * only through the interface its constructor arguments were chosen for.
 */
package app.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.yandex.mobile.ads.impl.cd;
import com.yandex.mobile.ads.impl.mr0;
import com.yandex.mobile.ads.impl.vy;

import java.util.HashMap;

import metrics.DropReason;

import persistence.DatabaseFunction;
import persistence.EventStore;
import persistence.NextCallTimeUpdate;
import persistence.SqliteEventStore;

import sync.CriticalSection;

import transport.TransportTarget;

public final class DroppedEventTask
        implements CriticalSection,
        DatabaseFunction,
        ListenerSet.Event,
        Continuation,
        mr0.a_2 {

    // разрулен флагом
    public final int mFlag;
    /**
     * Holds the source name for apply, the Uploader for execute, the fetch handler for then and
     * the event time for invoke.
     */
    public final Object mFirst;
    /**
     * Holds the DropReason for apply, the TransportTarget for execute, the map for then and the
     * payload for invoke.
     */
    public final Object mSecond;
    /**
     * Holds the count to add for apply, a delay in ms for execute, and a value passed through for
     * then and invoke.
     */
    public final long mValue;
    public DroppedEventTask(Object o, Object o2, long j, int i) {
        this.mFlag = i;
        this.mFirst = o;
        this.mSecond = o2;
        this.mValue = j;
    }

    /**
     * Flag 3 falls to invoke's default branch, because only invoke reads mFlag.
     */
    public DroppedEventTask(ConfigFetchHandler configFetchHandler, long j, HashMap hashMap) {
        this.mFlag = 3;
        this.mFirst = configFetchHandler;
        this.mValue = j;
        this.mSecond = hashMap;
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.mFirst;
        HashMap hashMap = (HashMap) this.mSecond;
        // The continuation's result is whatever ConfigFetchHandler.e returns for the completed
        // task and the stored value and map.
        return ConfigFetchHandler.e(configFetchHandler, this.mValue, hashMap, task);
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        String str = (String) this.mFirst;
        DropReason reason = (DropReason) this.mSecond;
        // The row key is the source plus the reason's number as text, bound in both the lookup and
        // the update.
        String[] strArr = {str, Integer.toString(reason.number)};
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", strArr);
        boolean exists = false;
        try {
            // Only whether a row exists matters, and the cursor is closed in finally before any
            // write.
            if (rawQuery.getCount() > 0) {
                exists = true;
            }
        } finally {
            rawQuery.close();
        }
        long count = this.mValue;
        if (exists) {
            String[] strArr2 = {(String) this.mFirst, Integer.toString(reason.number)};
            // For an existing row the count is added, so 5 stored plus an mValue of 3 gives 8;
            // b_2.k builds the statement from the prefix, the count and the WHERE clause.
            String mkvBuilder = androidx.media3.extractor.mkv.b_2.k("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ",
                    count, " WHERE log_source = ? AND reason = ?");
            sQLiteDatabase.execSQL(mkvBuilder, strArr2);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", str);
            contentValues.put("reason", Integer.valueOf(reason.number));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            // A missing row is inserted starting at the given count; no transaction is opened
            // here, as the database comes from the caller.
            sQLiteDatabase.insert("log_event_dropped", null, contentValues);
        }
        return null;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.mFirst;
        EventStore eventStore = uploader.eventStore;
        // mValue is a delay added to the current clock, so 1000000 ms now plus 30000 gives a next
        // call time of 1030000.
        long nextCallTime = this.mValue + uploader.clock.getTime();
        SqliteEventStore store = (SqliteEventStore) eventStore;
        store.getClass();
        TransportTarget transportTarget = (TransportTarget) this.mSecond;
        store.inTransaction(new NextCallTimeUpdate(nextCallTime, transportTarget));
        return null;
    }

    @Override
    public void invoke(Object obj) {
        // Flag 2 forwards to the media analytics collector; any other flag, including 3, casts the
        // listener to cd and goes through vy.D.
        switch (this.mFlag) {
            case 2:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.mFirst;
                long value = this.mValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.u(eventTime, this.mSecond, value, analyticsListener);
                break;
            default:
                cd.a_2 eventTime2 = (cd.a_2) this.mFirst;
                long value2 = this.mValue;
                vy.D(eventTime2, this.mSecond, value2, (cd) obj);
                break;
        }
    }
}
