/*
 * A VAST impression URL, carried as the element text in content.
 */
package com.zero.ta.common.vast.model;

public class Impression extends BaseModel {
}
