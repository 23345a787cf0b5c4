/*
 * Shows a FAQ screen of question headers that expand or collapse their answers on tap, with banner
 * and automatic interstitial ads turned on for this activity. The ids of expanded question views
 * are kept in one set. toggle updates it and onSaveInstanceState writes it to the bundle. onCreate
 * reads it back and applies it to every pair before attaching click listeners, so open answers
 * survive recreation such as rotation.
 */
package com.britefen.appsmarket.ui.faq

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.britefen.appsmarket.R
import com.britefen.appsmarket.databinding.ActivityFaqactivityBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.search.SearchActivity

class FAQActivity : BaseActivity() {
    override val enableBanner = true
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer
    override val enableAutoInterstitial: Boolean = true
    private lateinit var binding: ActivityFaqactivityBinding

    /**
     * Keys are question view ids, not answer ids. Because this is a set, a repeated id from the
     * restored array becomes a single entry.
     */
    private val expanded = mutableSetOf<Int>()      // store expanded item IDs
    private val STATE_KEY = "faq_expanded_ids"

    private fun setExpanded(
        question: TextView,
        answer: TextView,
        isExpanded: Boolean,
        animate: Boolean
    ) {
        // toggle decides the next state from this visibility rather than from the set, so the two
        // must stay in step.
        answer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        question.isSelected = isExpanded
        // Screen readers announce the expanded or collapsed state after the question's own text.
        ViewCompat.setStateDescription(question, if (isExpanded)
            getString(R.string.faq_item_expanded) else getString(R.string.faq_item_collapsed))
        // The end drawable switches between the up and down arrows, and the start, top and bottom
        // drawables are cleared with 0.
        question.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isExpanded) R.drawable.ic_drop_up else R.drawable.ic_drop_down,
            0
        )
    }

    private fun toggle(question: TextView, answer: TextView) {
        // Must run before the visibility change below so the transition captures the old layout
        // and animates to the new one.
        TransitionManager.beginDelayedTransition(binding.root) // animate the layout change
        // The next state is the inverse of what is shown now. For example, a GONE answer gives
        // willShow true and adds the question id.
        val willShow = answer.visibility != View.VISIBLE
        setExpanded(question, answer, willShow, animate = true)
        if (willShow) {
            expanded.add(question.id)
        } else {
            expanded.remove(question.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Инициализация View Binding
        binding = ActivityFaqactivityBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // Настройка заголовка FAQ
        binding.mainToolbar.toolbarTitle.text = getString(R.string.faq_title)

        // Настройка кнопки перехода в поиск
        binding.mainToolbar.goSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
            // Finishing here removes the FAQ screen from the back stack, so pressing back from
            // search does not return to it.
            finish()
        }

        // Настройка кнопки возврата
        binding.mainToolbar.goBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }

        // List of (question TextView, answer TextView) pairs
        val items = listOf(
            binding.faqBackgroundTheme to binding.faqBackgroundThemeMsg,
            binding.faqAppLanguage to binding.faqAppLanguageMsg,
            binding.faqPlayLanguage to binding.faqPlayLanguageMsg,
            binding.faqPlayCountry to binding.faqPlayCountryMsg,
            binding.faqErrorNoInternet to binding.faqErrorNoInternetMsg,
            binding.faqErrorNoData to binding.faqErrorNoDataMsg,
            binding.faqRemoveAds to binding.faqRemoveAdsMsg,
            binding.faqInappropriateAdvertisement to binding.faqInappropriateAdvertisementMsg,
            binding.faqContactTeam to binding.faqContactTeamMsg
        )

        // Restore expanded state if any
        savedInstanceState?.getIntArray(STATE_KEY)?.forEach { expanded.add(it) }

        // Apply state without animation
        items.forEach { (q, a) ->
            setExpanded(
                q,
                a,
                isExpanded = expanded.contains(q.id),
                animate = false
            )
        }

        // Attach listeners
        items.forEach { (q, a) ->
            q.setOnClickListener { toggle(q, a) }
        }

        // Lets links inside the contact answer text respond to taps.
        binding.faqContactTeamMsg.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as an int array because Bundle has no set type, and onCreate reads the same key
        // back.
        outState.putIntArray(STATE_KEY, expanded.toIntArray())
    }
}
