package com.solritec.common.client.bean;

/**
 * Guest login as stored by PrefsHelper (Gson JSON); its presence alone marks a guest login.
 */
public class LoginGuestEntity {
}
