/*
 * Implements every YouTubePlayerListener callback with an empty body, so a subclass overrides only
 * the events it needs and the rest are ignored. Nothing here keeps state or calls the player.
 * Calling super from an override therefore has no effect, and the order in which events arrive
 * does not matter to this class.
 */
package app.youtube.listener

import app.youtube.player.PlaybackQuality
import app.youtube.player.PlaybackRate
import app.youtube.player.PlayerError
import app.youtube.player.PlayerState
import app.youtube.player.YouTubePlayer

/**
 * Empty implementation of YouTubePlayerListener, override only the callbacks needed.
 */
abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
}
