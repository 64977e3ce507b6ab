/*
 * Opens product pages for the tests. Constructing it starts a fresh server, sets CmsPreferences
 * and registers the product routes; stop shuts the server down. open navigates the sale page
 * route, builds the activity from the recorded intent and waits until the sale page has loaded.
 * capture swaps named routes for recorders that append to opened. The companion helpers lay a list
 * out tall, collect visible texts and tap by text.
 */
package product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsPreferences
import com.torlanix.product.ProductPageActivity
import coupon.CouponDialogFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import router.RouteBuilder
import router.Router
import standin.ProductRoutes
import standin.StandInServer
import start.StandInTestServer
import start.StartTest

/** Opens product pages as the app does (by the sale page route) against a fresh stand-in server. */
class ProductScreens {
    val server = StandInServer()
    /**
     * Re-read from the server on every access, so it always reflects the current store.
     */
    val store get() = ProductRoutes.part(server.store())
    /**
     * Route name and arguments, one entry per captured navigation, in the order they happened.
     */
    val opened = mutableListOf<Pair<String, Bundle>>()

    init {
        StandInTestServer.start(server)
        CmsPreferences.instance = CmsPreferences(RuntimeEnvironment.getApplication(), true)
        ProductPageActivity.registerRoutes()
    }

    /** Records routes of other parts' screens (promotions, store stock, brands ...) when opened. */
    fun capture(vararg names: String) = names.forEach { name -> Router.register(name) { _, args -> opened += name to args } }

    fun open(salePageId: Int): ProductPageActivity {
        val app = RuntimeEnvironment.getApplication()
        // Navigating only records the started intent with Robolectric; the activity is then built
        // from that intent.
        RouteBuilder.build(CouponDialogFactory, salePageId).navigate(app)
        val intent = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        // Returns once salePage holds a value. idle then runs the work posted after loading, so
        // rows are in place before the test reads them.
        StartTest.await { activity.salePage.value }
        StartTest.idle()
        return activity
    }

    fun stop() = server.stop()

    companion object {
        fun list(root: View, id: Int): RecyclerView = root.findViewById<RecyclerView>(id).apply {
            // Laid out 30000 pixels tall so every row is bound at once and can be reached without
            // scrolling.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 30000)
        }

        fun texts(view: View): List<String> = when {
            // Subtrees that are not visible contribute nothing, and blank texts are dropped.
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        // Searches depth-first and returns the first TextView whose whole text equals the given
        // string.
        private fun find(view: View, text: String): View? = when (view) {
            is TextView -> view.takeIf { it.text?.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }

        /** Taps the text as a user would: the nearest view around it that hears taps. */
        fun tapRow(list: View, text: String) {
            var view: View = find(list, text) ?: error("no $text")
            // Once a listener is found, the click is performed and idle runs whatever it posted.
            while (!view.hasOnClickListeners()) view = view.parent as View
            view.performClick()
            StartTest.idle()
        }
    }
}
