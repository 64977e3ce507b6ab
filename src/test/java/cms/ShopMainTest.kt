package cms

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.main.ViewIds
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.CmsRoutesAccess
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShopMainTest {
    private val server: StandInServer = startStandIn()

    @After
    fun stop() = server.stop()

    private fun open(): ShopMainFragmentV2 {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShopMainFragmentV2()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.brandData != null }
        return fragment
    }

    private fun popupText(fragment: ShopMainFragmentV2): String {
        fragment.requireView().findViewById<android.view.View>(ViewIds.shop_main_outer_point)!!.performClick()
        idleUntil { fragment.progressDialog?.dialog != null }
        return (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun headerShowsTheShopAndBrandLinksAndThePopupThePoints() {
        val fragment = open()
        assertEquals("Demo Shop", fragment.requireView().findViewById<TextView>(ViewIds.shop_main_title)!!.text)
        assertEquals("Brand club  Stores", fragment.requireView().findViewById<TextView>(ViewIds.shop_main_links)!!.text)
        val text = popupText(fragment)
        assertTrue(text, text.startsWith("Your partner points: 320"))
    }

    @Test
    fun aMemberWithoutPartnerPointsGetsTheLinksAlone() {
        CmsRoutesAccess.setOuterPoint(server, null)
        val text = popupText(open())
        assertEquals("Partner points\nBrand club\nStores", text)
    }
}
