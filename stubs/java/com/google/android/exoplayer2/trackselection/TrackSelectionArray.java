// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// the selected tracks (a listener parameter only; the stand-in reports no track changes).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
