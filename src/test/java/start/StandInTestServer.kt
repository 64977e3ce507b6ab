package start

import app.api.ApiServiceHolder
import standin.StandInServer

/** Starts the stand-in server on a free port and points the app's base-URL setting and services at it. */
object StandInTestServer {
    fun start(server: StandInServer = StandInServer()): StandInServer {
        val url = "http://localhost:${server.start(0)}/"
        System.setProperty("torlanix.api.url", url)
        ApiServiceHolder.init(url)
        return server
    }
}
