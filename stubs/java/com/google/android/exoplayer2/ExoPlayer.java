// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// a player that plays a media source.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
}
