/*
 * Behaves as AppCompatTextView. It has only the constructor that XML inflation calls, so code must
 * pass attributes too.
 */
package cn.beldarix.baseframe.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view.
 */
public class TypeFaceTextView extends AppCompatTextView {
    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
