package member

import android.os.Looper
import com.torlanix.retrofit.TorlaNixApiClient
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Starts the stand-in server for a test and points the app at it; waits for replies on the main thread. */
class MemberTestSupport {
    val server = StandInServer()

    fun start(): StandInServer {
        val port = server.start(0)
        System.setProperty("torlanix.api.url", "http://localhost:$port/")
        TorlaNixApiClient.init("http://localhost:$port/")
        return server
    }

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
