package com.solritec.common.client.inter;

/**
 * Steps a base screen runs after its layout is set: inject, toolbar, views and listeners, data.
 */
public interface IBase {
    void initDagger();

    void initToolbar();

    void initViewsAndListener();

    void initData();
}
