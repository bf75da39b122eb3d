package com.solritec.common.client.inter;

/**
 * Rows of the select sheets: watchOne() the first row, report() the second, noInteresting() the
 * third; cancelWatchOne() when the first choice is withdrawn.
 */
public interface SelectDialogClickLinster {
    void watchOne();

    void cancelWatchOne();

    void report();

    void noInteresting();
}
