/*
 * Gets an image's pixel size before it is laid out. Glide decodes the url as a bitmap in the
 * background, and the size comes back through GetWidthHeightCallback.
 */
package cn.beldarix.baseframe.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import cn.beldarix.baseframe.basebean.BaseDataBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

interface GetWidthHeightCallback {
    /**
     * The bean passed in comes back unchanged, so one callback can tell which of many items each
     * size belongs to.
     */
    fun getWidthHeight(info: BaseDataBean, width: Int, height: Int)
}

/**
 * Loads the image at url and reports its size for info; a failed load reports 0 x 0.
 */
fun getImageWidthHeight(info: BaseDataBean, context: Context, url: String, callback: GetWidthHeightCallback) {
    Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
            callback.getWidthHeight(info, resource.width, resource.height)
        }

        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            callback.getWidthHeight(info, 0, 0)
        }
    })
}
