/*
 * Checks the store-list screen under Robolectric against a Backend that each test instance creates
 * and stop() shuts down after every test. Both list tests open the screen through a deep link and
 * call Backend.await, which waits until its lambda returns non-null. They then drive the
 * fragment's views. The first test checks the row order and a two-step pick dialog that narrows
 * the list and retitles the header. The second checks the comparator's domestic-first rule and the
 * phone span's two paths: a toast when nothing can dial, and a dial intent once a dialer resolves.
 */
package lists

import android.content.Intent
import android.widget.TextView
import app.main.ViewIds
import app.pelsato.location.StoreDistanceComparator
import app.pelsato.location.StoreListAdapter
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StoreListTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    private fun open(): O2OLocationListFragment {
        // single() fails unless the host holds exactly one fragment, so the link must resolve to
        // the list fragment alone.
        return Backend.openLink("torlanix://LocationList").supportFragmentManager.fragments.single() as O2OLocationListFragment
    }

    private fun names(adapter: StoreListAdapter) = adapter.locations.map { it.name }

    @Test
    fun storesAreListedByDistanceThenByCityAndArea() {
        val fragment = open()
        // takeIf turns an empty list into null, so await keeps waiting until the first load has
        // filled the adapter.
        Backend.await { fragment.adapter.locations.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Da'an store", "Xinyi store", "Taichung store"), names(fragment.adapter))
        assertEquals(fragment.getString(app.main.StringRes2.o2o_newlocation_header_left), fragment.binding.headerTitle.text.toString())

        fragment.binding.selectButton.performClick()
        Backend.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        // Two picks in a row, item 1 and then item 2; the expected header afterwards reads as the
        // picked labels run together.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        // This waits until the filter leaves exactly one store, not merely until the list changes.
        Backend.await { fragment.adapter.locations.takeIf { names(fragment.adapter) == listOf("Xinyi store") } }
        assertEquals("TaipeiXinyi", fragment.binding.headerTitle.text.toString())
    }

    @Test
    fun domesticStoresComeFirstAndPhoneRowsDial() {
        val near = LocationListDataList(name = "far but domestic", latitude = "22.6", longitude = "120.3", domestic = 1)
        val abroad = LocationListDataList(name = "near but abroad", latitude = "25.04", longitude = "121.55", domestic = 0)
        // The abroad store sits nearer, yet compare returns -1 for the domestic one, so the
        // domestic flag outranks distance.
        assertEquals(-1, StoreDistanceComparator().compare(near, abroad))

        val fragment = open()
        Backend.await { fragment.adapter.locations.takeIf { it.isNotEmpty() } }
        // Robolectric only attaches row views after an explicit measure and layout; without them
        // getChildAt(0) would be null.
        fragment.binding.list.measure(1080, 1920)
        fragment.binding.list.layout(0, 0, 1080, 1920)
        val phone = fragment.binding.list.getChildAt(0).findViewById<TextView>(ViewIds.o2o_store_phone)
        // single() also asserts that the phone text carries exactly one dial span.
        val span = (phone.text as android.text.Spanned).getSpans(0, phone.text.length, app.pelsato.location.PhoneDialSpan::class.java).single()
        span.onClick(phone)
        // No activity resolves ACTION_DIAL yet, so the click shows this toast instead of starting
        // anything.
        assertEquals("This device cannot make phone calls", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val dialer = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "dialer"; name = "Dialer" }
        }
        // The resolver is registered for exactly this tel: URI, so the second click finds a
        // dialer.
        shadowOf(fragment.requireContext().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:02-1111-0001")), dialer)
        span.onClick(phone)
        // generateSequence stops at the first null, draining every activity started so far.
        val started = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.toList()
        assertEquals("tel:02-1111-0001", started.single { it.action == Intent.ACTION_DIAL }.dataString)
    }
}
