// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// the played media's structure; the stand-in plays single items and reports no timeline.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final class Window {
    }

    public static final class Period {
    }
}
