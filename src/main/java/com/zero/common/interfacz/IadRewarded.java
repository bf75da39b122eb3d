/*
 * Rewarded-ad interface that adds a show call to what Iad declares.
 */
package com.zero.common.interfacz;

public interface IadRewarded extends Iad {
    void show();
}
