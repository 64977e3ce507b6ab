/*
 * Checks how page names and incoming links resolve to screens. The tests cover PageType parsing, a
 * navigation-action extra given to MainActivity at launch, and IntentTargetHandler turning view
 * intents into started activities. Each link case reads the started intent from MainActivity's
 * shadow right after handleIntent returns true.
 */
package start

import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import app.badge.NavigationUseCase
import app.search.ui.SearchFragment
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.product.ProductPageActivity
import deeplink.PageAlias
import deeplink.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.main.IntentTargetHandler

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @Test
    fun pageTypesMatchNamesIgnoringCaseAndFallBackToUnknown() {
        // Matching ignores case, so "salepage" gives SalePage. Unknown names and null both fall
        // back to Unknown rather than throwing.
        assertEquals(PageType.SalePage, PageType.from("salepage"))
        assertEquals(PageType.Unknown, PageType.from("NoSuchPage"))
        assertEquals(PageType.Unknown, PageType.from(null))
        assertEquals(PageAlias.todv2, PageAlias.valueOf("todv2"))
    }

    @Test
    fun aBarIconsSearchActionShowsTheSearchPageOnHome() {
        // The action travels as an extra on the launch intent, the same way NavigationUseCase
        // hands it over.
        val intent = Intent().putExtra(NavigationUseCase.EXTRA_ACTION, NavigationAction.NavToSearch.value)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Running the main looper lets the pending fragment transaction commit before
        // content_frame is inspected.
        StartTest.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) is SearchFragment)
    }

    @Test
    fun appSchemeAndWebLinksOpenTheirRegisteredPage() {
        // The activity is only constructed, not set up. That is enough for the handler to start
        // activities through it.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val handler = IntentTargetHandler(main)
        assertTrue(handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://FullUrl/docs"))))
        // For a FullUrl link, the started intent's data is the path after the host, here "docs".
        assertEquals("docs", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/a/b/shophome/1"))))
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://SalePage/101"))))
        val product = shadowOf(main).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, product.component?.className)
        assertEquals(101, product.getIntExtra(ProductPageActivity.EXTRA_SALE_PAGE_ID, 0))
        assertTrue(handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://LoyaltyPoint"))))
        // The loyalty page is opened through a fragment host, which reads the fragment class name
        // from the "navigator.fragment" extra.
        assertEquals(MemberLoyaltyPointFragment::class.java.name, shadowOf(main).nextStartedActivity.getStringExtra("navigator.fragment"))
        // An intent with no action and no data is not handled, and handleIntent returns false.
        assertFalse(handler.handleIntent(Intent()))
    }
}
