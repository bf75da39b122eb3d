// Stand-in for ViewAnimator (com.github.florent37:viewanimator 1.x, not served): callbacks of an
// animation.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
