package com.zero.common.bean;

/**
 * Size of an entirety ad.
 */
public class EntiretyAdsize {
}
