/*
 * Fixes the span count at 3; space is passed on to the grid decoration unchanged.
 */
package com.solritec.common.client.widget;

/**
 * Grid gaps for 3 columns.
 */
public class SpacesItemThreeDecoration extends SpacesItemDecoration {
    public SpacesItemThreeDecoration(int space) {
        super(space, 3);
    }
}
