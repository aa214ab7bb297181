package cn.beldarix.baseframe.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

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

fun ImageView.setCircleImageUrl(url: String) = setImageURLRound(url, 0, true, 0, 0)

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

/**
 * The image at url in this view, at width x height when both are given, with rounded corners of
 * radius (or round with isCircle), and a placeholder (or the drawable of placeholderRes) while it
 * loads.
 */
fun ImageView.setImageURLRound(url: String?, radius: Int, isCircle: Boolean, width: Int, height: Int,
                               placeholder: Drawable? = null, placeholderRes: Int = 0) {
    val request = Glide.with(context).load(url).asBitmap()
    if (width > 0 && height > 0) request.override(width, height)
    if (placeholder != null) request.placeholder(placeholder) else if (placeholderRes != 0) request.placeholder(placeholderRes)
    request.into(object : BitmapImageViewTarget(this) {
        override fun setResource(resource: Bitmap?) {
            val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            if (isCircle) drawable.isCircular = true else drawable.cornerRadius = radius.toFloat()
            view.setImageDrawable(drawable)
        }
    })
}

/** Shows the image at url large, on a screen of its own; a tap closes it. */
fun Context.clickSinglePhoto(view: ImageView, url: String?) {
    val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val image = ImageView(this)
    image.setImageDrawable(view.drawable)
    Glide.with(this).load(url).into(image)
    image.setOnClickListener { dialog.dismiss() }
    dialog.setContentView(image)
    dialog.show()
}

/** A message time: HH:mm today, else MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
fun Long.toSumTime2(): String {
    val now = Calendar.getInstance()
    val time = Calendar.getInstance().apply { timeInMillis = this@toSumTime2 }
    val pattern = when {
        now.get(Calendar.YEAR) != time.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
        now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
        else -> "HH:mm"
    }
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}
