package cn.beldarix.baseframe.util

import android.content.Context
import android.content.res.Resources
import com.aliyun.demo.recorder.activity.AliyunVideoRecorder
import com.aliyun.svideo.base.EventBusContant
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {
    /**
     * The photo field holds the image urls separated by commas; blanks are dropped.
     */
    @JvmStatic
    fun getPhotoRealList(photo: String?): List<String> =
            photo?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * A birthday sent as epoch milliseconds, as a date (yyyy-MM-dd); other text is shown as it is.
     */
    @JvmStatic
    fun toTimeBirthday(birthday: String): String {
        val millis = birthday.toLongOrNull() ?: return birthday
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
    }

    /**
     * Opens the video recorder with the recording parameters: the parts together last at most
     * EventBusContant.MAX_TIME ms (set from the user's level).
     */
    @JvmStatic
    fun initVideoParams(context: Context) {
        AliyunVideoRecorder.startRecord(context, EventBusContant.MAX_TIME)
    }

    /** Text sent URL-encoded (as form bodies and chat texts are), decoded; other text as it is. */
    @JvmStatic
    fun decode(text: String?): String = try {
        URLDecoder.decode(text ?: "", "UTF-8")
    } catch (e: IllegalArgumentException) {
        text ?: ""
    }

    /**
     * The width of a voice bubble: its natural width and 4dp a second more, at most 60% of the
     * screen.
     */
    @JvmStatic
    fun getRecorderViewWidth(context: Context, width: Int, seconds: Int): Int =
            minOf(width + dp2px(4f) * seconds, (context.resources.displayMetrics.widthPixels * 0.6f).toInt())
}
