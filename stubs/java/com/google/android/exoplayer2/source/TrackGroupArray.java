// Stand-in for ExoPlayer 2.13 (com.google.android.exoplayer:exoplayer-core/-ui, not served):
// the tracks of the media (a listener parameter only; the stand-in reports no track changes).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
