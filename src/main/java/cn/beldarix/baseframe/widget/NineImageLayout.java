package cn.beldarix.baseframe.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine images of a post: one image at the given size, more in rows of three squares.
 */
public class NineImageLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;
    private static final int GAP = 2;

    public NineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The widest the images may be: the screen width less this layout's own padding.
     */
    public int getMaxWidth() {
        return getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
    }

    public void setNineImage(List<String> urls, int width, int height) {
        removeAllViews();
        int count = Math.min(urls.size(), MAX_COUNT);
        int cell = getMaxWidth() / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            LayoutParams params = count == 1 ? new LayoutParams(width, height) : new LayoutParams(cell - 2 * GAP, cell - 2 * GAP);
            params.setMargins(GAP, GAP, GAP, GAP);
            row.addView(image, params);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }
}
