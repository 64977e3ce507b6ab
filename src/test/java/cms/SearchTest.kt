package cms

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.main.ViewIds
import app.search.ui.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here
     * and stop shuts it down afterwards.
     */
    private val server: StandInServer = startStandIn()

    @After
    fun stop() = server.stop()

    private fun open(): SearchFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment()
        // commitNow attaches the fragment synchronously, so its view exists when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun types(f: SearchFragment) = f.adapter.items.map { it.getViewType() }

    @Test
    fun hotKeywordsThenSuggestionsAsTypedAndAChosenKeywordIsRemembered() {
        val f = open()
        // Before any history exists the page holds two items, types 0 and 2, and the type-2 item
        // carries the list of hot keywords.
        idleUntil { types(f) == listOf(0, 2) }
        assertEquals(listOf("t-shirt", "sneakers", "bag"), f.adapter.items[1].getData())
        f.requireView().findViewById<EditText>(ViewIds.search_input)!!.setText("T")
        idleUntil { types(f) == listOf(4, 4, 4) }
        assertEquals(listOf("t-shirt", "tank top", "tote bag"), f.adapter.items.map { it.getData() })
        // The padded keyword is stored trimmed as "tote bag", and the later click comes first: the
        // history reads socks, then tote bag.
        f.onKeywordClick(" tote bag ")
        f.onKeywordClick("socks")
        f.requireView().findViewById<EditText>(ViewIds.search_input)!!.setText("")
        assertEquals(listOf("socks", "tote bag"), f.history)
        // After the input is cleared, the two history items (type 1) sit between a 0 and a 5,
        // followed by the 0 and 2 seen when the page opened.
        assertEquals(listOf(0, 1, 1, 5, 0, 2), types(f))
    }

    @Test
    fun longHistoryShowsFiveUntilMoreAndClearEmptiesIt() {
        val f = open()
        (1..7).forEach { f.onKeywordClick("k$it") }
        // Typing and then clearing the input rebuilds the keyword page, so the new history is
        // shown.
        f.requireView().findViewById<EditText>(ViewIds.search_input)!!.setText("x")
        f.requireView().findViewById<EditText>(ViewIds.search_input)!!.setText("")
        idleUntil { types(f).count { it == 1 } == 5 }
        // The type-3 item is the one whose click shows all seven history rows.
        val more = f.adapter.items.indexOfFirst { it.getViewType() == 3 }
        f.onItemClick(f.adapter.items[more], more)
        assertEquals(7, types(f).count { it == 1 })
        val clear = f.adapter.items.indexOfFirst { it.getViewType() == 5 }
        // The type-5 item clears the history, which empties the list and removes every type-1 row.
        f.onItemClick(f.adapter.items[clear], clear)
        assertEquals(emptyList<String>(), f.history)
        assertEquals(0, types(f).count { it == 1 })
    }
}
