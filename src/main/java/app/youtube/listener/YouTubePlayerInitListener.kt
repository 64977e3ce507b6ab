package app.youtube.listener

import app.youtube.player.YouTubePlayer

/**
 * Callback that receives the initialized YouTube player.
 */
interface YouTubePlayerInitListener {
    /**
     * Called with the player after initialization. The player is handed over here rather than
     * returned.
     */
    fun onInitialized(youTubePlayer: YouTubePlayer)
}
