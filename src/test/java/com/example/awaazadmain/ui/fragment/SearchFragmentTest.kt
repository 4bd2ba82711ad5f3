/*
 * Drives SearchFragment inside Main over three seeded items. A misspelt title yields a correction
 * offer, and past queries show as recent searches in the focused empty field until cleared. A
 * category chip narrows the results, and a shadowed speech recognizer's result becomes the query.
 * Each text change is followed by 400 ms of looper time before results are read.
 */
package com.example.awaazadmain.ui.fragment

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class SearchFragmentTest {
    /**
     * Maps each seeded id to its title. seed takes (id, type) pairs and asks this map for each
     * title.
     */
    private val titles = mapOf("lib" to "The Midnight Library", "pod" to "Morning Talks", "calm" to "Calm Waves")

    @Test
    fun nearMissSuggestsCategoryFiltersHistoryClearsAndVoiceBecomesTheQuery() {
        // Three different types, so each category chip matches exactly one item.
        seed("lib" to "audiobook", "pod" to "podcast", "calm" to "wellness") { titles.getValue(it) }
        val main = openMain()
        main.findViewById<View>(R.id.tabSearch).performClick()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SearchFragment }
        val field = main.findViewById<EditText>(R.id.etSearch)
        val results = main.findViewById<RecyclerView>(R.id.rvSearchGrid)
        // All three items must show before anything is typed.
        idleUntil { results.isShown && results.titles().size == 3 }
        // Every change is followed by 400 ms of main-looper time, so the search for that text has
        // run before anything is checked.
        fun type(text: String) { field.setText(text); ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS) } // the debounce

        // A near-miss finds the item and offers its title; tapping the offer searches it.
        type("the midnight librery")
        val suggestion = main.findViewById<TextView>(R.id.tvSpellingCorrection)
        // "librery" is one letter off "Library", yet the item is found and its exact title is
        // offered.
        idleUntil { suggestion.isShown && results.titles() == listOf("The Midnight Library") }
        assertEquals("The Midnight Library", suggestion.text.toString())
        // Tapping the offer puts the title into the field. Another 400 ms runs that search, and
        // the offer hides.
        suggestion.performClick()
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        idleUntil { !suggestion.isShown && results.titles() == listOf("The Midnight Library") }
        assertEquals("The Midnight Library", field.text.toString())

        // The queries are kept in recent searches, shown in the empty focused field; clear empties them.
        type("")
        // Focusing the empty field is what brings up the recent searches.
        field.requestFocus()
        val recent = main.findViewById<RecyclerView>(R.id.rvRecentSearches)
        val recentQueries = { (0 until recent.childCount).map { recent.getChildAt(it).findViewById<TextView>(R.id.tvQueryLabel).text.toString() } }
        // Newest first: the corrected title, then the misspelling. The results grid is hidden
        // while recent searches show.
        idleUntil { recent.isShown && recentQueries() == listOf("The Midnight Library", "the midnight librery") && !results.isShown }
        // Leaving the field unused hides them and brings the explore list back.
        results.requestFocus()
        // Moving focus off the field hides the recent searches and brings all three results back.
        idleUntil { !recent.isShown && results.isShown && results.titles().size == 3 }
        field.requestFocus()
        idleUntil { recent.isShown }
        main.findViewById<View>(R.id.btnClearHistory).performClick()
        // An itemCount of 0 shows the history was emptied, not just hidden.
        idleUntil { !recent.isShown && recent.adapter!!.itemCount == 0 }

        // A category chip lists only that category.
        main.findViewById<View>(R.id.chipPodcasts).performClick()
        // The Podcasts chip leaves only the podcast, Morning Talks.
        idleUntil { results.titles() == listOf("Morning Talks") }

        // What the recognizer hears becomes the query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // RECORD_AUDIO is granted before the tap, since the test expects the tap to create a
        // recognizer.
        main.findViewById<View>(R.id.btnVoiceSearch).performClick()
        ShadowLooper.idleMainLooper()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("calm waves")) }
        // Delivers a result bundle to the latest recognizer as if "calm waves" had been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        // The lowercase query is found as "Calm Waves" after the same 400 ms wait.
        idleUntil { field.text.toString() == "calm waves" && results.titles() == listOf("Calm Waves") }
    }
}
