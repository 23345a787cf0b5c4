package com.britefen.appsmarket.ui.common

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ads.AdKind
import com.britefen.appsmarket.ads.AdsManager
import java.util.Date

/**
 * Dialog that lists the ad kinds that can be suppressed (banner, native, interstitial)
 * and lets the user watch a rewarded ad to remove one kind for the configured duration.
 *
 * A single rewarded instance is shared by all kinds (see [com.britefen.appsmarket.ads.AdsManager]):
 *  - Not loaded -> the buttons read "Load ad"; tapping one shows "Loading..." on it and starts
 *    prepareReward(). When the load succeeds all buttons read "Watch ad"; if it fails, the tapped
 *    button reads "Retry".
 *  - Loaded -> tapping a kind button shows the rewarded ad for that kind.
 */
class RemoveAdsDialogFragment : DialogFragment() {

	private lateinit var bannerBtn: Button
	private lateinit var nativeBtn: Button
	private lateinit var interBtn: Button

	private lateinit var rowBanner: View
	private lateinit var rowNative: View
	private lateinit var rowInter:  View

	private lateinit var bannerStatus: TextView
	private lateinit var nativeStatus: TextView
	private lateinit var interStatus:  TextView

	private lateinit var allOff:        TextView
	private lateinit var titleBanner:   TextView
	private lateinit var titleNative:   TextView
	private lateinit var titleInter:    TextView

	private lateinit var tintBannerOrig: ColorStateList
	private lateinit var tintNativeOrig: ColorStateList
	private lateinit var tintInterOrig:  ColorStateList

	// Tracks which kind was tapped to load the rewarded instance (single-instance state machine).
	private var loadingKind: AdKind? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View =
		inflater.inflate(R.layout.dialog_remove_ads, container, false)

	override fun onViewCreated(v: View, b: Bundle?) {
		rowBanner = v.findViewById(R.id.row_banner)
		rowNative = v.findViewById(R.id.row_native)
		rowInter  = v.findViewById(R.id.row_inter)
		allOff    = v.findViewById(R.id.tv_all_off)

		bannerBtn = v.findViewById(R.id.btn_banner)
		nativeBtn = v.findViewById(R.id.btn_native)
		interBtn  = v.findViewById(R.id.btn_inter)

		bannerStatus = v.findViewById(R.id.status_banner)
		nativeStatus = v.findViewById(R.id.status_native)
		interStatus  = v.findViewById(R.id.status_inter)

		titleBanner = v.findViewById(R.id.title_banner)
		titleNative = v.findViewById(R.id.title_native)
		titleInter  = v.findViewById(R.id.title_inter)

		// Format the ad-free duration as hours when it is a whole number of hours.
		val mins = AdsManager.adFreeMinutes()
		// Whole hours read as hours, for example 120 -> "2 hours". Other values stay in minutes,
		// for example 90 -> "90 minutes".
		val durationText = if (mins % 60 == 0) {
			val h = mins / 60
			resources.getQuantityString(R.plurals.hours, h, h)
		} else {
			resources.getQuantityString(R.plurals.minutes, mins, mins)
		}
		titleBanner.text = getString(R.string.remove_ads_title_banner, durationText)
		titleNative.text = getString(R.string.remove_ads_title_native, durationText)
		titleInter.text  = getString(R.string.remove_ads_title_inter, durationText)

		// React to reward readiness changes (label flips Load -> Watch).
		AdsManager.setReadyListener { refreshButtons() }

		refreshAll()

		// Save original tints so they can be restored after a retry state.
		tintBannerOrig = bannerBtn.backgroundTintList ?: ColorStateList.valueOf(bannerBtn.currentTextColor)
		tintNativeOrig = nativeBtn.backgroundTintList ?: ColorStateList.valueOf(nativeBtn.currentTextColor)
		tintInterOrig  = interBtn.backgroundTintList ?: ColorStateList.valueOf(interBtn.currentTextColor)

		bannerBtn.setOnClickListener { onKindClicked(AdKind.BANNER) }
		nativeBtn.setOnClickListener { onKindClicked(AdKind.NATIVE) }
		interBtn.setOnClickListener  { onKindClicked(AdKind.INTERSTITIAL) }

		v.findViewById<Button>(R.id.dialog_button).setOnClickListener { dismiss() }

		// Replace the listener: on each load result the buttons switch to Watch or Retry.
		AdsManager.setReadyListener { ready ->
			if (!isAdded) return@setReadyListener
			if (ready) {
				// All three buttons are relabelled, including rows hidden because their kind is
				// suppressed. loadingKind is left as is and gets overwritten by the next load tap.
				labelWatch(bannerBtn, tintBannerOrig)
				labelWatch(nativeBtn, tintNativeOrig)
				labelWatch(interBtn, tintInterOrig)
			} else {
				// Load failed (no fill). Buttons left loading by earlier taps are enabled again, and
				// the last tapped one shows the retry state.
				if (loadingKind != null) refreshButtons()
				when (loadingKind) {
					AdKind.BANNER       -> labelRetry(bannerBtn)
					AdKind.NATIVE       -> labelRetry(nativeBtn)
					AdKind.INTERSTITIAL -> labelRetry(interBtn)
					null -> {}
				}
				// Cleared so a later failure with no tapped kind marks no button.
				loadingKind = null
				Toast.makeText(requireContext(), getString(R.string.remove_ads_msg_no_fill), Toast.LENGTH_SHORT).show()
			}
		}
	}

	private fun onKindClicked(kind: AdKind) {
		// Already suppressed: just refresh the rows.
		if (AdsManager.isSuppressed(kind)) { refreshAll(); return }

		if (AdsManager.isRewardReady()) {
			// A rewarded instance is already loaded; watch it immediately for this kind.
			disableAll()
			val started = AdsManager.startRemoveAds(requireActivity(), kind)
			if (started) dismiss() else { enableAll(); refreshButtons() }
		} else {
			// Not loaded yet -> tapping starts the load and shows the loading state on the tapped button.
			loadingKind = kind
			when (kind) {
				AdKind.BANNER       -> labelLoading(bannerBtn)
				AdKind.NATIVE       -> labelLoading(nativeBtn)
				AdKind.INTERSTITIAL -> labelLoading(interBtn)
			}
			AdsManager.prepareReward()
		}
	}

	/**
	 * The label ignores kind, because all kinds share one rewarded instance.
	 */
	private fun labelFor(kind: AdKind): String =
		if (AdsManager.isRewardReady()) getString(R.string.remove_ads_btn_watch) else getString(R.string.remove_ads_btn_load)

	private fun labelLoading(btn: Button) {
		// Disabled so repeated taps cannot start more loads. A failed load re-enables it through
		// labelRetry.
		btn.isEnabled = false
		btn.text = getString(R.string.remove_ads_btn_loading)
	}

	private fun labelRetry(btn: Button) {
		btn.isEnabled = true
		btn.setText(R.string.remove_ads_btn_retry)
		btn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), com.google.android.material.R.color.design_default_color_error))
	}

	private fun labelWatch(btn: Button, originalTint: ColorStateList) {
		btn.isEnabled = true
		btn.setText(R.string.remove_ads_btn_watch)
		btn.backgroundTintList = originalTint
	}

	private fun enableAll() {
		bannerBtn.isEnabled = true
		nativeBtn.isEnabled = true
		interBtn.isEnabled  = true
	}

	private fun disableAll() {
		bannerBtn.isEnabled = false
		nativeBtn.isEnabled = false
		interBtn.isEnabled  = false
	}

	private fun refreshAll() {
		val sBanner = AdsManager.isSuppressed(AdKind.BANNER)
		val sNative = AdsManager.isSuppressed(AdKind.NATIVE)
		val sInter  = AdsManager.isSuppressed(AdKind.INTERSTITIAL)

		setRowVisible(rowBanner, !sBanner)
		setRowVisible(rowNative, !sNative)
		setRowVisible(rowInter,  !sInter)

		// All three rows are hidden here, so this line is the only content left.
		if (sBanner && sNative && sInter) {
			allOff.visibility = View.VISIBLE
			// Show the time of the latest expiry among the three kinds.
			val latest = listOf(
				AdsManager.suppressionUntil(AdKind.BANNER),
				AdsManager.suppressionUntil(AdKind.NATIVE),
				AdsManager.suppressionUntil(AdKind.INTERSTITIAL),
			).maxOrNull() ?: 0L
			val fmt = DateFormat.getTimeFormat(requireContext())
			allOff.text = getString(R.string.remove_ads_all_cleared, fmt.format(Date(latest)))
		} else {
			allOff.visibility = View.GONE
		}

		if (!sBanner) refreshRow(AdKind.BANNER, bannerStatus, bannerBtn)
		if (!sNative) refreshRow(AdKind.NATIVE, nativeStatus, nativeBtn)
		if (!sInter)  refreshRow(AdKind.INTERSTITIAL, interStatus, interBtn)
	}

	/** Only rows that are VISIBLE get their label refreshed; hidden rows stay hidden. */
	private fun refreshButtons() {
		if (rowBanner.visibility == View.VISIBLE) bannerBtn.text = labelFor(AdKind.BANNER)
		if (rowNative.visibility == View.VISIBLE) nativeBtn.text = labelFor(AdKind.NATIVE)
		if (rowInter.visibility  == View.VISIBLE) interBtn.text  = labelFor(AdKind.INTERSTITIAL)
		// All three buttons are enabled, even those in hidden rows.
		enableAll()
	}

	private fun setRowVisible(row: View, visible: Boolean) {
		row.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun refreshRow(kind: AdKind, status: TextView, button: Button) {
		status.setText(R.string.remove_ads_status_active)
		button.text = if (AdsManager.isRewardReady()) getString(R.string.remove_ads_btn_watch) else getString(R.string.remove_ads_btn_load)
		button.isEnabled = true
	}

	override fun onResume() {
		super.onResume()
		// Refresh on resume in case time elapsed or readiness changed while dialog was in background.
		refreshAll()
	}

	override fun onDestroyView() {
		// Cleared before the views go away so AdsManager no longer calls into this fragment or its
		// buttons.
		AdsManager.setReadyListener(null)
		super.onDestroyView()
	}
}
