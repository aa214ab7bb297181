package cn.beldarix.baseframe.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.bumptech.glide.Glide

/**
 * Sets the margins of a view that sits in a LinearLayout.
 */
@JvmName("viewSetLayoutParamsMarginLinearOf")
fun View.viewSetLayoutParamsMarginLinear(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as LinearLayout.LayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

@JvmName("showToastOf")
fun Context.showToast(text: String) {
    if (text.isNotEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun viewSetLayoutParamsMarginLinear(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        view.viewSetLayoutParamsMarginLinear(left, top, right, bottom)

/** Sets a view's width and height in pixels (-1 matches the parent). */
fun View.viewSetLayoutParamsWh(width: Int, height: Int) {
    val params = layoutParams
    params.width = width
    params.height = height
    layoutParams = params
}

fun showToast(context: Context, text: String) = context.showToast(text)

fun Context.showToastCenterText(text: String) {
    val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun ImageView.setCircleImageUrl(url: String) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.setCircleImageUrl(resource: Int) {
    setImageResource(resource)
}

/** The publish tip's bounce: it grows and settles back. */
fun initAnimator(view: View) {
    val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f, 1f)
    val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f, 1f)
    AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        duration = 600
        start()
    }
}
