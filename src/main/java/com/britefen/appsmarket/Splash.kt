/*
 * Shows the splash layout edge to edge, then after a two-second delay opens MainActivity and
 * closes itself.
 */
package com.britefen.appsmarket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import com.britefen.appsmarket.databinding.ActivitySplashBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.main.MainActivity

class Splash : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Wait two seconds before navigating to the main screen, unless the splash is gone by then
        Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing && !isDestroyed) navigateToMainAndFinish() }, 2000)
    }

    /**
     * Calling finish right after startActivity removes the splash from the back stack, so pressing
     * back in MainActivity does not return here.
     */
    private fun navigateToMainAndFinish() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
