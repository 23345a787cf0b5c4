/*
 * Hosts the settings screen: a profile header, a logout button and a SettingsFragment placed in
 * settings_container. The header and logout button start hidden and appear only when FirebaseAuth
 * reports a signed-in user at creation time, filled with that user's name, email and photo. The
 * logout, back and search controls each get a SettingsClickListener with this activity and an
 * index. The ad manager is created and attached in onCreate and released in onDestroy.
 */
package com.britefen.appsmarket

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import core.AdNetworkManager
import core.SettingsFragment
import listeners.SettingsClickListener

class SettingsActivity : AppCompatActivity() {

    lateinit var auth: FirebaseAuth
    lateinit var adNetwork: AdNetworkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView, so the AppSettings theme applies to every
        // view inflated for this screen and for the fragment.
        setTheme(R.style.AppSettings)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_settings)

        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.attach(this)

        Firebase.analytics

        auth = FirebaseAuth.getInstance()

        val profileContent = findViewById<LinearLayout>(R.id.profile_content)
        val profileImage = findViewById<ImageView>(R.id.profile_image)
        val profileName = findViewById<TextView>(R.id.profile_name)
        val profileEmail = findViewById<TextView>(R.id.profile_email)
        val logoutButton = findViewById<Button>(R.id.logout_button)

        // Clears any color filter on the image view, so the loaded profile photo shows in its own
        // colors.
        profileImage.colorFilter = null
        // These views start hidden and become visible only in the signed-in branch below. Without
        // a user, neither the header nor the logout button appears.
        profileContent.visibility = View.GONE
        logoutButton.visibility = View.GONE

        val currentUser = auth.currentUser
        // The user is read only once, here. A sign-out while the screen is open does not hide
        // these views again.
        currentUser?.let { user ->
            profileName.text = user.displayName
            profileEmail.text = user.email
            Glide.with(this)
                .asDrawable()
                .load(user.photoUrl)
                .into(profileImage)
            profileContent.visibility = View.VISIBLE
            logoutButton.visibility = View.VISIBLE
        }

        logoutButton.setOnClickListener(SettingsClickListener(this, 0))

        findViewById<ImageView>(R.id.go_back).setOnClickListener(SettingsClickListener(this, 1))
        findViewById<ImageView>(R.id.go_search).setOnClickListener(SettingsClickListener(this, 2))
        // Replace puts exactly one SettingsFragment in the container after this transaction,
        // removing any fragment already there. This also covers a recreated activity whose
        // fragment the manager restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings_container, SettingsFragment())
            .commit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        adNetwork.destroy()
        super.onDestroy()
    }
}
