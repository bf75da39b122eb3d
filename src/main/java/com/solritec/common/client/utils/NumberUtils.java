/*
 * Shortens counts to one decimal in US format: 950 stays "950", 12345 becomes "12.3K", 1500000
 * becomes "1.5M".
 */
package com.solritec.common.client.utils;

import java.util.Locale;

/**
 * Counts in short form: 950, 12.3K, 4.5M.
 */
public class NumberUtils {
    public static String amountConversion(long amount) {
        if (amount >= 1000000) {
            return String.format(Locale.US, "%.1fM", amount / 1000000f);
        }
        if (amount >= 1000) {
            return String.format(Locale.US, "%.1fK", amount / 1000f);
        }
        // Below 1000, negatives included, the plain number.
        return String.valueOf(amount);
    }
}
