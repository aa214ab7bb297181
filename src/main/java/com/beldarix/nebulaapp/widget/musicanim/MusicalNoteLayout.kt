/*
 * Keeps one white note at the bottom centre. start shows it and runs a 2-second repeating animator
 * that lifts the note up the layout's height while fading it out. cancel stops the animator and
 * hides the note.
 */
package com.beldarix.nebulaapp.widget.musicanim

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Musical notes that float up while the video plays.
 */
class MusicalNoteLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val note = TextView(context)
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    init {
        note.text = "♪"
        note.textSize = 18f
        note.setTextColor(0xFFFFFFFF.toInt())
        note.visibility = View.INVISIBLE
        addView(note, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            // A fraction of 0.5 in a 200 px high layout puts the note 100 px up, at alpha 0.5.
            note.translationY = -fraction * height
            note.alpha = 1f - fraction
        }
    }

    fun start() {
        note.visibility = View.VISIBLE
        // An animator that has already started is not restarted, so repeated calls keep the
        // current cycle.
        if (!animator.isStarted) animator.start()
    }

    fun cancel() {
        animator.cancel()
        note.visibility = View.INVISIBLE
    }
}
