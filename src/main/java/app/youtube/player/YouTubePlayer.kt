package app.youtube.player

import app.youtube.listener.YouTubePlayerListener

/** A YouTube player: loads a video by id and reports its events to the listeners. */
interface YouTubePlayer {
    fun loadVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
    fun addListener(listener: YouTubePlayerListener): Boolean
    fun removeListener(listener: YouTubePlayerListener): Boolean
}
