package video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener

/** A video thumbnail; a tap opens the video. */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(videoId: String) = itemView.setOnClickListener(DispatchingClickListener(this, videoId))
}
