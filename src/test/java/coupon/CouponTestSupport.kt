package coupon

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.cms.AppConfig
import app.main.IntentTargetHandler
import com.torlanix.MainActivity
import com.torlanix.module.coupon.CouponPages
import deeplink.DeepLinkRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import router.DeepLinkRouter
import standin.StandInServer
import start.StandInTestServer

/** Starts the stand-in, registers the coupon pages (the line the Application is to run), and opens pages from the home screen. */
class CouponTestSupport {
    val server = StandInServer()

    fun start(memberId: Int = 0) {
        StandInTestServer.start(server)
        AppConfig.setMemberId(memberId)
    }

    fun stop() = server.stop()

    /** Follows a deep link from the home screen and builds the activity it starts. */
    fun <T : Activity> openLink(link: String, type: Class<T>): T = follow(home().also {
        IntentTargetHandler(it).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }, type)

    fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    companion object {
        fun <T : Activity> follow(from: Activity, type: Class<T>): T {
            val next = shadowOf(from).nextStartedActivity
            check(next.component?.className == type.name) { "started ${next.component}" }
            return Robolectric.buildActivity(type, next).setup().get()
        }

        /** Runs the main looper until the condition holds (or fails after five seconds). */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
