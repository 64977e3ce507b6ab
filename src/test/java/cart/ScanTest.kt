/*
 * Checks the scan result screen, which draws with Compose, by reading its semantics tree instead
 * of views. scan builds the screen from intent extras for a name, a code, an optional link and a
 * note text, then idles so composition finishes. nodes walks every semantics node from the root
 * owned by the ComposeView, and texts joins each node's Text values.
 */
package cart

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torlanix.module.shoppingcart.ui.CartPages
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import deeplink.DeepLinkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.DeepLinkRouter
import scan.ScanResultActivity

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Test
    fun scannedProductLinksToItsStorePageOrShowsItsNote() {
        val linked = scan("torlanix://shoppingcart", "")
        assertTrue(texts(linked).containsAll(listOf("Cotton tee", "Barcode 4710000000011", "Online store›")))
        // Invoking the first clickable node's OnClick action must start the link's target, here
        // the shopping cart screen.
        nodes(linked).first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(linked).nextStartedActivity.component?.className)

        // With a null link the screen shows the note text instead, and no node may be clickable.
        val plain = scan(null, "Sold in stores only")
        assertTrue(texts(plain).contains("Sold in stores only"))
        assertFalse(nodes(plain).any { it.config.contains(SemanticsActions.OnClick) })
    }

    private fun scan(link: String?, content: String): ScanResultActivity {
        val intent = Intent().putExtra(ScanResultActivity.EXTRA_NAME, "Cotton tee").putExtra(ScanResultActivity.EXTRA_CODE, "4710000000011")
            .putExtra(ScanResultActivity.EXTRA_LINK, link).putExtra(ScanResultActivity.EXTRA_CONTENT, content)
        val screen = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun nodes(screen: ScanResultActivity): List<SemanticsNode> {
        // Expects the ComposeView to be the first child of the content frame, and its own first
        // child to be the view root that owns the semantics tree.
        val compose = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // Collects a node and all its descendants recursively, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun texts(screen: ScanResultActivity) =
        nodes(screen).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
}
