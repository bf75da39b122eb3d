package com.solsabex.freemanga.server;

/** What the stand-in server keeps that a user reads elsewhere: the codes it mails, the accounts it holds. */
public final class ServerMail {

    private ServerMail() {
    }

    /** The code last sent to the address and not yet used, or null. */
    public static String code(ComicServer server, String address) {
        String[] sent = server.accounts.codes.get(address);
        return sent == null ? null : sent[0];
    }

    /** An account as registration leaves it: the e-mail and the password's MD5. */
    public static void account(ComicServer server, String email, String md5) {
        server.accounts.create(email, email.substring(0, email.indexOf('@'))).md5 = md5;
    }

    /** The account's field (nick, sex, signature, icon, phone), as the server keeps it. */
    public static String field(ComicServer server, String login, String name) throws ReflectiveOperationException {
        return (String) Accounts.Account.class.getDeclaredField(name).get(server.accounts.byLogin(login));
    }

    /** The uid of the account with that login (e-mail, or partner:id), or null. */
    public static String uid(ComicServer server, String login) {
        return server.accounts.byLogin.get(login);
    }
}
