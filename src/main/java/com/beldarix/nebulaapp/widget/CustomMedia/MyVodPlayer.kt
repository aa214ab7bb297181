/*
 * Plays one url at a time on a MediaPlayer drawn into its SurfaceView, with a SeekBar along the
 * bottom. Every state change goes through changeState, which records the state and calls
 * listener.onVodState. On STATE_PLAYING it also starts progressTask, which updates the bar every
 * 500 ms until the state leaves STATE_PLAYING. play starts a player for a new url or resumes the
 * current one, pause and toggle pause it, and release frees it. The surface callbacks attach and
 * detach the display.
 */
package com.beldarix.nebulaapp.widget.CustomMedia

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

/**
 * A video player on Android's MediaPlayer: it reports its state (STATE_*) and, while playing, its
 * progress to the listener; its bottom bar (the progress bar) shows and hides with toggleBottom.
 */
class MyVodPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SurfaceHolder.Callback {
    companion object {
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_COMPLETED = 5
        private const val PROGRESS_INTERVAL = 500L
    }

    interface VodStateListener {
        fun bottomLayoutState(visibility: Int)

        /**
         * These have default empty bodies, so a listener needs to implement only
         * bottomLayoutState.
         */
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

        fun onVodState(state: Int) {}
    }

    var listener: VodStateListener? = null
    var state = STATE_IDLE
        private set
    private var url: String? = null
    private var player: MediaPlayer? = null
    private val surfaceView = SurfaceView(context)
    private val seekBar = SeekBar(context)
    private val progressTask = object : Runnable {
        override fun run() {
            val mediaPlayer = player ?: return
            if (state == STATE_PLAYING) {
                // Progress is a percentage: 7,500 ms into a 30,000 ms video gives 25. A duration
                // of 0 or below skips the update and avoids a division by zero.
                if (mediaPlayer.duration > 0) seekBar.progress = mediaPlayer.currentPosition * 100 / mediaPlayer.duration
                listener?.onProgressChanged(seekBar, seekBar.progress, false)
                postDelayed(this, PROGRESS_INTERVAL)
            }
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        seekBar.visibility = View.GONE
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        surfaceView.holder.addCallback(this)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                val mediaPlayer = player
                // Only the user's drags seek, so the task's own updates never do; progress 50 of a
                // 30,000 ms video seeks to 15,000.
                if (fromUser && mediaPlayer != null && mediaPlayer.duration > 0) mediaPlayer.seekTo(progress * mediaPlayer.duration / 100)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
    }

    private fun changeState(newState: Int) {
        state = newState
        listener?.onVodState(newState)
        if (newState == STATE_PLAYING) {
            // Removing the task first keeps a single task chain even when STATE_PLAYING is set
            // twice.
            removeCallbacks(progressTask)
            post(progressTask)
        }
    }

    /** Plays the video at url, from the start when it is another video. */
    fun play(url: String) {
        // The same url with a live player resumes only from STATE_PAUSED or STATE_COMPLETED; in
        // any other state the call does nothing.
        if (url == this.url && player != null) {
            if (state == STATE_PAUSED || state == STATE_COMPLETED) {
                player?.start()
                changeState(STATE_PLAYING)
            }
            return
        }
        release()
        this.url = url
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnPreparedListener {
            it.start()
            changeState(STATE_PLAYING)
        }
        mediaPlayer.setOnCompletionListener { changeState(STATE_COMPLETED) }
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        mediaPlayer.setOnErrorListener { _, _, _ ->
            changeState(STATE_ERROR)
            true
        }
        // If the surface does not exist yet, surfaceCreated attaches the display later.
        if (surfaceView.holder.surface?.isValid == true) mediaPlayer.setDisplay(surfaceView.holder)
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.isLooping = true
            // Listeners see STATE_PREPARING before the prepared callback moves the state to
            // STATE_PLAYING.
            changeState(STATE_PREPARING)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            changeState(STATE_ERROR)
        }
    }

    fun pause() {
        if (state == STATE_PLAYING) {
            player?.pause()
            changeState(STATE_PAUSED)
        }
    }

    /** Pauses while playing, plays again while paused; the bottom bar shows exactly while paused. */
    fun toggle() {
        val current = url ?: return
        if (state == STATE_PLAYING) pause() else play(current)
        // After the state change, the bar is toggled only when its visibility disagrees with being
        // paused. Pausing with the bar hidden shows it, and resuming with it shown hides it.
        if ((seekBar.visibility == View.VISIBLE) != (state == STATE_PAUSED)) toggleBottom()
    }

    /** Shows or hides the bottom bar and tells the listener. */
    fun toggleBottom() {
        seekBar.visibility = if (seekBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        listener?.bottomLayoutState(seekBar.visibility)
    }

    fun release() {
        removeCallbacks(progressTask)
        player?.release()
        player = null
        url = null
        // No repeated STATE_IDLE is sent when the player is already idle.
        if (state != STATE_IDLE) changeState(STATE_IDLE)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        player?.setDisplay(null)
    }
}
