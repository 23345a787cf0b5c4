/*
 * Shows the signed-in user's name, email and photo, taken from FirebaseAuth once when the activity
 * is created. The logout button gets a CloseClickListener built with this activity and index 8.
 */
package com.britefen.appsmarket

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import handlers.CloseClickListener

class ProfileActivity : AppCompatActivity() {

    lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_profile)
        auth = FirebaseAuth.getInstance()

        val profileImage = findViewById<ImageView>(R.id.profile_image)
        val profileName = findViewById<TextView>(R.id.profile_name)
        val profileEmail = findViewById<TextView>(R.id.profile_email)
        val logoutButton = findViewById<Button>(R.id.logout_button)

        val currentUser = auth.currentUser
        // When nobody is signed in, the three views keep whatever the layout gives them and no
        // image load starts.
        currentUser?.let { user ->
            profileName.text = user.displayName
            profileEmail.text = user.email
            // Glide ties the request to this activity's lifecycle and fills profileImage
            // asynchronously.
            Glide.with(this)
                .asDrawable()
                .load(user.photoUrl)
                .into(profileImage)
        }

        val clickListener = CloseClickListener(this, 8)
        logoutButton.setOnClickListener(clickListener)
    }
}
