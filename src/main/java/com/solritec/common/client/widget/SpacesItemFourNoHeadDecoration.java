/*
 * Fixes the span count at 4; the space argument is passed through unchanged.
 */
package com.solritec.common.client.widget;

/**
 * Grid gaps for 4 columns.
 */
public class SpacesItemFourNoHeadDecoration extends SpacesItemDecoration {
    public SpacesItemFourNoHeadDecoration(int space) {
        super(space, 4);
    }
}
