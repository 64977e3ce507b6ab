package app.youtube.listener

import app.youtube.player.PlaybackQuality
import app.youtube.player.PlaybackRate
import app.youtube.player.PlayerError
import app.youtube.player.PlayerState
import app.youtube.player.YouTubePlayer

/**
 * A listener for YouTube player events.
 */
interface YouTubePlayerListener {

    /**
     * Invoked when the YouTube player is ready.
     */
    fun onReady(youTubePlayer: YouTubePlayer)

    /**
     * Invoked when the YouTube player's state changes.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    /**
     * Invoked when video's playback quality changes.
     */
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality)

    /**
     * Invoked when video's playback rate changes.
     */
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate)

    /**
     * Invoked when an error occurs.
     */
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    /**
     * Invoked when the player's API changes.
     */
    fun onApiChange(youTubePlayer: YouTubePlayer)

    /**
     * Invoked when the current time, in seconds, of a video changes.
     */
    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    /**
     * Invoked when video duration is retrieved.
     */
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * Invoked when loaded fraction of a video changes.
     */
    fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float)

    /**
     * Invoked when video id is retrieved.
     */
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)
}
