package com.solritec.common.client.widget;

/**
 * As SpacesItemNormalDecoration: space above the first item and below every item, for a list of cards.
 */
public class SpacesItemListDecoration extends SpacesItemNormalDecoration {
    public SpacesItemListDecoration(int space) {
        super(space);
    }
}
