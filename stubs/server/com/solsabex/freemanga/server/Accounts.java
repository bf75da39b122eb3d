// Part of the stand-in for the app's server: accounts, e-mailed/SMS codes, tokens, coupons and each reader's own state.
package com.solsabex.freemanga.server;

import com.solsabex.freemanga.server.ComicServer.Fail;
import com.solsabex.freemanga.server.ComicServer.Req;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {

    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    static final long CODE_MILLIS = 10 * 60 * 1000;

    static class Coupon {
        String from;
        String endtime;
        /** 0 usable, 1 used, 2 expired (CouponListAdapter). */
        int status;
    }

    /** What one reader keeps: an account, or a device (by imei) that has not logged in. */
    static class Owner {
        final Set<Long> bookcase = new LinkedHashSet<>();
        /** Comic id to the last chapter read, oldest first. */
        final Map<Long, Long> history = new LinkedHashMap<>();
        final Set<Long> lovedComics = new HashSet<>();
        final Set<Long> lovedChapters = new HashSet<>();
        final Set<Long> lovedComments = new HashSet<>();
        final Map<Long, String> urged = new HashMap<>();
        final Set<Long> unlocked = new HashSet<>();
        /** Comics this reader unlocks with coupons (the auto-pay list). */
        final Set<Long> autopay = new LinkedHashSet<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<String> usedCodes = new HashSet<>();
        final List<Map<String, Object>> vipRecords = new ArrayList<>();
        String signDay;
        int signDays;
        String shareDay;
        String[] address = {"", "", ""};
        String adFreeSent;
        Long lastRead;
    }

    static class Account {
        String uid;
        String login;
        String md5;
        String nick;
        /** As the app shows it (its own words for male or female); "" until chosen. */
        String sex = "";
        String signature = "";
        String icon = "";
        String phone = "";
        String token;
        String refresh;
        long loginAt;
        long expiresAt;
        byte[] avatar;
        final Owner owner = new Owner();
    }

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> byUid = new HashMap<>();
    /** E-mail, or "partner:id" for Google/Facebook, to uid. */
    final Map<String, String> byLogin = new HashMap<>();
    private final Map<String, Owner> devices = new HashMap<>();
    /** Address (e-mail or phone) to {code, time sent}. */
    final Map<String, String[]> codes = new HashMap<>();
    /** E-mail to the sign that allows one password reset. */
    final Map<String, String> resetSigns = new HashMap<>();
    private int nextUid = 10001;

    Accounts(Catalog catalog) {
        this.catalog = catalog;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Sends a fresh 4-digit code to the address: the mail or SMS is the server's log. */
    void sendCode(String how, String address) {
        if (address.isEmpty()) {
            throw new Fail("400", "Please enter your " + ("mail".equals(how) ? "e-mail" : "phone number"));
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(address, new String[] {code, "" + System.currentTimeMillis()});
        System.out.println("[server] " + how + " to " + address + ": code " + code);
    }

    /** Spends the code sent to the address, or refuses. */
    void useCode(String address, String code) {
        String[] sent = codes.get(address);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_MILLIS) {
            throw new Fail("400", "The code is wrong or has expired");
        }
        codes.remove(address);
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    Account create(String login, String nick) {
        Account account = new Account();
        account.uid = "" + nextUid++;
        account.login = login;
        account.nick = nick;
        byUid.put(account.uid, account);
        byLogin.put(login, account.uid);
        return account;
    }

    void remove(Account account) {
        byUid.remove(account.uid);
        byLogin.values().remove(account.uid);
    }

    Account byLogin(String login) {
        String uid = byLogin.get(login);
        return uid == null ? null : byUid.get(uid);
    }

    /** A new session: new access and refresh tokens; the old ones stop working. */
    Map<String, Object> login(Account account) {
        account.token = token();
        account.refresh = token();
        account.loginAt = System.currentTimeMillis() / 1000;
        account.expiresAt = account.loginAt + TOKEN_SECONDS;
        return loginInfo(account);
    }

    /** The LoginEntity shape. */
    Map<String, Object> loginInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("icon", account.icon);
        info.put("accessToken", account.token);
        info.put("nick", account.nick);
        info.put("expiresIn", TOKEN_SECONDS);
        info.put("refreshToken", account.refresh);
        info.put("timestamp_login", account.loginAt);
        info.put("timestamp_expires", account.expiresAt);
        info.put("sex", account.sex);
        info.put("phoneNum", account.phone);
        info.put("signature", account.signature);
        info.put("vipendday", "");
        info.put("ifBindPhone", account.phone.isEmpty() ? 0 : 1);
        info.put("status", 1);
        info.put("level", 1);
        return info;
    }

    /** The logged-in account named by userid and token, or a refusal. */
    Account account(Req r) {
        Account account = byUid.get(r.str("userid"));
        if (account == null || r.str("userid").isEmpty()) {
            throw new Fail("401", "Please log in first");
        }
        if (!r.str("token").equals(account.token) || System.currentTimeMillis() / 1000 >= account.expiresAt) {
            throw new Fail("401", "Your login has expired, please log in again");
        }
        return account;
    }

    /**
     * The reader a request speaks for: the account named by userid (its token checked when the request carries
     * one), else the device named by imei, else a reader that keeps nothing.
     */
    Owner reader(Req r) {
        Account account = byUid.get(r.str("userid"));
        if (account != null) {
            return r.get("token") != null && !r.str("token").isEmpty() && !"null".equals(r.str("token"))
                    ? account(r).owner : account.owner;
        }
        String imei = r.str("imei");
        if (imei.isEmpty() || "null".equals(imei)) {
            return new Owner();
        }
        return devices.computeIfAbsent(imei, k -> new Owner());
    }

    int coupons(Owner owner) {
        int count = 0;
        for (Coupon coupon : owner.coupons) {
            if (coupon.status == 0 && coupon.endtime.compareTo(today()) < 0) {
                coupon.status = 2;
            }
            if (coupon.status == 0) {
                count++;
            }
        }
        return count;
    }

    void give(Owner owner, int count, String from) {
        for (int i = 0; i < count; i++) {
            Coupon coupon = new Coupon();
            coupon.from = from;
            coupon.endtime = LocalDate.now().plusDays(catalog.couponDays).toString();
            owner.coupons.add(coupon);
        }
    }

    /** Uses the coupon that expires first; false when there is none. */
    boolean spend(Owner owner) {
        coupons(owner);
        Coupon first = null;
        for (Coupon coupon : owner.coupons) {
            if (coupon.status == 0 && (first == null || coupon.endtime.compareTo(first.endtime) < 0)) {
                first = coupon;
            }
        }
        if (first == null) {
            return false;
        }
        first.status = 1;
        return true;
    }

    /** Days signed in a row as they stand today (0 once a day was missed or a week completed before today). */
    int signDays(Owner owner) {
        if (owner.signDay == null) {
            return 0;
        }
        if (owner.signDay.equals(today())) {
            return owner.signDays;
        }
        boolean yesterday = owner.signDay.equals(LocalDate.now().minusDays(1).toString());
        return yesterday && owner.signDays < catalog.signRewards.size() ? owner.signDays : 0;
    }

    /** Signs in for today; the reward in coupons, or -1 when already signed today. */
    int signIn(Owner owner) {
        if (today().equals(owner.signDay)) {
            return -1;
        }
        owner.signDays = signDays(owner) + 1;
        owner.signDay = today();
        int reward = catalog.signRewards.get(owner.signDays - 1);
        give(owner, reward, "Sign-in day " + owner.signDays);
        return reward;
    }
}
