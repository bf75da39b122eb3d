// Stand-in for ViewAnimator (com.github.florent37:viewanimator 1.x, not served): collects the
// property animations of the given views; start() plays them together.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Only fadeIn and fadeOut exist here, each adding one alpha animator per view; the real builder
 * offers many more effects.
 */
public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder fadeIn() {
        return property("alpha", 0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return property("alpha", 1f, 0f);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    List<Animator> createAnimators() {
        return animators;
    }

    public ViewAnimator start() {
        viewAnimator.start();
        return viewAnimator;
    }
}
