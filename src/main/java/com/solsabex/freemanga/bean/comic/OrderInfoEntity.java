/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.solsabex.freemanga.bean.comic;

public class OrderInfoEntity {
}
