/*
 * Tests the app's start path: WelcomePageActivity preloads the shop from a StandInServer and hands
 * off to MainActivity. MainActivity then runs its start-up popups through PopupQueueManager. Each
 * test starts a fresh server in @Before and shapes its answers through StartupRoutes before
 * building an activity. The helpers await and idle drive the main looper until background answers
 * arrive. popupsOf closes each popup in turn until every load flag of the queue is set and the
 * queue is empty. PopupQueueManager and AppConfig.isEnabled are static, so they are reset around
 * each test.
 */
package start

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cms.AppConfig
import app.cms.CmsPreferences
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.MainActivity
import com.torlanix.PopupQueueManager
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.StandInServer
import standin.ApiStore
import standin.StartupRoutes
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StandInServer()

    @Before
    fun startServer() {
        // The popup queue is static: popups that other tests' home screens queued must not carry over.
        PopupQueueManager.popupQueue.clear()
        PopupQueueManager.pendingPopupAd = null
        PopupQueueManager.pendingReferralCode = null
        PopupQueueManager.telriNexInfo = null
        StandInTestServer.start(server)
    }

    @After
    fun stopServer() {
        server.stop()
        // The preload test switches AppConfig.isEnabled on, and this static flag would otherwise
        // carry into later tests.
        AppConfig.isEnabled = false
    }

    @Test
    fun launcherPreloadsTheShopThenOpensHomeWithTheLaunchLink() {
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://ShopHome"))
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()
        // Waits for the intent that WelcomePageActivity starts once the preload has answered.
        val main = awaitStarted(welcome)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The launch link must reach MainActivity unchanged as its intent data.
        assertEquals("torlanix://ShopHome", main.dataString)
        assertEquals("#3F51B5", ThemeManager.getInstance().getColor("mainThemeColor"))
        // Draining the looper once more lets the welcome screen finish after it has started the
        // home screen.
        idle()
        assertTrue(welcome.isFinishing)
        // The shop's settings of the preload switch the CMS pay-buy toggle and the catering module on.
        assertTrue(CmsPreferences.getInstance().isPayBuyToggleOn)
        assertTrue(AppConfig.isEnabled)
    }

    @Test
    fun offlineStartShowsTheOfflinePageAndReconnectLoads() {
        // The network is reported down before the welcome screen is built, so it shows its offline
        // view and dialog.
        setConnected(false)
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        assertNotNull(welcome.findViewById<View>(R.id.offline_view))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        setConnected(true)
        // Reconnect runs only after the network is reported up again, and then the start continues
        // into MainActivity.
        welcome.findViewById<View>(R.id.offline_reconnect).performClick()
        assertEquals(MainActivity::class.java.name, awaitStarted(welcome).component?.className)
    }

    @Test
    fun shopNotOnlineShowsTheBlockingNotice() {
        // A shop status of "maintenance" makes the preload show a blocking dialog instead of
        // moving on.
        StartupRoutes.part(server.store()).status = "maintenance"
        Robolectric.buildActivity(WelcomePageActivity::class.java).setup()
        // The safe cast to a nullable AlertDialog gives null while no dialog exists, which keeps
        // await polling.
        val dialog = await { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertEquals("The shop is under maintenance.", shadowOf(dialog).message.toString())
    }

    @Test
    fun homeShowsStartUpPopupsOneAtATimeInOrder() {
        // A referral code and employee id make the server return an employee referral, adding one
        // popup to the queue.
        StartupRoutes.part(server.store()).referralCode = "EMP42"
        StartupRoutes.part(server.store()).referralEmployeeId = "e-9"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = mutableListOf<String>()
        // Four popups are expected. await accepts only a dialog that is showing, so a dismissed
        // earlier dialog is never read twice.
        repeat(4) {
            val dialog = await { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing } }
            shown.add(shadowOf(dialog).message.toString())
            // Index 3 is the fourth popup, the popup ad.
            if (it == 3) {
                // A tap on the ad's picture opens its link, which the launcher screen takes.
                ((shadowOf(dialog).view as ViewGroup).getChildAt(0)).performClick()
                val link = shadowOf(main).nextStartedActivity
                assertEquals("torlanix://SalePage/101", link.dataString)
                // resolveActivity checks that the ad's link matches WelcomePageActivity's intent
                // filter.
                assertEquals(WelcomePageActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            }
            // Closing with the positive button and draining the looper lets the queue show its
            // next popup.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals(
            listOf(
                "Free shipping this week on every order.",
                main.getString(R.string.main_coupon, "Welcome gift"),
                main.getString(R.string.main_employee_referral, "EMP42"),
                main.getString(R.string.main_popup_ad, "torlanix://SalePage/101")
            ),
            shown
        )
        assertTrue(!main.popupQueueManager.isProcessing)
    }

    @Test
    fun anOptionalUpdateNoticeOpensTheStoreAndNewPushProfilesAreSwitchedOn() {
        StartupRoutes.part(server.store()).optionalUpdateMessage = "Version 2 is out"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val update = await {
            // Other start-up popups may be the latest dialog, so every shown dialog is searched
            // for the update message.
            ShadowAlertDialog.getShownDialogs().map { it as AlertDialog }
                .firstOrNull { it.isShowing && shadowOf(it).message?.toString() == "Version 2 is out" }
        }
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting the update opens the store page and finishes the home screen.
        assertEquals("market://details?id=com.torlanix", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(main.isFinishing)
        // part returns the store's ApiStore, creating it with the factory if none exists yet.
        val profiles = server.store().part(ApiStore::class.java) { ApiStore() }.profiles
        // Turning new push profiles on happens after background calls, so the live list is polled
        // until every switchValue is true.
        await { profiles.takeIf { list -> list.all { it.switchValue } } }
    }

    /** The popups of one start; it closes the app before the next, as a user does, so one home screen at a time uses the popup queue. */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().let { home -> popupsOf(home.get()).also { home.pause().stop().destroy() } }

    @Test
    fun aHeldReferralShowsOnceAndTheFirstDownloadPopupOnlyOnce() {
        StartupRoutes.part(server.store()).referralCode = "EMP42"
        // All three starts run against the same server in one test. What the first start saved
        // decides what the second and third show.
        val first = start()
        val coupon = RuntimeEnvironment.getApplication().getString(R.string.main_coupon, "Welcome gift")
        // The popup list is passed as the failure message so that a failed assertion shows what
        // did appear.
        assertTrue(first.toString(), coupon in first && first.any { it.startsWith("Referral") })
        // The first-download e-coupon and the first-download coupon (another coupon) each show once.
        // The referral, once saved to the account, is not handed out again.
        val other = RuntimeEnvironment.getApplication().getString(R.string.main_coupon, "Free shipping")
        val second = start()
        assertTrue(second.toString(), other in second && coupon !in second && second.none { it.startsWith("Referral") })
        val third = start()
        assertTrue(third.toString(), coupon !in third && other !in third)
    }

    @Test
    fun theDrawOutECouponShowsOnceForTheSameList() {
        val drawOut = RuntimeEnvironment.getApplication().getString(R.string.main_coupon, "Store gift")
        // After the two first-download popups, the draw-out e-coupon shows once; the next start offers nothing new.
        assertEquals(listOf(false, false, true, false), List(4) { drawOut in start() })
    }

    @Test
    fun infoSecurityFromTheStoreAsksToDetectScreenshots() {
        StartupRoutes.part(server.store()).infoSecurityEnabled = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        popupsOf(main)
        // Once the popups are done, the only permission requested must be screen-capture
        // detection.
        assertEquals(listOf(PermissionHelper.DETECT_SCREEN_CAPTURE), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun theNotificationPermissionIsAskedForOnce() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        popupsOf(main)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(PermissionHelper.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The request is answered as denied. The next home screen must then request nothing, so
        // its lastRequestedPermission stays null.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        popupsOf(again)
        assertEquals(null, shadowOf(again).lastRequestedPermission)
    }

    @Test
    fun memberSettingsAnsweringLastLetsTheQueuedPopupShow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        popupsOf(main)
        // Marking member settings as not loaded makes the ForceLogin popup wait in the queue.
        main.popupQueueManager.isMemberSettingsLoaded = false
        main.showPopup(PopupQueueManager.PopupType.ForceLogin)
        // An error from the member-settings call must still count as answered, which lets the
        // waiting ForceLogin popup show.
        com.torlanix.MemberSettingsObserver(main).onError(Throwable())
        assertEquals(listOf(main.getString(R.string.main_force_login)), popupsOf(main))
    }

    /** The start-up popups the home screen shows, each closed by its button, until its queue is done. */
    private fun popupsOf(main: MainActivity): List<String> {
        val q = main.popupQueueManager
        val shown = mutableListOf<String>()
        while (true) {
            // await returns a showing dialog if there is one. Otherwise it returns main, but only
            // once every load flag is set, the queue is empty and nothing is processing. Until
            // then it gets null and keeps polling.
            val dialog = await {
                (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }
                    ?: main.takeIf { q.isCouponChecked && q.isEmployeeReferralLoaded && q.isPopupAdLoaded && q.isMemberSettingsLoaded &&
                        q.isAnnouncementChecked && PopupQueueManager.popupQueue.isEmpty() && !q.isProcessing }
            } as? AlertDialog ?: return shown
            shown.add(shadowOf(dialog).message.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
    }

    private fun setConnected(connected: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // newInstance takes the detailed state, the Wi-Fi network type, subtype 0, availability
        // true and the coarse state. Both states follow connected.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
            )
        )
    }

    /**
     * nextStartedActivity removes the intent it returns, so a second call would not see the same
     * start again.
     */
    private fun awaitStarted(activity: android.app.Activity): Intent = await { shadowOf(activity).nextStartedActivity }

    companion object {
        /**
         * Also used by other test classes, such as DeepLinkTest, to drain the main looper once.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main looper until the background calls have answered and the value is there. */
        fun <T> await(value: () -> T?): T {
            // Polls like SidebarTest's await but allows 20 s before check throws "timed out".
            val end = System.currentTimeMillis() + 20_000
            while (true) {
                idle()
                value()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
