package observer

import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.coupon.view.ServiceBridge
import app.main.MainViewModel
import app.ui.observers.LiveDataWrapper
import com.google.android.material.chip.Chip
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdItem
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.sku.RegularOrderTimesLayout
import navigation.FragmentHostActivity
import navigation.FragmentRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import product.ProductScreens
import start.StandInTestServer
import start.StartTest.Companion.await
import start.StartTest.Companion.idle

/** Kinds 0, 3 to 7: the single-shot wrapper, the password reset, the coupon selector, the popup ad and the regular-order times. */
@RunWith(RobolectricTestRunner::class)
class SmallHostsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun host(fragment: Class<out androidx.fragment.app.Fragment>, args: android.os.Bundle? = null): FragmentHostActivity {
        FragmentRoute.forClass(fragment).apply { arguments = args }.open(app)
        return Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun aWrappedValueReachesOneObserverOnce() {
        val activity = host(CouponSelectorFragment::class.java)
        val event = LiveDataWrapper<String>()
        val seen = mutableListOf<String>()
        // The value is set before any observer attaches, yet the first observer still gets "reset"
        // and later "again". The second observer gets neither, so the wrapper hands each value to
        // one observer.
        event.value = "reset"
        event.observe(activity, Observer { seen += "first $it" })
        event.observe(activity, Observer { seen += "second $it" })
        event.value = "again"
        assertEquals(listOf("first reset", "first again"), seen)
    }

    @Test
    fun aForcedPasswordResetTellsTheHomeScreen() {
        val server = StandInTestServer.start()
        val activity = host(ForceResetPasswordFragment::class.java, android.os.Bundle().apply {
            putString(ForceResetPasswordFragment.EXTRA_CODE, "M1001")
            putString(ForceResetPasswordFragment.EXTRA_LABEL, "Member")
        })
        val page = activity.supportFragmentManager.fragments.single() as ForceResetPasswordFragment
        val root = page.requireView() as android.view.ViewGroup
        (root.getChildAt(0) as EditText).setText("wrong")
        (root.getChildAt(1) as EditText).setText("newpassword1")
        // Root children 0 and 1 are cast as the two fields and child 2 is clicked as submit, so
        // reordering the layout breaks this test.
        root.getChildAt(2).performClick()
        await { page.message.text.takeIf { it.isNotEmpty() } }
        // The wrong current password only fills the page message and leaves passwordReset empty,
        // so the home screen is told nothing on failure.
        assertEquals(null, ViewModelProvider(activity)[MainViewModel::class.java].passwordReset.value)
        (root.getChildAt(0) as EditText).setText("secret1")
        root.getChildAt(2).performClick()
        // After the right password, passwordReset gets a value and ServiceBridge holds the code
        // and label that came in the arguments.
        await { ViewModelProvider(activity)[MainViewModel::class.java].passwordReset.value }
        assertEquals(listOf("M1001", "Member"), listOf(ServiceBridge.getInstance().code, ServiceBridge.getInstance().label))
        server.stop()
    }

    @Test
    fun couponSelectorShowsTheEmptyNoteThenClearsACodeOnceACouponIsPicked() {
        val server = StandInTestServer.start()
        val page = host(CouponSelectorFragment::class.java).supportFragmentManager.fragments.single() as CouponSelectorFragment
        val mine = await { page.coupons.value }
        // The server's own coupon list decides the first state. After that the test sets coupons
        // directly to drive the empty and filled cases.
        assertEquals(if (mine.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE, page.emptyView.visibility)
        page.coupons.value = emptyList()
        assertEquals(android.view.View.VISIBLE, page.emptyView.visibility)
        assertEquals(android.view.View.GONE, page.list.visibility)
        val coupon = com.torlanix.data.model.cytero.v2.Coupon(couponId = 7, displayText = "10% off")
        page.coupons.value = listOf(coupon)
        assertEquals(android.view.View.GONE, page.emptyView.visibility)
        // The click on root child 1 is expected to pick the coupon, clear the typed code and show
        // the coupon's display text in chosenView.
        page.codeField.setText("7")
        (page.requireView() as android.view.ViewGroup).getChildAt(1).performClick()
        assertEquals("", page.codeField.text.toString())
        assertEquals("10% off", page.chosenView.text.toString())
        server.stop()
    }

    @Test
    fun thePopupAdSizesItsPictureToThePopup() {
        val activity = host(CouponSelectorFragment::class.java)
        val ad = PopupAd(activity, PopupAdWrapper("ad-1", listOf(PopupAdItem("//cdn/ad.png", "torlanix://SalePage/101"))))
        ad.show()
        // Laying out the container at 600 by 600 gives it a width, so the image's layout width can
        // be compared with it after idle().
        ad.binding.container.layout(0, 0, 600, 600)
        idle()
        assertTrue(ad.dialog.isShowing)
        assertTrue(ad.binding.container.width > 0)
        assertEquals(ad.binding.container.width, ad.binding.image.layoutParams.width)
    }

    @Test
    fun aRegularOrderOffersItsNumberOfDeliveries() {
        val screens = ProductScreens()
        val activity = screens.open(102)
        activity.showSkuDialog(null)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment
        val times = find(dialog.requireView())!!
        assertEquals(android.view.View.VISIBLE, times.visibility)
        // The regular-order layout for product 102 holds six delivery-count chips. Clicking the
        // third one checks it.
        assertEquals(6, times.chips.childCount)
        (times.chips.getChildAt(2) as Chip).performClick()
        assertTrue((times.chips.getChildAt(2) as Chip).isChecked)
        screens.stop()
    }

    /**
     * Depth-first search over the view tree. It returns the first RegularOrderTimesLayout found,
     * or null when the tree has none.
     */
    private fun find(view: android.view.View): RegularOrderTimesLayout? = when (view) {
        is RegularOrderTimesLayout -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
