package cms

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Starts the stand-in backend and points the app at it. */
fun startStandIn(): StandInServer {
    val server = StandInServer()
    val port = server.start(0)
    System.setProperty("torlanix.api.url", "http://localhost:$port/")
    app.api.ApiServiceHolder.init()
    return server
}

/** Runs the main looper until the condition holds (background calls answer in between). */
fun idleUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(30)
    }
    throw AssertionError("condition not met")
}
