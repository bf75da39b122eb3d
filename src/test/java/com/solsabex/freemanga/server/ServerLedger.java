package com.solsabex.freemanga.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the stand-in server keeps of a reader's purchases: payment is not served, so a test writes a past one here. */
public final class ServerLedger {

    private ServerLedger() {
    }

    /** A VIP/recharge record on the account, as a payment would leave it. */
    public static void vipRecord(ComicServer server, String login, String title, String ctime) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("title", title);
        record.put("ctime", ctime);
        server.accounts.byLogin(login).owner.vipRecords.add(record);
    }
}
