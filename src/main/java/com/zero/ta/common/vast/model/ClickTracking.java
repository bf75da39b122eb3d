/*
 * A VAST click-tracking URL, held as the element text in content.
 */
package com.zero.ta.common.vast.model;

public class ClickTracking extends BaseModel {
}
