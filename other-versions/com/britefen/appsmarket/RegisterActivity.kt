/*
 * Hosts the registration screen. Its three form controls each get a RegisterClickListener built
 * with this activity and an index, and those listeners can use auth and showErrorMessage. onStart
 * sends anyone already signed in straight on to MainActivity, so this screen stays open only for
 * signed-out users.
 */
package com.britefen.appsmarket

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import listeners.RegisterClickListener

class RegisterActivity: AppCompatActivity() {

    lateinit var auth: FirebaseAuth

    /**
     * Shows the string resource `type` in the alert_error layout inside a transparent Snackbar
     * with zero padding, so only the custom view is visible. The view is inserted at index 0,
     * before the Snackbar's own children. R.id.main_container must be present in
     * activity_register.
     */
    fun showErrorMessage(type: Int) {
        val snackbar = Snackbar.make(findViewById<View>(R.id.main_container), "", Snackbar.LENGTH_LONG)
        val view = layoutInflater.inflate(R.layout.alert_error, null)
        view.findViewById<TextView>(R.id.alert_message).setText(type)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(
            0,
            0,
            0,
            0
        )
        snackbarLayout.addView(view, 0)
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_register)
        // This field must be set before onStart reads auth.currentUser, and onCreate always runs
        // before onStart.
        auth = FirebaseAuth.getInstance()

        Firebase.analytics

        findViewById<TextView>(R.id.form_close).setOnClickListener(RegisterClickListener(this, 0))
        findViewById<TextView>(R.id.form_login).setOnClickListener(RegisterClickListener(this, 1))
        findViewById<TextView>(R.id.form_register).setOnClickListener(RegisterClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()

        val currentUser = auth.currentUser
        // Calling finish after starting MainActivity removes this screen from the back stack. With
        // a null user, nothing happens.
        if (currentUser != null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
