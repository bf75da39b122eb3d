package com.solritec.common.client.widget;

/**
 * As SpacesItemNormalDecoration: space above the first item and below every item, as a bottom margin.
 */
public class SpacesItemBottomMarginDecoration extends SpacesItemNormalDecoration {
    public SpacesItemBottomMarginDecoration(int space) {
        super(space);
    }
}
