/*
 * Shows an update prompt driven by two arguments, a version string and a forced flag, which the
 * companion factory stores and onCreate and onViewCreated read back. The forced flag chooses the
 * title and message strings, hides the later button and keeps the dialog open after the store is
 * opened. Every teardown of the view calls UpdateManager.onDialogClosed.
 */
package com.britefen.appsmarket.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.britefen.appsmarket.AppResources
import com.britefen.appsmarket.update.UpdateManager

/**
 * Dialog offering to open the Play Store listing of the app when a newer version is available.
 * When `forced` is true the dialog cannot be cancelled
 * (cancelable=false + no "later" button).
 */
class UpdateDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forced = requireArguments().getBoolean(ARG_FORCED)
        // Set in onCreate, before the dialog is shown, so back presses and outside touches cannot
        // cancel a forced prompt.
        isCancelable = !forced
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(AppResources.layout.dialog_update, container, false)

    override fun onDestroyView() {
        // Tell UpdateManager the dialog has been closed.
        UpdateManager.onDialogClosed()
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // A missing version becomes an empty string, so the message still formats.
        val latest = requireArguments().getString(ARG_LATEST).orEmpty()
        val forced = requireArguments().getBoolean(ARG_FORCED)

        val title = v.findViewById<TextView>(AppResources.id.tv_title)
        val message = v.findViewById<TextView>(AppResources.id.tv_message)
        val updateBtn = v.findViewById<Button>(AppResources.id.btn_update_now)
        val laterBtn = v.findViewById<Button>(AppResources.id.btn_later)

        title.text = if (forced) getString(AppResources.string.update_title_forced) else getString(AppResources.string.update_title_optional)
        message.text = if (forced) {
            getString(AppResources.string.update_message_forced, latest)
        } else {
            getString(AppResources.string.update_message_optional, latest)
        }

        laterBtn.visibility = if (forced) View.GONE else View.VISIBLE

        updateBtn.setOnClickListener {
            openStore()
            // A forced dialog stays up, so returning from the store shows it again.
            if (!forced) dismissAllowingStateLoss()
        }
        laterBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun openStore() {
        val pkg = requireContext().packageName
        // For a package named a.b, the link becomes the store details page with id=a.b.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL_FMT.format(pkg)))
        startActivity(intent)
    }

    companion object {
        private const val ARG_LATEST = "latest"
        private const val ARG_FORCED = "forced"
        private const val STORE_URL_FMT = "https://play.google.com/store/apps/details?id=%s"

        /**
         * Passing the values as arguments rather than fields lets them survive the fragment being
         * recreated.
         */
        fun new(latestVersion: String, forced: Boolean): UpdateDialogFragment =
            UpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LATEST, latestVersion)
                    putBoolean(ARG_FORCED, forced)
                }
            }
    }
}
