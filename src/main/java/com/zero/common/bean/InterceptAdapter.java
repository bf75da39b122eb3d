package com.zero.common.bean;

/**
 * Handed to the listener when a click is intercepted.
 */
public class InterceptAdapter {
}
