/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.solsabex.freemanga.bean.db;

public class Comic {
}
