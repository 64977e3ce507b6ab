package member

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.StandInTestServer

/** Starts the stand-in server for a test and points the app at it; waits for replies on the main thread. */
class MemberTestSupport {
    val server = StandInServer()

    fun start(): StandInServer = StandInTestServer.start(server)

    fun stop() = server.stop()

    companion object {
        /** Runs the main looper until the condition holds (or fails after five seconds). */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
