/*
 * Shows a countdown to the item's end time as hours, minutes and seconds. bind sets the target and
 * draws once. startTimer records the gap between the given clock and the device clock, then posts
 * a tick that redraws and re-posts itself each second until stop, pause or cleanUp removes it.
 */
package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.cms.adapter.TimerViewController
import app.cms.data.CmsCountdownData
import app.main.ViewIds
import java.util.Locale

/** A countdown to the module's end time, ticking every second while shown. */
class CmsCountdownViewHolder(itemView: View) : CmsBaseViewHolder(itemView), TimerViewController {
    private val titleView: TextView = itemView.findViewById(ViewIds.cms_countdown_title)!!
    private val timeView: TextView = itemView.findViewById(ViewIds.cms_countdown_time)!!
    private var endTime = 0L
    private var offset = 0L
    private val tick = object : Runnable {
        override fun run() {
            show()
            timeView.postDelayed(this, 1000)
        }
    }

    override fun bind(data: Any?) {
        val item = data as CmsCountdownData
        titleView.text = item.title
        endTime = item.endTime
        show()
    }

    /** Starts from the given time; with restart, a running tick is replaced. */
    fun startTimer(now: Long, restart: Boolean) {
        // A later read of the device time minus this offset gives the given clock's time. The
        // offset stays 0 until this is first called.
        offset = now - System.currentTimeMillis()
        // With restart set, any tick already queued is removed before a new one is posted.
        if (restart) stop()
        start()
    }

    private fun show() {
        // With 3,725,000 ms left, left is 3725 and shows 01:02:05. Past the end time it stays at
        // 00:00:00.
        val left = ((endTime - System.currentTimeMillis() - offset) / 1000).coerceAtLeast(0)
        timeView.text = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
    }

    override fun start() {
        timeView.post(tick)
    }

    override fun stop() {
        timeView.removeCallbacks(tick)
    }

    override fun pause() = stop()

    override fun cleanUp() = stop()
}
