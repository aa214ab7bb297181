/*
 * Switches the chat input between the add button and the send view as text comes and goes. When
 * text first appears, the send view is made visible and its width grows from 0 to a cached full
 * width while the add button fades out. When the text is cleared, the send view shrinks to 0 and
 * is then hidden, and the add button returns to full opacity. The full width is measured once and
 * kept in activity.widthText. Only afterTextChanged does any work.
 */
package com.beldarix.nebulaapp.module.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.MeasureSpec
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageButton

import cn.beldarix.baseframe.util.showToast
import cn.beldarix.baseframe.widget.TypeFaceTextView

import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.beldarix.nebulaapp.R

/**
 * TextWatcher
 */
class ChatInputWatcher constructor(
        private val activity: ChatActivity
):TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // A widthText of 0 means the send view has not been measured yet; the value found here
            // becomes the target width for every later grow and shrink animation.
            if (activity.widthText == 0) {
                var width = activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin)
                        .width
                // The width is 0 when the view has not been laid out (for example, while it is
                // GONE), so it is measured with no constraints to get its natural width.
                if (width == 0) {
                    activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin)
                            .measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                    width = activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin)
                            .measuredWidth
                }
                activity.widthText = width
            }

            if(s.isEmpty()) {
                // The view stays VISIBLE until the shrink finishes, so this check only stops a
                // shrink from starting when the send view is already hidden.
                if (activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin).visibility == View.VISIBLE) {
                    ViewAnimator
                        .animate(activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin))
                        .width(activity.widthText.toFloat(), 0F)
                        .interpolator(LinearInterpolator())
                        .onStop(object:AnimationListener.Stop{
                            // GONE is set only after the width reaches 0, so the shrink stays
                            // visible. The add button returns to full opacity. Text typed
                            // again meanwhile grows the button back.
                            override fun onStop() {
                                activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin)
                                    .visibility = View.GONE
                                activity.findViewById<ImageButton>(R.id.add_img).alpha = 1F
                                activity.findViewById<EditText>(R.id.input_edit).text
                                    .let { if (it.isNotEmpty()) afterTextChanged(it) }
                            }
                        })
                        .duration(200)
                        .start()
                }
            }else{
                // The view is also VISIBLE while it is shrinking, so typing during that time does
                // not start a grow here; the onStop handler re-runs this method for that case.
                if (activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin).visibility != View.VISIBLE) {
                    activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin)
                            .visibility = View.VISIBLE
                    ViewAnimator
                            .animate(activity.findViewById<ImageButton>(R.id.add_img))
                            .alpha(1F,0F)
                            .andAnimate(activity.findViewById<TypeFaceTextView>(R.id.fasong_sixin))
                            .width(0F, activity.widthText.toFloat())
                            .interpolator(LinearInterpolator())
                            .duration(200)
                            .start()
                }
            }
            // The check is for length equal to 500, so the toast appears only when the text is
            // exactly that long and not at other lengths.
            if (s.length == 500) {
                activity.showToast("最多输入500字")
            }
        }
    }


    /**
     * Intentionally empty; only afterTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
