package com.beldarix.nebulaapp.util

import android.content.Context
import android.support.v4.content.ContextCompat
import com.beldarix.nebulaapp.R

/**
 * How a VIP (vipStatus not 0) is shown: a gold name and a badge after it.
 */
object AppUtils {
    fun getVipColor(context: Context, vipStatus: Int, defaultColor: Int): Int =
            ContextCompat.getColor(context, if (vipStatus != 0) R.color.vip_name else defaultColor)

    fun getVipTipImg(context: Context, vipStatus: Int): Int = if (vipStatus != 0) R.drawable.vip_tip else 0
}
