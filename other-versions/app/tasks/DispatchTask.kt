/*
 * Packs a deferred call into a Runnable. The constructor stores a target, three arguments and a
 * kind, and run() picks the call by kind, so the work happens on whatever thread later runs the
 * task. Kind 0 schedules an event through a registered transport backend and reports the outcome
 * to a callback. Every other kind casts the four stored values to the types one static helper
 * expects and passes them on. The values are cast only inside run(), so a mismatch with the kind
 * surfaces there as a ClassCastException, not at construction.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import backends.Backend

import callbacks.ScheduleCallback

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.h2_2
import com.applovin.impl.i
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.y3
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.bt
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ts
import com.ironsource.vs
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.histogram.DivParsingHistogramReporterImpl
import com.yandex.div.state.DivStateCacheImpl
import com.yandex.mobile.ads.impl.a20

import events.Event
import events.EventDestination

import io.appmetrica.analytics.impl.A0_2
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.util.logging.Logger

import kotlin.jvm.internal.B_2

import org.json.JSONObject

import storage.EventStore

import sync.Guard

import transport.TransportBackend

/**
 * All four values are typed Any? so that one class can serve every kind. Which of them may be null
 * depends on the kind, since most casts are to non-null types. The fields are read-only, so
 * running the same task twice repeats the same call with the same values.
 */
class DispatchTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int

) : Runnable {

    /**
     * Only kind 0 catches exceptions. If a helper throws in any other kind, the exception
     * propagates out of run() to the executing thread.
     */
    override fun run() {
        when(kind){
            0 -> {
                // These casts, the backendName read and the logger read all run before the try. A
                // failure here is therefore thrown from run(), and the callback is never called.
                val scheduler = target as EventScheduler
                val destination = first as EventDestination
                val backendName = destination.backendName
                val callback = second as ScheduleCallback
                val event = third as Event
                val logger: Logger = EventScheduler.LOGGER
                try {
                    val backend: Backend? = scheduler.backendRegistry.get(backendName)
                    // A missing backend is not treated as an exception here. A warning is logged
                    // and an IllegalArgumentException is handed to the callback rather than
                    // thrown, so runGuarded is never reached for this event.
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onResult(IllegalArgumentException(message))
                    } else {
                        // The backend must be a TransportBackend. If it is not, the
                        // ClassCastException is caught below and reported through the callback
                        // like any other scheduling failure.
                        val decorated = (backend as TransportBackend).decorate(event)
                        val guard: Guard = scheduler.guard
                        // The guarded task carries the decorated event, not the original.
                        // SchedulerTask gets kind 0 along with the scheduler and the destination.
                        val task = SchedulerTask(scheduler, destination, decorated, 0)
                        (guard as EventStore).runGuarded(task)
                        // Passing null to the callback signals success. This line is reached only
                        // after runGuarded has returned without throwing.
                        callback.onResult(null)
                    }
                } catch (e: Exception) {
                    // The exception's message may be null, in which case the logged text ends in
                    // "null". The exception itself still goes to the callback, so the caller sees
                    // the cause.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onResult(e)
                }
            }
            1 -> {
                // Kinds 1 to 4 pass the target and the three arguments straight through in stored
                // order.
                com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter.a(
                    (target as IronSourceNativeAdAdapter),
                    (first as JSONObject),
                    (second as NativeAdSmashListener),
                    (third as String)
                )
            }
            2 -> {
                com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd.b(
                    (target as LevelPlayNativeAd),
                    (first as AdapterNativeAdData),
                    (second as AdapterNativeAdViewBinder),
                    (third as AdInfo)
                )
            }
            3 -> {
                MediaSourceEventListener.EventDispatcher.b(
                    (target as MediaSourceEventListener.EventDispatcher),
                    (first as MediaSourceEventListener),
                    (second as MediaSource.MediaPeriodId),
                    (third as MediaLoadData)
                )
            }
            4 -> {
                com.applovin.impl.a1_2.b(
                    (target as a1_2),
                    (first as com.applovin.impl.adview.a_2),
                    (second as Activity),
                    (third as String)
                )
            }
            5 -> {
                val presenter: h2_2 = target as h2_2
                // Unlike the neighbouring kinds, this one reorders the arguments: second and third
                // come before first.
                com.applovin.impl.h2_2.e(
                    presenter,
                    (second as Activity),
                    (third as AppLovinFullscreenAdViewObserver),
                    (first as ViewGroup)
                )
            }
            6 -> {
                com.applovin.impl.i.a(
                    (target as i),
                    (first as i.b_2),
                    (second as String),
                    (third as String)
                )
            }
            7 -> {
                // The nullable casts let first, second and third be null here, but target must be
                // non-null.
                com.applovin.impl.l2_2.r(
                    target as AppLovinAdViewEventListener,
                    first as AppLovinAd?,
                    second as AppLovinAdView?,
                    third as AppLovinAdViewDisplayErrorCode?
                )
            }
            8 -> {
                MaxFullscreenAdImpl.g(
                    target as MaxFullscreenAdImpl,
                    first as Activity,
                    second as Context,
                    third as com.applovin.impl.h
                )
            }
            9 -> {
                MaxFullscreenAdImpl.d(
                    target as MaxFullscreenAdImpl,
                    first as String,
                    second as String,
                    third as Activity
                )
            }
            10 -> {
                EventServiceImpl.b(
                    target as EventServiceImpl,
                    first as String,
                    second as Map<*, *>,
                    third as Map<*, *>
                )
            }
            11 -> {
                // All three arguments may be null in this kind.
                com.applovin.impl.sdk.c_2.b(
                    target as com.applovin.impl.sdk.c_2,
                    first as File?,
                    second as com.applovin.impl.sdk.c_2.c_3?,
                    third as com.applovin.impl.sdk.c_2.a_2?
                )
            }
            12 -> {
                // Here target holds a String rather than a receiver object, and that string
                // becomes the helper's first parameter.
                com.applovin.impl.sdk.utils.ImageViewUtils.e(
                    target as String,
                    first as com.applovin.impl.sdk.k_2,
                    second as ImageView,
                    third as Uri
                )
            }
            13 -> {
                com.applovin.impl.z1_2.a(
                    target as z1_2,
                    first as String,
                    second as y1,
                    third as JSONObject
                )
            }
            14 -> {
                // Kinds 14 and 15 use the same argument shape for two wrapper classes. first is a
                // Runnable that is handed on to the helper, not run here.
                com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4.c(
                    target as InAppPurchaseBillingClientWrapperV2V4,
                    first as Runnable,
                    second as InAppPurchaseUtils.IAPProductType,
                    third as List<*>
                )
            }
            15 -> {
                com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7.b(
                    target as InAppPurchaseBillingClientWrapperV5V7,
                    first as Runnable,
                    second as InAppPurchaseUtils.IAPProductType,
                    third as List<*>
                )
            }
            16 -> {
                UserMetadata.c(
                    target as UserMetadata,
                    first as String,
                    second as Map<*, *>,
                    third as List<*>
                )
            }
            17 -> {
                // Although the helper belongs to bt, target must be a ts, and both first and third
                // must be Context values.
                com.ironsource.bt.h(
                    target as ts,
                    first as Context,
                    second as vs,
                    third as Context
                )
            }
            18 -> {
                // Kinds 18, 20, 21 and 24 also put something other than the helper's owner into
                // target: a JSONObject, a B_2, a B_2 and an Ad respectively. In each of these
                // kinds the owner sits in first.
                DivParsingHistogramReporterImpl.a(
                    target as JSONObject,
                    first as DivParsingHistogramReporterImpl,
                    second as String,
                    third as String
                )
            }
            19 -> {
                DivStateCacheImpl.c(
                    target as DivStateCacheImpl,
                    first as String,
                    second as String,
                    third as String
                )
            }
            20 -> {
                // Kinds 20 and 21 take the same first three types and differ only in the last
                // argument and in which helper is called.
                com.yandex.mobile.ads.impl.a20.f(
                    target as B_2,
                    first as a20,
                    second as String,
                    third as DivImageDownloadCallback
                )
            }
            21 -> {
                com.yandex.mobile.ads.impl.a20.e(
                    target as B_2,
                    first as a20,
                    second as String,
                    third as ImageView
                )
            }
            22 -> {
                A0_2.a((target as A0_2), (first as String), (second as String), (third as String))
            }
            23 -> {
                // third may be null, but the two strings must not be.
                G0_2.a(
                    target as G0_2,
                    first as String,
                    second as String,
                    third as PluginErrorDetails?
                )
            }
            24 -> {
                com.chartboost.sdk.impl.d.a(
                    target as Ad,
                    first as com.chartboost.sdk.impl.d,
                    second as String,
                    third as String
                )
            }
            25 -> {
                y3.a(
                    target as y3,
                    first as String,
                    second as String,
                    third as StartCallback
                )
            }
            else -> {
                // Every kind not listed, whether 26 and above or negative, lands here. A bad kind
                // still makes this call and fails only if the stored values do not cast. target is
                // again a JSONObject, and the listener sits in second.
                ViewOnClickListener.a(
                    target as JSONObject,
                    first as String,
                    second as ViewOnClickListener,
                    third as String
                )
            }
        }
    }
}
