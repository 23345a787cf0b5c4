/*
 * Checks that each FAQ question toggles its own answer and reports the open or closed state to
 * screen readers. The open answers are saved in the instance state and restored when the activity
 * is recreated from that bundle.
 */
package com.britefen.appsmarket.ui.faq

import android.os.Bundle
import android.view.View
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FAQActivityTest : AppTest() {
    @Test
    fun questionsOpenAndCloseTheirAnswersAndOpenOnesStayOpenAfterRecreation() {
        val controller = Robolectric.buildActivity(FAQActivity::class.java).setup()
        val activity = controller.get()
        // Reads through controller.get() each time, so it always queries the activity that the
        // controller currently holds.
        fun answer(id: Int) = controller.get().findViewById<View>(id).visibility
        assertEquals(View.GONE, answer(R.id.faq_background_themeMsg))
        val question = activity.findViewById<View>(R.id.faq_background_theme)
        question.performClick()
        assertEquals(View.VISIBLE, answer(R.id.faq_background_themeMsg))
        // A screen reader reads the question, then its state.
        assertNull(question.contentDescription)
        assertEquals("Answer shown", question.stateDescription)
        activity.findViewById<View>(R.id.faq_background_theme).performClick()
        assertEquals(View.GONE, answer(R.id.faq_background_themeMsg))

        // Only the remove-ads answer is open when the state is saved, because the theme answer was
        // closed again above. After recreation from that bundle, the first shows and the second
        // stays GONE.
        activity.findViewById<View>(R.id.faq_remove_ads).performClick()
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        val again = Robolectric.buildActivity(FAQActivity::class.java).setup(state).get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.faq_remove_adsMsg).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.faq_background_themeMsg).visibility)
    }
}
