package com.britefen.appsmarket.update

import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.britefen.appsmarket.ui.common.UpdateDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows the update dialog when the Remote Config version differs from the
 * installed versionName. Past the configured deadline the dialog is forced.
 */
object UpdateManager {

    private const val RC_KEY_DEADLINE = "app_update_deadline"
    private const val RC_KEY_VERSION = "app_version"

    /**
     * Volatile so isShowing sees the latest value from any thread.
     */
    @Volatile
    private var showing = false

    /**
     * Limits the optional dialog to once per process. A forced dialog does not set or check this
     * flag.
     */
    private val shownThisSession = AtomicBoolean(false)

    fun isShowing(): Boolean = showing

    /**
     * Returns true if a deadline is configured and the current time is at or past it.
     */
    private fun isPastDeadline(config: FirebaseRemoteConfig): Boolean {
        // If no deadline is configured, the dialog is never forced.
        val deadline = config.getString(RC_KEY_DEADLINE).trim()
        if (deadline.isEmpty()) return false
        // A deadline in neither format is treated as if none were set.
        val deadlineMillis = parseDateMillis(deadline) ?: return false
        return System.currentTimeMillis() >= deadlineMillis
    }

    /**
     * Parses the date with the first pattern that accepts it; null if none does.
     */
    private fun parseDateMillis(value: String): Long? {
        // Patterns are tried in order. Non-lenient parsing rejects out-of-range fields such as
        // month 13. Times are midnight in the device time zone.
        for (pattern in listOf("yyyy-MM-dd", "dd/MM/yyyy")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                return format.parse(value)?.time
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        return null
    }

    /**
     * Returns true if the dialog was shown (or was already on screen).
     * Returns false when there is nothing to show: no version published,
     * already up to date, or already shown this session without a passed deadline.
     */
    fun maybeShow(activity: FragmentActivity): Boolean {
        val rc = FirebaseRemoteConfig.getInstance()
        val remote = rc.getString(RC_KEY_VERSION).trim()
        if (remote.isEmpty()) return false

        // This is a plain string comparison, so any difference counts as an update, even a lower
        // remote version.
        if (currentVersion(activity) == remote) return false

        val pastDeadline = isPastDeadline(rc)

        if (!pastDeadline && shownThisSession.get()) return false

        // The dialog is already on screen, so report it as shown without adding a duplicate.
        if (activity.supportFragmentManager.findFragmentByTag("update_dialog") != null) {
            return true
        }

        showing = true
        UpdateDialogFragment.new(remote, pastDeadline)
            .show(activity.supportFragmentManager, "update_dialog")
        if (!pastDeadline) shownThisSession.set(true)
        return true
    }

    fun onDialogClosed() {
        showing = false
    }

    @Suppress("DEPRECATION")
    private fun currentVersion(activity: FragmentActivity): String {
        val pm = activity.packageManager
        val pkg = activity.packageName
        // API 33 deprecated the int-flags overload.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
        } else {
            pm.getPackageInfo(pkg, 0)
        }
        // A null versionName becomes "", which never matches a non-empty remote version.
        return info.versionName ?: ""
    }
}
