/*
 * Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry serves: runs the
 * asked width and alpha animations of one or more views together on Android's animators, and
 * calls onStop at the end.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private Interpolator interpolator;
    private AnimationListener.Stop stopListener;

    /**
     * Takes a single view, unlike ViewAnimator, whose animate accepts any number of views and
     * gives each of them the chained animations.
     */
    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(new ViewAnimator(), view);
    }

    public static class AnimationBuilder {
        private final ViewAnimator animator;
        private final View view;

        AnimationBuilder(ViewAnimator animator, View view) {
            this.animator = animator;
            this.view = view;
        }

        public AnimationBuilder width(float... widths) {
            ValueAnimator width = ValueAnimator.ofFloat(widths);
            width.addUpdateListener(a -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (int) (float) (Float) a.getAnimatedValue();
                view.setLayoutParams(params);
            });
            animator.animators.add(width);
            return this;
        }

        public AnimationBuilder alpha(float... alphas) {
            animator.animators.add(ObjectAnimator.ofFloat(view, "alpha", alphas));
            return this;
        }

        public AnimationBuilder andAnimate(View next) {
            return new AnimationBuilder(animator, next);
        }

        public AnimationBuilder interpolator(Interpolator interpolator) {
            animator.interpolator = interpolator;
            return this;
        }

        public AnimationBuilder duration(long duration) {
            animator.duration = duration;
            return this;
        }

        public AnimationBuilder onStop(AnimationListener.Stop listener) {
            animator.stopListener = listener;
            return this;
        }

        public void start() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator.animators);
            set.setDuration(animator.duration);
            if (animator.interpolator != null) {
                set.setInterpolator(animator.interpolator);
            }
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animator.stopListener != null) {
                        animator.stopListener.onStop();
                    }
                }
            });
            set.start();
        }
    }
}
