package com.solritec.common.client.inter;

/**
 * IBase steps plus the id of the multi-state view in the screen's layout.
 */
public interface IMuliteStateBase extends IBase {
    int getViewRes();
}
