/*
 * Packs a target object and an integer kind into one value that can be passed as many different
 * callbacks. These include listener events, database critical sections, seek time converters, a
 * codec scorer, track-selection factories, cue consumers and mappers. Each interface method casts
 * the target to the type it needs, and where several behaviours share one method it switches on
 * kind to choose. Nothing changes after construction; all effects land on the target or on the
 * object handed to the callback. The caller must pair target and kind with the method the receiver
 * will call, because a mismatch fails with ClassCastException at the first cast.
 */
package app.task;

import analytics.AnalyticsEventTime;
import analytics.MetricsListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import callbacks.CursorCallback;

import codec.CodecInfo;
import codec.CodecScoreProvider;
import codec.CodecUtil;

import common.Logger;
import common.MathUtil;
import common.ValueMapper;

import cue.CueSet;

import decoder.DecoderStats;

import events.EventCallback;

import function.ValueConsumer;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mapping.ItemMapper;
import mapping.MappedItem;

import metadata.MetadataEntries;

import metrics.ClientMetrics;
import metrics.ClientMetricsBuilder;
import metrics.DropReason;

import okhttp3.EventListener;

import persistence.EventStore;
import persistence.HealthMetricsStore;
import persistence.SqliteEventStore;

import player.DeviceDetails;
import player.MediaInfo;
import player.PlaybackError;
import player.PlaybackInfo;
import player.PlayerListener;
import player.TrackFormat;

import seek.StreamInfo;
import seek.TimestampConverter;

import source.LoadData;
import source.LoadEventInfo;

import subtitle.CuesReceiver;

import sync.CriticalSection;

import transport.TransportContext;

import video.CursorFunction;
import video.FrameReleaseHelper;

public final class ActionDispatcher
        implements CriticalSection,
        ValueMapper,
        EventListener.Factory,
        TimestampConverter,
        FunctionWithThrowable,
        EventCallback,
        InputConnectionCompat.OnCommitContentListener,
        ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        ValueConsumer,
        DefaultTrackSelector.TrackInfo.Factory,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter,
        Consumer,
        CodecScoreProvider {

    /**
     * Kind picks the branch in timeUsToTargetTime, accept, apply, invoke(Object) and execute;
     * every other method ignores it.
     */
    public final int kind;
    public final Object target;
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only loadData is kept, and kind is fixed at 14, so invoke copies loadData.dataType into
     * MetricsListener.ioErrorType; the event time, load info, exception and canceled flag are
     * dropped.
     */
    public ActionDispatcher(AnalyticsEventTime ignored, LoadEventInfo loadEventInfo, LoadData loadData, IOException iOException, boolean canceled) {
        this.kind = 14;
        this.target = loadData;
    }

    /**
     * Kind is fixed at 13, whose invoke branch only null-checks the listener; the long argument is
     * not stored.
     */
    public ActionDispatcher(AnalyticsEventTime eventTime, Object o, long l) {
        this.kind = 13;
        this.target = o;
    }

    /**
     * Kind comes from the int argument, so this one constructor can serve several invoke branches;
     * the event time is dropped.
     */
    public ActionDispatcher(AnalyticsEventTime eventTime, Object o, int i) {
        this.kind = i;
        this.target = o;
    }


    @Override
    public long timeUsToTargetTime(long j) {
        // Kind 15 converts microseconds to a sample index itself; any other kind defers to the
        // FLAC metadata's own conversion.
        switch (this.kind) {
            case 15:
                StreamInfo streamInfo = (StreamInfo) this.target;
                // Example: a sampleRate of 44100 and j = 500000 µs give 22050; the clamp keeps the
                // index within 0..totalSamples-1, so a time past the end maps to the last sample.
                return MathUtil.clamp((streamInfo.sampleRate * j) / 1000000, 0, streamInfo.totalSamples - 1);
            default:
                return ((FlacStreamMetadata) this.target).getSampleNumber(j);
        }
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Target must be DefaultTrackSelector.Parameters; the arguments are forwarded unchanged.
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        // getClass() only throws NullPointerException for a null target, before any field is
        // written.
        helper.getClass();
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            // Frame period in nanoseconds: at 60 Hz, 1e9 / 60 gives 16666666 ns.
            long duration = (long) (1.0E9d / refreshRate);
            helper.frameDurationNs = duration;
            // The offset is 80 percent of the period in integer math: 16666666 * 80 / 100 =
            // 13333332 ns.
            helper.frameOffsetNs = (duration * 80) / 100;
            return;
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both fields get the same fixed sentinel instead of a derived period.
        helper.frameDurationNs = -9223372036854775807L;
        helper.frameOffsetNs = -9223372036854775807L;
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Target must be a RandomTrackSelection.Factory; kind is ignored.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public int getScore(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.mimeType;
        int score = 0;
        // A codec matches by the format's MIME type or by the alternative one CodecUtil derives
        // for it; any other codec scores 0.
        if (str.equals(format.mimeType) || str.equals(CodecUtil.alternativeMimeType(format))) {
            // The score is binary: 1 only when the MIME type matches and the codec reports the
            // format supported with the false flag.
            score = codecInfo.isFormatSupported(format, false) ? 1 : 0;
        }
        return score;
    }

    @Override
    public void accept(Object obj) {
        // Kind 27 hands the cues to the subtitle extractor; every other kind treats the target as
        // a CuesReceiver.
        switch (this.kind) {
            case 27:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                ((CuesReceiver) this.target).receive((CuesWithTiming) obj);
        }
    }


    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 16:
                return u.a((u) this.target, (LocationManager) obj);
            case 17:
                MappedItem item = (MappedItem) obj;
                ((ItemMapper) this.target).getClass();
                // Kind 17 returns the item unchanged; the mapper is only null-checked.
                return item;
            default:
                return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // Kind is ignored; the listener and flag set go to SimpleBasePlayer.s together with the
        // target player.
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override
    public final void invoke(Object obj) {
        int argIndex = this.kind;
        Object argObject = this.target;
        // Kinds 5 to 9 notify a PlayerListener, 11 to 14 update a MetricsListener, and 19 sends
        // tracks; every other kind, including 10, sends media metadata.
        switch (argIndex) {
            case 5:
                ((PlayerListener) obj).onMediaMetadataChanged((MediaInfo) argObject);
                break;
            case 6:
                ((PlayerListener) obj).onCues((CueSet) argObject);
                break;
            // Kind 7 takes the metadata from the playback info's current item instead of from a
            // MediaInfo target.
            case 7:
                ((PlayerListener) obj).onMediaMetadataChanged(((PlaybackInfo) argObject).item.metadata);
                break;
            case 8:
                ((PlayerListener) obj).onMetadata((MetadataEntries) argObject);
                break;
            case 9:
                ((PlayerListener) obj).onDeviceInfoChanged((DeviceDetails) argObject);
                break;
            // Kind 11 only stores the error, so a later error replaces an earlier one.
            case 11:
                ((MetricsListener) obj).pendingError = (PlaybackError) argObject;
                return;
            case 12:
                MetricsListener listener = (MetricsListener) obj;
                DecoderStats stats = (DecoderStats) argObject;
                // Counts accumulate across calls: 3 dropped so far plus a report with 2
                // droppedBuffers gives 5.
                listener.droppedFrames += stats.droppedBuffers;
                listener.playedFrames += stats.renderedBuffers;
                return;
            case 13:
                ((MetricsListener) obj).getClass();
                return;
            case 14:
                MetricsListener loadListener = (MetricsListener) obj;
                LoadData loadData = (LoadData) argObject;
                loadListener.getClass();
                // Only the load's data type reaches the listener; the exception given to the
                // kind-14 constructor was not kept.
                loadListener.ioErrorType = loadData.dataType;
                return;
            case 19:
                SimpleBasePlayer.d((Tracks) argObject, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.F((MediaMetadata) argObject, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final Object execute() {
        int argIndex = this.kind;
        Object argObject = this.target;
        // Each case wraps its database work in a transaction; endTransaction in finally rolls back
        // unless setTransactionSuccessful was reached.
        switch (argIndex) {
            case 0: {
                // Kind 0: the target is an Uploader, and its health store is used as the SQLite
                // store.
                SqliteEventStore store = (SqliteEventStore) ((Uploader) argObject).healthStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock value is written into the SQL text itself, not bound as an
                    // argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            case 1: {
                SqliteEventStore store = (SqliteEventStore) ((HealthMetricsStore) argObject);
                store.getClass();
                // The builder starts with no time window or global metrics, an empty source list
                // and an empty namespace, and CursorCallback receives it with the rows.
                ClientMetricsBuilder builder = new ClientMetricsBuilder();
                builder.timeWindow = null;
                builder.sourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    metrics = (ClientMetrics) SqliteEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorCallback(store, map, builder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 2: {
                SqliteEventStore store = (SqliteEventStore) ((EventStore) argObject);
                // Events older than the cutoff expire: with the clock at 100000000 ms and a
                // maximum age of 86400000 ms, anything stamped before 13600000 ms is removed.
                long cutoff = store.clock.getTime() - store.config.maxEventAgeMs;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Expired events are counted per transport and recorded as dropped with
                    // MESSAGE_TOO_OLD before the delete, since a count taken afterwards would find
                    // nothing.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete, even if recording a drop throws.
                        cursor.close();
                    }
                    // The same cutoff argument is reused, so the rows counted and the rows deleted
                    // match inside the transaction.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The number of deleted rows is returned boxed; every other case returns null.
                return deleted;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) argObject;
                SQLiteDatabase database = ((SqliteEventStore) initializer.store).getDatabase();
                database.beginTransaction();
                List list;
                try {
                    // Selects each transport context that still has at least one event; distinct
                    // keeps a context with many events to a single entry.
                    list = (List) SqliteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new CursorFunction(1));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, for each context with
                // attempt 1 and false as the last argument.
                for (TransportContext context : (List<TransportContext>) list) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Target must be the View receiving the committed content; kind is ignored.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }
}
