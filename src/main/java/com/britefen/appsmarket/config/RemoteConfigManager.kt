package com.britefen.appsmarket.config

import android.content.Context
import androidx.annotation.XmlRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.britefen.appsmarket.R
import kotlinx.coroutines.tasks.await

object RemoteConfigManager {

    /**
     * The instance is looked up on every access rather than held in a field.
     */
    private val rc: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    @Volatile private var defaultsLoaded = false

    /**
     * Registers the XML defaults so every getX() returns a sane value before the first fetch.
     * Idempotent — safe to call multiple times.
     */
    fun loadDefaults(context: Context, @XmlRes xmlRes: Int = R.xml.remote_config_defaults) {
        if (defaultsLoaded) return

        // This runs asynchronously. The flag below is set when the request is issued, not when the
        // defaults are in place.
        rc.setDefaultsAsync(xmlRes)

        defaultsLoaded = true
    }

    /**
     * await throws if the fetch task fails. A true result means newly fetched values were
     * activated.
     */
    suspend fun fetchAndActivate(): Boolean = rc.fetchAndActivate().await()

    // ── String ──────────────────────────────────────────────────────────────

    fun getString(key: String): String = rc.getString(key)

    // ── Boolean ─────────────────────────────────────────────────────────────

    fun getBoolean(key: String): Boolean = rc.getBoolean(key)

    // ── Long ────────────────────────────────────────────────────────────────

    fun getLong(key: String): Long = rc.getLong(key)
}
