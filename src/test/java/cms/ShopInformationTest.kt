package cms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cms.AppConfig
import com.torlanix.shopinformation.ShopInformationTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShopInformationTest {
    private val server: StandInServer = startStandIn()

    @After
    fun stop() {
        server.stop()
        // Restored so later tests read shop 1 again.
        AppConfig.shopId = 1
    }

    private fun open(args: Bundle?): ShopInformationTabFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShopInformationTabFragment().apply { arguments = args }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun tabsComeFromTheShopInformationAndTheDefaultTabIsShown() {
        // This argument selects the default tab by its type string.
        val fragment = open(Bundle().apply { putString("shop_information_default_tab", "shop_information_type_customer_service") })
        // The adapter is set only once the answer has built the tabs.
        idleUntil { fragment.mViewPager.adapter != null }
        assertEquals(3, fragment.mTabLayout.tabCount)
        assertEquals("Customer service", fragment.mTabLayout.getTabAt(2)!!.text)
        // Customer service is the third tab, index 2, so that is the current page.
        assertEquals(2, fragment.mViewPager.currentItem)
        assertEquals(android.view.View.GONE, fragment.mProgressBar.visibility)
    }

    @Test
    fun anUnknownShopShowsNoTabs() {
        AppConfig.shopId = 99
        val fragment = open(null)
        // There is no condition to wait for here, so the sleep gives the background call time to
        // answer before the looper runs.
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(null, fragment.mViewPager.adapter)
        // With no tabs the progress bar stays visible.
        assertEquals(android.view.View.VISIBLE, fragment.mProgressBar.visibility)
    }
}
