/*
 * Covers a screen's content with a white layer that shows a spinner or a tappable retry text.
 * attach wraps a target view so the layer sits on top of it, and the caller then switches it with
 * showLoading, showError and showContent. While the layer shows, only one of the spinner and the
 * text is visible, and showContent hides the whole layer.
 */
package cn.beldarix.baseframe.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.beldarix.baseframe.base.BaseView;

/**
 * The loading and retry states laid over a screen's content view.
 */
public class EmptyLayout extends FrameLayout {
    public static final String RETRY_TEXT = "加载失败，点击重试";
    private final ProgressBar loadingView;
    private final TextView retryView;

    public EmptyLayout(Context context) {
        super(context);
        // The opaque background hides the content underneath while the layer is visible.
        setBackgroundColor(Color.WHITE);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setText(RETRY_TEXT);
        retryView.setTextColor(Color.DKGRAY);
        retryView.setGravity(Gravity.CENTER);
        // MATCH_PARENT makes the whole layer the retry tap area, not just the words.
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so the content shows until showLoading or showError is called.
        setVisibility(GONE);
    }

    /**
     * Puts the target and a new EmptyLayout in a frame that takes the target's place; a tap on
     * the retry text calls view.retry().
     */
    public static EmptyLayout attach(View target, final BaseView view) {
        EmptyLayout emptyLayout = new EmptyLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        // With no parent, the target itself must be a ViewGroup. The layer is then added as its
        // last child and drawn over its other children.
        if (parent == null) {
            ((ViewGroup) target).addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // The index and layout params are read before removal, so the new frame takes the
            // target's slot and size in the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(target.getContext());
            // The target goes in first so that the layer, added second, draws above it.
            frame.addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        emptyLayout.retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // retry is called on each tap. The layer stays in the error state until the caller
                // switches it.
                view.retry();
            }
        });
        return emptyLayout;
    }

    /**
     * A nested layout sits inside a scrolling parent and hands scrolling on to it.
     */
    public void setIsNest(boolean isNest) {
        setNestedScrollingEnabled(isNest);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
