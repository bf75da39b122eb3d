// Part of the stand-in for the app's server: account, coupon, sign-in and other per-user routes; purchases refused.
package com.solsabex.freemanga.server;

import com.solsabex.freemanga.server.Accounts.Account;
import com.solsabex.freemanga.server.Accounts.Coupon;
import com.solsabex.freemanga.server.Accounts.Owner;
import com.solsabex.freemanga.server.ComicServer.Fail;
import com.solsabex.freemanga.server.ComicServer.Raw;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.solsabex.freemanga.server.ComicServer.ok;

final class UserRoutes {

    UserRoutes(ComicServer server, Catalog catalog, Accounts accounts) {
        String p = "comic/passport/";

        // Register: postEmailCode mails a code (the log), reg spends it. The password arrives as its MD5.
        server.route(p + "postEmailCode", r -> {
            accounts.sendCode("mail", r.str("email"));
            return ok("A code was sent to " + r.str("email"), null);
        });
        server.route(p + "postSMSCode", r -> {
            accounts.sendCode("sms", r.str("phone"));
            return ok("A code was sent to " + r.str("phone"), null);
        });
        server.route(p + "reg", r -> {
            String email = r.str("email");
            if (!email.contains("@")) {
                throw new Fail("400", "Please enter a valid e-mail");
            }
            if (accounts.byLogin(email) != null) {
                throw new Fail("400", "This e-mail is already registered");
            }
            if (r.str("password").isEmpty()) {
                throw new Fail("400", "Please enter a password");
            }
            accounts.useCode(email, r.str("code"));
            Account account = accounts.create(email, r.str("nick").isEmpty() ? email.substring(0, email.indexOf('@')) : r.str("nick"));
            account.md5 = r.str("password");
            return ok("Registered", accounts.login(account));
        });
        server.route(p + "loginByPassword", r -> {
            Account account = accounts.byLogin(r.str("email"));
            if (account == null) {
                throw new Fail("400", "No account for this e-mail");
            }
            if (account.md5 == null || !account.md5.equalsIgnoreCase(r.str("password"))) {
                throw new Fail("400", "Wrong password");
            }
            return ok("Logged in", accounts.login(account));
        });
        // Google or Facebook: the partner's user id names the account; the first login creates it.
        server.route(p + "partnerLogin", r -> {
            if (r.str("partner").isEmpty() || r.str("uid").isEmpty()) {
                throw new Fail("400", "Sign-in with the partner failed");
            }
            String login = r.str("partner").toLowerCase() + ":" + r.str("uid");
            Account account = accounts.byLogin(login);
            if (account == null) {
                account = accounts.create(login, r.str("name").isEmpty() ? "Reader" : r.str("name"));
                account.icon = r.str("iconurl");
            }
            return ok("Logged in", accounts.login(account));
        });
        // Status 2 with new tokens for a good refresh token; status 3 tells the app to log out.
        server.route(p + "tokenDeal", r -> {
            Account account = accounts.byUid.get(r.str("userid"));
            Map<String, Object> deal = new LinkedHashMap<>();
            if (account != null && r.str("refreshToken").equals(account.refresh)) {
                deal.put("status", 2);
                deal.put("logininfo", accounts.login(account));
            } else {
                deal.put("status", 3);
            }
            return ok(deal);
        });
        // Forgotten password: getPassword mails a code, getPassword2 trades it for a sign, setPassword uses the sign;
        // resetPassword does both steps at once with the code and logs in.
        server.route(p + "getPassword", r -> {
            if (accounts.byLogin(r.str("email")) == null) {
                throw new Fail("400", "No account for this e-mail");
            }
            accounts.sendCode("mail", r.str("email"));
            return ok("A code was sent to " + r.str("email"), null);
        });
        server.route(p + "getPassword2", r -> {
            if (accounts.byLogin(r.str("email")) == null) {
                throw new Fail("400", "No account for this e-mail");
            }
            accounts.useCode(r.str("email"), r.str("code"));
            String sign = accounts.token();
            accounts.resetSigns.put(r.str("email"), sign);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sign", sign);
            return ok(data);
        });
        server.route(p + "setPassword", r -> {
            Account account = accounts.byLogin(r.str("email"));
            if (account == null || !r.str("sign").equals(accounts.resetSigns.get(r.str("email")))) {
                throw new Fail("400", "The reset link has expired, please ask for a new code");
            }
            if (r.str("password").isEmpty()) {
                throw new Fail("400", "Please enter a password");
            }
            accounts.resetSigns.remove(r.str("email"));
            account.md5 = r.str("password");
            return ok("Password changed", null);
        });
        server.route(p + "resetPassword", r -> {
            Account account = accounts.byLogin(r.str("email"));
            if (account == null) {
                throw new Fail("400", "No account for this e-mail");
            }
            if (r.str("password").isEmpty()) {
                throw new Fail("400", "Please enter a password");
            }
            accounts.useCode(r.str("email"), r.str("code"));
            account.md5 = r.str("password");
            return ok("Password changed", accounts.login(account));
        });
        server.route(p + "kill", r -> {
            accounts.remove(accounts.account(r));
            return ok("Your account was deleted", null);
        });
        server.route(p + "bindPhone", r -> {
            Account account = accounts.account(r);
            if (r.str("phone").isEmpty()) {
                throw new Fail("400", "Please enter your phone number");
            }
            accounts.useCode(r.str("phone"), r.str("code"));
            account.phone = r.str("phone");
            return ok("Phone bound", accounts.loginInfo(account));
        });

        // Profile.
        server.route(p + "updateNick", r -> {
            Account account = accounts.account(r);
            String nick = r.str("nick");
            if (nick.isEmpty() || nick.length() > 20) {
                throw new Fail("400", "A nickname has 1 to 20 characters");
            }
            account.nick = nick;
            return ok("Nickname saved", null);
        });
        server.route(p + "updateInfo", r -> {
            Account account = accounts.account(r);
            if (r.get("sex") != null) {
                if (r.str("sex").isEmpty() || r.str("sex").length() > 10) {
                    throw new Fail("400", "Please choose male or female");
                }
                account.sex = r.str("sex");
            }
            if (r.get("signature") != null) {
                if (r.str("signature").length() > 60) {
                    throw new Fail("400", "A signature has at most 60 characters");
                }
                account.signature = r.str("signature");
            }
            return ok("Saved", null);
        });
        server.route(p + "iconlist", r -> {
            List<Map<String, Object>> icons = new ArrayList<>();
            for (int id = 1; id <= catalog.icons; id++) {
                Map<String, Object> icon = new LinkedHashMap<>();
                icon.put("id", id);
                icon.put("url", server.base() + "img/icon.png?id=" + id);
                icons.add(icon);
            }
            return ok(icons);
        });
        server.route(p + "updateIconUrl", r -> {
            Account account = accounts.account(r);
            long id = r.num("id", 0);
            if (id < 1 || id > catalog.icons) {
                throw new Fail("400", "No such avatar");
            }
            account.icon = server.base() + "img/icon.png?id=" + id;
            return ok("Avatar changed", null);
        });
        server.route(p + "updateIcon", r -> {
            Account account = accounts.account(r);
            byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (file == null || file.length == 0) {
                throw new Fail("400", "No picture was sent");
            }
            account.avatar = file;
            account.icon = server.base() + "img/avatar.png?uid=" + account.uid + "&v=" + System.currentTimeMillis();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("icon", account.icon);
            return ok("Avatar uploaded", data);
        });
        server.route("img/avatar.png", r -> {
            Account account = accounts.byUid.get(r.str("uid"));
            if (account == null || account.avatar == null) {
                throw new Fail("404", "No such avatar");
            }
            return new Raw("image/png", account.avatar);
        });
        server.route("comic/my/info", r -> {
            Account account = accounts.account(r);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("coupon_num", accounts.coupons(account.owner));
            info.put("ifsign", Accounts.today().equals(account.owner.signDay) ? 1 : 0);
            info.put("ifvipuser", 0);
            info.put("level", 1);
            info.put("vipendday", "");
            return ok(info);
        });

        // Coupons: which offers run, the list, redeem codes (once per account), the daily share coupon.
        server.route("comic/coupon/status", r -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("comment", 1);
            status.put("coupon", 1);
            status.put("newicon", 1);
            status.put("reg", 1);
            status.put("sign", 1);
            return ok(status);
        });
        server.route("comic/coupon/list", r -> {
            Owner owner = accounts.account(r).owner;
            accounts.coupons(owner);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = owner.coupons.size() - 1; i >= 0; i--) {
                Coupon coupon = owner.coupons.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("from", coupon.from);
                item.put("endtime", coupon.endtime);
                item.put("status", coupon.status);
                list.add(item);
            }
            return ok(Catalog.page(list, r.num("p", 1), r.num("n", 20)));
        });
        server.route("comic/coupon/get", r -> {
            Owner owner = accounts.account(r).owner;
            String code = r.str("code").toUpperCase();
            Integer count = catalog.codes.get(code);
            if (count == null) {
                throw new Fail("400", "This code does not exist");
            }
            if (!owner.usedCodes.add(code)) {
                throw new Fail("400", "This code was already used");
            }
            accounts.give(owner, count, "Code " + code);
            return ok(count + " coupons added", null);
        });
        server.route("comic/coupon/getShare", r -> {
            Owner owner = accounts.account(r).owner;
            Map<String, Object> reward = new LinkedHashMap<>();
            boolean first = !Accounts.today().equals(owner.shareDay);
            if (first) {
                owner.shareDay = Accounts.today();
                accounts.give(owner, catalog.shareCoupons, "Sharing");
            }
            reward.put("coupon", first ? 1 : 0);
            reward.put("coupon_num", accounts.coupons(owner));
            reward.put("coupon_putnum", first ? catalog.shareCoupons : 0);
            return ok(first ? "Thanks for sharing" : "Today's share coupon was already given", reward);
        });

        // Daily sign-in.
        server.route("comic/sign/list", r -> {
            Owner owner = accounts.account(r).owner;
            int days = accounts.signDays(owner);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < catalog.signRewards.size(); i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("ifsign", i < days ? 1 : 0);
                day.put("type", 1);
                day.put("num", catalog.signRewards.get(i));
                list.add(day);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "Sign in " + list.size() + " days in a row for more coupons");
            data.put("content", "Each day's sign-in gives the coupons shown. Missing a day starts the week again. Coupons last "
                    + catalog.couponDays + " days and each unlocks one chapter.");
            data.put("signdaynum", days);
            data.put("list", list);
            return ok(data);
        });
        server.route("comic/sign/in", r -> {
            Owner owner = accounts.account(r).owner;
            int reward = accounts.signIn(owner);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", reward < 0 ? 1 : 2);
            data.put("signdaynum", accounts.signDays(owner));
            return ok(reward < 0 ? "Already signed in today" : reward + " coupons added", data);
        });

        // Messages: a note for each comic on the shelf that updated lately.
        server.route("comic/message/list", r -> {
            Owner owner = accounts.account(r).owner;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Long id : owner.bookcase) {
                Catalog.Comic comic = catalog.comic(id);
                if (comic != null && comic.updated <= 1) {
                    Map<String, Object> message = new LinkedHashMap<>();
                    message.put("comicid", comic.id);
                    message.put("title", comic.title + " has a new chapter: " + comic.chapters.get(comic.chapters.size() - 1));
                    message.put("pic", server.base() + "img/cover.png?c=" + comic.id);
                    list.add(message);
                }
            }
            return ok(Catalog.page(list, r.num("p", 1), r.num("n", 20)));
        });

        server.route("comic/address/get", r -> {
            Owner owner = accounts.account(r).owner;
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("name", owner.address[0]);
            address.put("phone", owner.address[1]);
            address.put("address", owner.address[2]);
            return ok(address);
        });
        server.route("comic/address/up", r -> {
            Owner owner = accounts.account(r).owner;
            if (r.str("name").isEmpty() || r.str("phone").isEmpty() || r.str("address").isEmpty()) {
                throw new Fail("400", "Please fill in name, phone and address");
            }
            owner.address = new String[] {r.str("name"), r.str("phone"), r.str("address")};
            return ok("Address saved", null);
        });

        server.route("comic/other/feedback", r -> {
            if (r.str("content").isEmpty()) {
                throw new Fail("400", "Please write your feedback");
            }
            System.out.println("[server] feedback from " + r.str("tel") + ": " + r.str("content"));
            return ok("Thank you for your feedback", null);
        });

        // Auto-pay: the comics unlocked with coupons; cancelling takes a comic off. Buying is not offered here.
        server.route("comic/shop/listAutopay", r -> {
            Owner owner = accounts.account(r).owner;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Catalog.Comic comic : catalog.comics(new ArrayList<>(owner.autopay))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", comic.id);
                item.put("title", comic.title);
                item.put("author", comic.author);
                item.put("pic", server.base() + "img/cover.png?c=" + comic.id);
                item.put("ifend", comic.end ? 1 : 0);
                item.put("lastchapter", comic.chapters.get(comic.chapters.size() - 1));
                list.add(item);
            }
            return ok(Catalog.page(list, r.num("p", 1), 20));
        });
        server.route("comic/shop/cancelAutopay", r -> {
            if (!accounts.account(r).owner.autopay.remove(r.num("id", 0))) {
                throw new Fail("400", "Auto-unlock is not on for this comic");
            }
            return ok("Auto-unlock cancelled", null);
        });
        server.route("comic/shop/buyComicChapter", r -> {
            accounts.account(r);
            throw new Fail("402", "Purchases are not available; unlock with a coupon or a video");
        });
        server.route("comic/shop/exchangeComicChapter", r -> {
            accounts.account(r);
            throw new Fail("402", "Purchases are not available; unlock with a coupon or a video");
        });
        server.route("comic/wxpay/Order", r -> {
            accounts.account(r);
            throw new Fail("402", "Payment is not available");
        });
        server.route("comic/my/vipHistory", r -> {
            Owner owner = accounts.account(r).owner;
            return ok(Catalog.page(owner.vipRecords, r.num("p", 1), r.num("n", 20)));
        });

        // Ad-free for a store review: the request's date (it carries the reader's ids only) is recorded and shown as the status.
        server.route("comic/haoping/get", r -> {
            Owner owner = accounts.reader(r);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", owner.adFreeSent == null
                    ? "Review the app in the store, then request ad-free reading here."
                    : "Your ad-free request of " + owner.adFreeSent + " was received and is being checked.");
            return ok(data);
        });
        server.route("comic/haoping/upload", r -> {
            Owner owner = accounts.reader(r);
            if (r.str("userid").isEmpty() && r.str("imei").isEmpty()) {
                throw new Fail("400", "Please log in first");
            }
            owner.adFreeSent = Accounts.today();
            return ok("Received", null);
        });
    }
}
