/*
 * Shows the signed-in user's account details and offers logout. onCreate first checks Session and
 * sends anyone not logged in to AuthActivity. Otherwise it reads Session.user, loads the avatar
 * with Glide and fills the text views. The toolbar's filter button is hidden, search replaces this
 * screen with SearchActivity, and logout signs out and returns to AuthActivity.
 */
package com.britefen.appsmarket.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.databinding.ActivityProfileBinding
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.search.SearchActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ProfileActivity : BaseActivity() {

    override val enableBanner = true
    override val enableAutoInterstitial = true
    /**
     * bannerContainer reads the lateinit binding, so calling it before onCreate inflates the
     * layout would throw.
     */
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer
    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityProfileBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // Route guarding
        if (!Session.isLoggedIn) {
            // The return skips the rest of onCreate, so the Session.user!! below runs only for a
            // logged-in session.
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
            return
        }

        // TOOLBAR
        binding.toolbarBack.toolbarTitle.setText(R.string.menu_profile)
        binding.toolbarBack.goBack.setOnClickListener { onBackClick(this, it) }
        binding.toolbarBack.goFilter.visibility = View.GONE
        binding.toolbarBack.goSearch.setOnClickListener { onSearchClick(this, it) }

        // Populate profile
        val user = Session.user!!

        val name = user.displayName.orEmpty()
        val email = user.email.orEmpty()
        val uid = user.uid
        val photo = user.photoUrl?.toString().orEmpty()
        // For example, provider ids firebase, google.com and password become "google.com,
        // password", because the firebase entry is dropped. With no providers the text is empty.
        val providers = user.providerData.mapNotNull { it.providerId }.filter { it != "firebase" }.joinToString(", ")

        val verified = user.isEmailVerified
        // Missing metadata falls back to 0, which the display below treats as unknown and shows as
        // "-".
        val created = user.metadata?.creationTimestamp ?: 0L
        val lastLogin = user.metadata?.lastSignInTimestamp ?: 0L

        // The circle-cropped launcher icon shows while the image loads and also stays if loading
        // fails.
        Glide.with(this)
            .load(photo)
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher_round)
            .error(R.mipmap.ic_launcher_round)
            .into(binding.userAvatar)

        // A name that is empty or only whitespace falls back to the unknown-user string.
        binding.userName.text = if(name.isBlank()) { getString(R.string.unknown_user) } else { name }
        binding.userEmail.text = email
        binding.userUid.text = uid
        binding.userProviders.text = providers
        // Only positive timestamps are formatted; 0 or less shows "-".
        binding.userCreated.text =
            if (created > 0) getString(R.string.profile_registered_on, formatTs(created)) else "-"
        binding.userLastLogin.text =
            if (lastLogin > 0) getString(R.string.profile_last_login_on, formatTs(lastLogin)) else "-"
        binding.userEmailVerified.text =
            if (verified) getString(R.string.profile_email_verified_yes) else getString(R.string.profile_email_verified_no)

        binding.btnLogout.setOnClickListener { onLogoutClick(this, it) }
    }

    /**
     * Formats epoch milliseconds with the pattern dd MMM yyyy, HH:mm in the device's default
     * locale and time zone. If formatting throws, it returns the raw number as text.
     */
    private fun formatTs(ts: Long): String =
        try {
            val fmt = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            fmt.format(Date(ts))
        } catch (_: Exception) { "$ts" }

    private fun onSearchClick(activity: ProfileActivity, view: View) {
        // Finishing after the start takes this screen off the back stack, so back from search does
        // not return here.
        activity.startActivity(Intent(activity, SearchActivity::class.java))
        activity.finish()
    }

    private fun onBackClick(activity: ProfileActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
        activity.finish()
    }

    private fun onLogoutClick(activity: ProfileActivity, view: View) {
        // The session is cleared before AuthActivity opens, and finish() keeps back from returning
        // to a profile that is no longer valid.
        Session.signOut()
        activity.startActivity(Intent(activity, AuthActivity::class.java))
        activity.finish()
    }
}
