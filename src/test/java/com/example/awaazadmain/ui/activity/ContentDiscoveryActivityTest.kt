/*
 * Robolectric tests for `ContentDiscoveryActivity`, opened with a "section_type" extra as Home's
 * explore buttons do. `open` builds the activity and idles until the grid's adapter holds the
 * expected count, so each test starts from a loaded list. The tests cover the trending section and
 * its tap into the player, the loading spinner stopping on an empty section, and the
 * "discover_all" section loading more items when scrolled.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.viewmodel.HomeViewModel
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.seed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class ContentDiscoveryActivityTest {

    /** Opens the screen as Home's explore buttons do; returns it and its list once it shows [count] items. */
    private fun open(section: String, count: Int): Pair<ContentDiscoveryActivity, RecyclerView> {
        // The "section_type" extra chooses which section the screen loads.
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentDiscoveryActivity::class.java).putExtra("section_type", section)
        val screen = Robolectric.buildActivity(ContentDiscoveryActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvContentGrid)
        // Waiting on the exact item count also waits for the asynchronous store reads to arrive.
        idleUntil { list.adapter!!.itemCount == count }
        return screen to list
    }

    @Test
    fun trendingListsTheSectionAndATapOpensThePlayer() {
        // Three items are stored; the list below expects "p1" in the first row.
        seed("old" to "music", "p1" to "podcast", "m1" to "music")
        val (screen, list) = open("trending", 3)
        assertEquals("Trending Echoes", screen.findViewById<TextView>(R.id.tvSectionTitle).text.toString())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Title p1", first.findViewById<TextView>(R.id.tvTitle).text.toString())

        first.performClick()
        // The tap starts the player and passes the tapped item as a serializable "content" extra.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals("p1", (started.getSerializableExtra("content") as AudioContent).id)
    }

    @Test
    fun aSectionLeftEmptyStopsItsSpinner() {
        // Nothing is seeded, so the recommended section ends with no items.
        val (screen, _) = open("recommended", 0)
        // A `ViewModelProvider` scoped to the activity returns the same `HomeViewModel` instance
        // the screen uses.
        val home = ViewModelProvider(screen, AwaazViewModelFactory(screen.application))[HomeViewModel::class.java]
        val spinner = screen.findViewById<View>(R.id.pbLoading)
        // The loading flag must clear and the spinner must be hidden, even though no items
        // arrived.
        idleUntil { !home.homeState.value.isLoading && spinner.visibility == View.GONE }
    }

    @Test
    fun discoverAllPagesInMoreOnScroll() {
        // This seeds 52 items, c00 to c51.
        seed(*Array(52) { "c%02d".format(it) to "music" })
        // The first page shows 50 of them.
        val (_, list) = open("discover_all", 50)
        // Scrolling to the last loaded row triggers the next page, which brings in the remaining
        // 2.
        list.scrollToPosition(49)
        idleUntil { list.adapter!!.itemCount == 52 }
    }
}
