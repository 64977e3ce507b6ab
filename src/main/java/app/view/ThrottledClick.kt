package app.view

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps less than [intervalMs] after the last one it took. */
fun View.setThrottledClickListener(intervalMs: Long, listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            listener(view)
        }
    }
}
