/*
 * Makes web addresses in a text clickable. Each Patterns.WEB_URL match gets a ClickableSpan that
 * draws it underlined in colorRes and opens it with an ACTION_VIEW intent. The view's text is not
 * set here; the caller shows the returned spannable.
 */
package com.beldarix.nebulaapp.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

object LoginUtil {
    /**
     * The text with each web address in it in the given colour and clickable (it opens the
     * address); the view is made to take the clicks.
     */
    fun putUrlClick(textView: TextView, context: Context, text: String, colorRes: Int): CharSequence {
        val spannable = SpannableString(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val uri = Uri.parse(if (url.startsWith("http")) url else "http://$url")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, colorRes)
                    ds.isUnderlineText = true
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Spans only receive taps when a movement method is set; the view is left alone when
        // nothing matched.
        if (found) textView.movementMethod = LinkMovementMethod.getInstance()
        return spannable
    }
}
