/*
 * Draws a divider span pixels tall under each row, in the gap that getItemOffsets reserves below
 * it. Each line runs from the parent's left padding plus leftPadding to its right edge, less its
 * right padding and rightPadding. The last row gets a line only with showLastLine, which the
 * Builder sets true by default. Each Builder setter turns a resource id into pixels or a color
 * straight away, so an unset span is 0 (no line) and an unset color is 0 (transparent).
 */
package cn.beldarix.baseframe.widget.headerrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each row of a vertical list, inset from the left and right.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int span;
    private final int leftPadding;
    private final int rightPadding;
    private final boolean showLastLine;

    private LinearItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        span = builder.span;
        leftPadding = builder.leftPadding;
        rightPadding = builder.rightPadding;
        showLastLine = builder.showLastLine;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // For example, with 5 items, positions 0 to 3 get a line and 4 gets one only with
        // showLastLine. A view with no adapter position gives -1, which is also below the limit
        // when the list is not empty.
        return showLastLine || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so rows are pushed apart by span and the line fills that gap.
        outRect.set(0, 0, 0, hasLine(view, parent) ? span : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // The top is the child's bottom edge, so the rectangle covers the span-high gap
                // reserved below it.
                c.drawRect(parent.getPaddingLeft() + leftPadding, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightPadding, child.getBottom() + span, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int span;
        private int leftPadding;
        private int rightPadding;
        private int color;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public Builder setSpan(int dimenRes) {
            // Resolved at once, so this takes a dimension resource id, not a pixel count.
            span = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setLeftPadding(int dimenRes) {
            leftPadding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setRightPadding(int dimenRes) {
            rightPadding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }
    }
}
