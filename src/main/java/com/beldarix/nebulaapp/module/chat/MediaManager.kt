package com.beldarix.nebulaapp.module.chat

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment

/**
 * Plays the chat's voice messages on Android's MediaPlayer, one at a time.
 */
class MediaManager {
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Told on the main thread when a sound has played to its end or could not be played. */
    var onEnd: (() -> Unit)? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun playSound(path: String?) {
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        // An error while playing also ends in completion (there is no error listener).
        mediaPlayer.setOnCompletionListener { onEnd?.invoke() }
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            release()
            // Posted, so it comes after the caller has marked the bubble that animates.
            handler.post { onEnd?.invoke() }
        }
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
    }
}

/**
 * The chat screen's part without views that keeps its media manager while it lives.
 */
class MediaFragment : Fragment() {
    var mediaManager: MediaManager? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        mediaManager = MediaManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaManager?.release()
        mediaManager = null
    }
}
