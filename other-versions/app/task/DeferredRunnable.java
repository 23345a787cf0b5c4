/*
 * Runs one of four deferred jobs chosen by mFlag, using up to three stored objects and an int
 * code. The jobs are an upload attempt for a transport target, an info dialog for a context, a
 * sensor call through b0_2 and an error call through z_2. The two specific constructors fix the
 * flag at 1 and 2, while the general one takes it from the caller. All fields are final, so every
 * run of one instance repeats the same job.
 */
package app.task;

import actions.Action;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.impl.b0_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.z_2;
import com.britefen.appsmarket.ui.common.UiDialogs;

import persistence.SqliteEventStore;

import sync.SynchronizationException;
import sync.SynchronizationGuard;

import transport.TransportTarget;

public final class DeferredRunnable implements Runnable {
    // включает в себя 4 case "Runnable"
    // разрулен флагом
    public final int mFlag;
    /**
     * Despite the name, this holds the Uploader for flag 0, a Context only for flag 1, the b0_2
     * owner for flag 2 and a z_2 for the default.
     */
    final public Object mContext;
    public final Object mSecond;
    /**
     * Attempt number for flag 0, a code for the dialog for flag 1, and an int passed through in
     * the other two cases.
     */
    public final int mCode;

    public final Object mThird;

    public DeferredRunnable(int code, int flag, Object context, Object second, Object third) {
        this.mFlag = flag;
        this.mContext = context;
        this.mSecond = second;
        this.mCode = code;
        this.mThird = third;
    }

    public DeferredRunnable(Context context, int code, String second, Action third) {
        this.mFlag = 1;
        this.mContext = context;
        this.mCode = code;
        this.mSecond = second;
        this.mThird = third;
    }

    public DeferredRunnable(b0_2 owner, SensorEventListener listener, Sensor sensor, int code) {
        this.mFlag = 2;
        this.mContext = owner;
        this.mSecond = listener;
        this.mThird = sensor;
        this.mCode = code;
    }

    @Override
    public final void run() {
        switch (this.mFlag) {
            case 0:
                Uploader uploader = (Uploader) this.mContext;
                TransportTarget transportTarget = (TransportTarget) this.mSecond;
                int attempt = mCode;
                Runnable callback = (Runnable) this.mThird;
                SynchronizationGuard guard = uploader.guard;
                try {
                    ((SqliteEventStore) guard).runCriticalSection(new ActionDispatcher(uploader.eventStore, 2));
                    NetworkInfo networkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // Uploads only when the active network is connected; otherwise an
                    // UploaderSection with kind 0 runs under the guard instead.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        uploader.upload(transportTarget, attempt);
                    } else {
                        ((SqliteEventStore) guard).runCriticalSection(new UploaderSection(uploader, transportTarget, attempt, 0));
                    }
                } catch (SynchronizationException e) {
                    // retry later with the next attempt number
                    WorkScheduler scheduler = uploader.scheduler;
                    // A synchronization failure reschedules the same target one attempt later, so
                    // attempt 2 is rescheduled as 3.
                    attempt++;
                    scheduler.schedule(transportTarget, attempt, false);
                } finally {
                    // The callback runs in every outcome, including after an exception other than
                    // SynchronizationException.
                    callback.run();
                }
                break;
            case 1:
                Context context = (Context) this.mContext;
                String message = (String) mSecond;
                Action action = (Action) mThird;
                UiDialogs.showInfoOnMainThread(context, mCode, message, action);
                break;
            case 2:
                b0_2.b((b0_2) this.mContext, (SensorEventListener) this.mSecond, (Sensor) this.mThird, mCode);
                break;
            default:
                // In the default case mSecond is the error type and mThird a String, unlike the
                // layout of the other flags.
                z_2.g((z_2) this.mContext, (AdapterErrorType) this.mSecond, mCode, (String) this.mThird);
                break;
        }

    }
}
