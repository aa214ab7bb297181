/*
 * Forwards each touch event on the view to the given GestureDetector and returns its result as the
 * consumed flag.
 */
package com.beldarix.nebulaapp.module.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 *    描述 : 将触摸事件交给手势识别处理
 */
class GestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

}
