package product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.product.ProductPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import start.StartTest

@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    private val server = StandInServer()
    private lateinit var controller: ActivityController<ProductPageActivity>

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        app.cms.CmsPreferences.instance = app.cms.CmsPreferences(org.robolectric.RuntimeEnvironment.getApplication(), true)
        System.setProperty("torlanix.api.url", "http://localhost:${server.start(0)}/")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(salePageId: Int): ProductPageActivity {
        controller = Robolectric.buildActivity(ProductPageActivity::class.java, ProductPageActivity.newIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), salePageId)).setup()
        val activity = controller.get()
        StartTest.await { activity.salePage.value }
        StartTest.idle()
        return activity
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun salePageShowsFromTheStandIn() {
        val activity = open(101)
        val list = activity.findViewById<RecyclerView>(app.main.ViewIds.product_first_screen_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val shown = texts(list)
        println(shown)
        assertTrue(shown.contains("Cotton tee"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() {
        val server = StandInServer()
        System.setProperty("torlanix.api.url", "http://localhost:${server.start(0)}/")
        val r = com.torlanix.base.api.TorlaNixApiClientV2.getCdnService().getSalePageV2Info(0, "101", "Full", "AndroidApp", true).blockingFirst()
        println("PROBE " + r.returnCode + " " + r.data?.Title)
        val o = com.torlanix.base.api.TorlaNixApiClientV2.getCdnService().getRegularSalePageSetting(1, 101).blockingFirst()
        println("PROBE2 " + o.returnCode)
        server.stop()
    }
}
