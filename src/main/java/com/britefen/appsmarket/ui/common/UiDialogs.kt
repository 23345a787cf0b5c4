/*
 * Shows an alert with a title, a message and one OK button, moving the call to the main thread
 * when needed and running the optional action on OK before dismissing.
 */
package com.britefen.appsmarket.ui.common

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.britefen.appsmarket.R
import androidx.appcompat.app.AlertDialog

object UiDialogs {
	fun showInfo(context: Context, @StringRes title: Int = R.string.form_error_title, message: String, action: (() -> Unit)? = null) {
		// Dialogs must be shown from the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// Reposts the same call to the main looper with identical arguments.
			Handler(Looper.getMainLooper()).post {
				showInfo(context, title, message, action)
			}
			return
		}

		// A finishing activity gets no dialog, and its action never runs.
		if (context is Activity && context.isFinishing) {
			return
		}

		AlertDialog.Builder(context, 0)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.ok) { dialog, _ ->
				action?.invoke()
				dialog.dismiss()
			}
			.create()
			.show()
	}
}
