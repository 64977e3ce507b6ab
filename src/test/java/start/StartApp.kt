package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.WelcomePageActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer
import java.io.File

/**
 * The README's start command: starts the stand-in server (unless -Dstart.offline=true), launches the
 * launcher activity as Android would, with -Dstart.uri as the launch link, follows the screens it opens
 * until the home screen shows, prints the texts on screen and saves a PNG of the window in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer()
        if (System.getProperty("start.offline") == "true") {
            System.setProperty("torlanix.api.url", "http://localhost:1/")
        } else {
            StandInTestServer.start(server)
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.uri")?.takeIf { it.isNotEmpty() }?.let { launch.data = Uri.parse(it) }
        var activity: android.app.Activity = Robolectric.buildActivity(WelcomePageActivity::class.java, launch).setup().get()
        // Follows started screens for a few seconds, long enough for the stand-in's answers to arrive.
        val end = System.currentTimeMillis() + 4_000
        while (System.currentTimeMillis() < end) {
            // the clock runs as on a device, so delayed work (the picture loader's deliveries) comes due
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { next ->
                val type = Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java)
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            Thread.sleep(50)
        }
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Dialog: ${shadowOf(dialog).title} / ${shadowOf(dialog).message}")
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
