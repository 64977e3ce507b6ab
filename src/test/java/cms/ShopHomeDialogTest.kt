/*
 * Shows the shop-home dialog fragment over a host fragment inside ReminderActivity and clicks its
 * buttons by their position. A handler for PageType.CyteRo is registered on the deep-link router,
 * so a download click records the message's CustomField1 instead of navigating. The Reminder
 * variant reports through the ReminderHost callback on its activity. Each call to show builds a
 * separate activity, so hidden is checked per activity.
 */
package cms

import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cytero.ShopHomeDialogArgs
import app.main.ReminderHost
import com.torlanix.views.ShopHomeDialogFragment
import deeplink.DeepLinkAction
import deeplink.DeepLinkRegistry
import deeplink.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import router.DeepLinkRouter

/**
 * Implements ReminderHost only to record whether hideReminder was called.
 */
class ReminderActivity : AppCompatActivity(), ReminderHost {
    var hidden = false
    override fun hideReminder() {
        hidden = true
    }
}

@RunWith(RobolectricTestRunner::class)
class ShopHomeDialogTest {
    private fun show(id: Long, type: ShopHomeDialogArgs.Type): Pair<ReminderActivity, ShopHomeDialogFragment> {
        val activity = Robolectric.buildActivity(ReminderActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // args carry the id, the dialog type and the host fragment.
        val dialog = ShopHomeDialogFragment().apply { args = ShopHomeDialogArgs(id, type, host) }
        dialog.show(activity.supportFragmentManager, "coupon")
        // Idling runs the show transaction, so dialog.dialog is non-null when button reads it.
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    private fun button(dialog: ShopHomeDialogFragment, index: Int): Button {
        // The first child of the dialog's content view is expected to be a LinearLayout, and index
        // picks a button among its children.
        val content = dialog.dialog!!.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        return content.getChildAt(index) as Button
    }

    @Test
    fun downloadOpensTheCouponAndLaterHidesTheReminder() {
        val opened = mutableListOf<String?>()
        (DeepLinkRegistry.handler as DeepLinkRouter).register(PageType.CyteRo) { msg ->
            object : DeepLinkAction {
                override fun execute(activity: FragmentActivity) {
                    // Records the message's CustomField1; a dialog shown with id 5 delivers "5".
                    opened += msg.CustomField1
                }
            }
        }
        val (_, dialog) = show(5, ShopHomeDialogArgs.Type.FirstDownLoadCyteRo)
        button(dialog, 1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<String?>("5"), opened)
        // A handled download click also dismisses the dialog.
        assertEquals(null, dialog.dialog)

        val (activity, later) = show(-1, ShopHomeDialogArgs.Type.FirstDownLoadCyteRo)
        button(later, 1).performClick()
        // With id -1 the click opens nothing, so the list still holds only "5".
        assertEquals(listOf<String?>("5"), opened)
        val (activity2, reminder) = show(7, ShopHomeDialogArgs.Type.Reminder)
        button(reminder, 2).performClick()
        assertTrue(activity2.hidden)
        // Only the activity whose dialog was the Reminder type is hidden; the earlier activity is
        // untouched.
        assertEquals(false, activity.hidden)
    }
}
