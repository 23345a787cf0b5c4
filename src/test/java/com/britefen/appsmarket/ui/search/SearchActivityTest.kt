/*
 * Checks the search screen. A term passed in the intent or typed into the field lists the apps
 * that match it. A search answered late can't overwrite a newer one. Blank terms do nothing,
 * unknown terms and an unreachable server show no_data, and try again repeats the last search.
 * When offline, the screen shows no_internet.
 */
package com.britefen.appsmarket.ui.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : AppTest() {

    /**
     * With a term, EXTRA_TERM starts a search during setup. There is no wait here, so callers wait
     * for the results themselves.
     */
    private fun launch(term: String? = null): SearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
        if (term != null) intent.putExtra("EXTRA_TERM", term)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun SearchActivity.titles() = rowTexts(findViewById(R.id.recyclerApps), R.id.tvTitle)

    private fun SearchActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Types [term] and searches with the keyboard's action, or with the search icon. */
    private fun SearchActivity.search(term: String, icon: Boolean = false) {
        val field = findViewById<EditText>(R.id.search_keyword)
        field.setText(term)
        if (icon) findViewById<View>(R.id.go_search).performClick() else field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A hidden progress bar is taken as the sign that the search has finished.
        waitUntil { findViewById<View>(R.id.progressBar).visibility == View.GONE }
    }

    @Test
    fun aTermPassedInOrTypedListsTheAppsThatCarryIt() {
        val activity = launch("puzzle")
        waitUntil { activity.shows(R.id.recyclerApps) }
        // The passed term is also placed in the search field.
        assertEquals("puzzle", activity.findViewById<EditText>(R.id.search_keyword).text.toString())
        assertEquals(listOf("Block Puzzle Classic"), activity.titles())

        activity.search("tools", icon = true)
        // Bright Flashlight matches tools without the word in its title, so matching looks beyond
        // titles. SCANNER matching Doc Scanner Pro shows that case is ignored.
        assertEquals(listOf("Bright Flashlight", "File Manager Plus"), activity.titles())
        activity.search("SCANNER")
        assertEquals(listOf("Doc Scanner Pro"), activity.titles())
    }

    @Test
    fun theLastSearchKeepsItsResultsWhenAnEarlierOneIsAnsweredLater() {
        val activity = launch()
        // The first search, for puzzle, is held while the search for tools completes. After puzzle
        // is released and settled, the tools results must remain.
        val puzzle = hold("search/puzzle")
        val field = activity.findViewById<EditText>(R.id.search_keyword)
        field.setText("puzzle")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        activity.search("tools")
        puzzle.countDown()
        settle()
        assertEquals(listOf("Bright Flashlight", "File Manager Plus"), activity.titles())
    }

    @Test
    fun blankTermsAreIgnoredUnknownOnesShowNoDataAndTryAgainRepeatsTheLastSearch() {
        // Blank terms, whether passed in or typed, start no search. No no_data shows and the list
        // stays empty.
        val activity = launch("   ")
        activity.search("  ")
        assertEquals(false, activity.shows(R.id.no_data))
        assertEquals(emptyList<String>(), activity.titles())

        activity.search("zzzz")
        assertEquals(true, activity.shows(R.id.no_data))

        // With the server stopped but the device online, the screen reports no_data, not
        // no_internet. After server.port(), try again repeats the last term, tools.
        stopServer()
        activity.search("tools")
        assertEquals(true, activity.shows(R.id.no_data))
        server.port()
        activity.findViewById<View>(R.id.try_again).performClick()
        waitUntil { activity.shows(R.id.recyclerApps) }
        assertEquals(listOf("Bright Flashlight", "File Manager Plus"), activity.titles())

        // When offline, no_internet replaces no_data.
        setOnline(false)
        stopServer()
        activity.search("notes")
        assertEquals(true, activity.shows(R.id.no_internet))
        assertEquals(false, activity.shows(R.id.no_data))
    }
}
