/*
 * Fixes the span count at 3; the space argument goes to the parent unchanged.
 */
package com.solritec.common.client.widget;

/**
 * Grid gaps for 3 columns.
 */
public class SpacesItemThreeNoHeadDecoration extends SpacesItemDecoration {
    public SpacesItemThreeNoHeadDecoration(int space) {
        super(space, 3);
    }
}
