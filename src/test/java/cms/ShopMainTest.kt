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
        // MainActivity is only built, not set up: it is needed just to handle the intent.
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).get()
        app.main.IntentTargetHandler(main).handleIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("torlanix://ShopHome")))
        val activity = Robolectric.buildActivity(navigation.FragmentHostActivity::class.java,
            org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ShopMainFragmentV2
        idleUntil { fragment.brandData != null }
        // The shop home under the header offers its coupon first.
        lateinit var coupon: androidx.fragment.app.DialogFragment
        // Searches the child fragment manager of the single child fragment for the dialog tagged
        // "coupon", keeping it once found.
        idleUntil { (fragment.childFragmentManager.fragments.singleOrNull()?.childFragmentManager?.findFragmentByTag("coupon")
            as? androidx.fragment.app.DialogFragment)?.also { coupon = it } != null }
        // The coupon is dismissed, and the dismissal run by idling the looper, before the tests
        // touch the header.
        coupon.dismiss()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun popupText(fragment: ShopMainFragmentV2): String {
        fragment.requireView().findViewById<android.view.View>(ViewIds.shop_main_outer_point)!!.performClick()
        // The popup text is read from the latest AlertDialog once the fragment's progressDialog
        // holds a dialog.
        idleUntil { fragment.progressDialog?.dialog != null }
        return (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun headerShowsTheShopAndBrandLinksAndThePopupThePoints() {
        val fragment = open()
        assertEquals("Demo Shop", fragment.requireView().findViewById<TextView>(ViewIds.shop_main_title)!!.text)
        // The two link names are joined by two spaces.
        assertEquals("Brand club  Stores", fragment.requireView().findViewById<TextView>(ViewIds.shop_main_links)!!.text)
        val text = popupText(fragment)
        assertTrue(text, text.startsWith("Your partner points: 320"))
    }

    @Test
    fun aMemberWithoutPartnerPointsGetsTheLinksAlone() {
        CmsRoutesAccess.setOuterPoint(server, null)
        val text = popupText(open())
        // Without an outer point, the popup lists the label and the two links on separate lines
        // instead of a points count.
        assertEquals("Partner points\nBrand club\nStores", text)
    }

    @Test
    fun aLongPressOnTheShopsNameOpensTheHiddenWalletMenu() {
        val fragment = open()
        fragment.requireView().findViewById<android.view.View>(ViewIds.shop_main_title)!!.performLongClick()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Compares the menu's row count with the actions of a freshly built WalletActionDialog, so
        // the expected count follows that class.
        assertEquals(wallet.WalletActionDialog(fragment.requireContext()) { _, _, _ -> }.actions.size, menu.listView.adapter.count)
    }
}
