package com.solritec.common.client.widget;

/**
 * As SpacesItemNormalDecoration: space above the first item and below every item, for a vertical list.
 */
public class SpacesItemVerDecoration extends SpacesItemNormalDecoration {
    public SpacesItemVerDecoration(int space) {
        super(space);
    }
}
