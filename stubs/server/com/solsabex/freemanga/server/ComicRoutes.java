// Part of the stand-in for the app's server: catalogue, reading, shelf, comment, notice, update and page routes.
package com.solsabex.freemanga.server;

import com.solsabex.freemanga.BuildConfig;
import com.solsabex.freemanga.server.Accounts.Account;
import com.solsabex.freemanga.server.Accounts.Owner;
import com.solsabex.freemanga.server.Catalog.Banner;
import com.solsabex.freemanga.server.Catalog.Comic;
import com.solsabex.freemanga.server.ComicServer.Fail;
import com.solsabex.freemanga.server.ComicServer.Raw;
import com.solsabex.freemanga.server.ComicServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.solsabex.freemanga.server.ComicServer.ok;

final class ComicRoutes {

    static class Comment {
        long id;
        long did;
        long did2;
        long rid;
        String uname;
        String uhead;
        String content;
        long ctime;
        int likes;
    }

    private final ComicServer server;
    private final Catalog catalog;
    private final Accounts accounts;
    private final Map<Long, Integer> urges = new HashMap<>();
    private final Map<Long, Long> chapterLoves = new HashMap<>();
    private final Map<String, Integer> turns = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();

    ComicRoutes(ComicServer server, Catalog catalog, Accounts accounts) {
        this.server = server;
        this.catalog = catalog;
        this.accounts = accounts;
        home();
        lists();
        reading();
        shelf();
        talk();
        other();
    }

    private String img(String name, String query) {
        return server.base() + "img/" + name + "?" + query;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static List<Long> ids(String list) {
        List<Long> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    private Comic comic(Req r) {
        Comic comic = catalog.comic(r.num("id", 0));
        if (comic == null) {
            throw new Fail("404", "This comic does not exist");
        }
        return comic;
    }

    private long comments(long did, long did2) {
        return comments.stream().filter(c -> c.rid == 0 && c.did == did && (did2 == 0 || c.did2 == did2)).count();
    }

    /** The BookListModel shape, seen by this reader. */
    private Map<String, Object> book(Comic c, Owner o) {
        int last = c.chapters.size();
        Map<String, Object> book = map("id", c.id, "title", c.title, "author", c.author, "pic", img("cover.png", "c=" + c.id),
                "bigpic", img("cover.png", "c=" + c.id + "&big=1"), "info", c.info, "tag", tags(c),
                "lastchapter", c.chapters.get(last - 1), "lastNumChapter", "Ch. " + last, "firstchapterid", c.chapterId(1),
                "ifend", c.end ? 1 : 0, "if_fav", o.bookcase.contains(c.id) ? 1 : 0, "if_love", o.lovedComics.contains(c.id) ? 1 : 0,
                "if_update", c.updated <= 1 ? 1 : 0, "ifurge", Accounts.today().equals(o.urged.get(c.id)) ? 1 : 0,
                "inBookcase", o.bookcase.contains(c.id) ? 1 : 0, "urge_num", urges.getOrDefault(c.id, 0),
                "num_comment", comments(c.id, 0), "num_fav", c.fav, "num_look", c.look, "num_love", c.love);
        Long read = o.history.get(c.id);
        if (read != null) {
            int n = (int) (read % 100);
            book.put("lastReadChapter", map("id", read, "name", c.chapters.get(n - 1), "chapter", "" + n));
        }
        return book;
    }

    private String tags(Comic c) {
        List<String> names = new ArrayList<>();
        for (Catalog.Entry entry : catalog.categories) {
            if (c.cates.contains(entry.id)) {
                names.add(entry.title);
            }
        }
        return String.join(" ", names);
    }

    private List<Map<String, Object>> books(List<Comic> comics, Owner o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comic comic : comics) {
            list.add(book(comic, o));
        }
        return list;
    }

    private Map<String, Object> banner(Banner b, String query) {
        return map("did", b.did, "chapterid", b.chapterid, "type", b.type, "name", b.name,
                "pic", img("cover.png", query), "url", b.url == null ? null : server.base() + b.url);
    }

    private List<Comic> sorted(Comparator<Comic> order) {
        List<Comic> all = new ArrayList<>(catalog.comics);
        all.sort(order);
        return all;
    }

    private void home() {
        server.route("comic/index/index", r -> {
            Owner o = accounts.reader(r);
            List<Object> tabs = new ArrayList<>();
            for (Catalog.Section section : catalog.home) {
                tabs.add(tab(section, 0, o));
            }
            List<Object> banners = new ArrayList<>();
            for (int i = 0; i < catalog.banners.size(); i++) {
                banners.add(banner(catalog.banners.get(i), "banner=" + i));
            }
            return ok(map("tab", tabs, "recommend", banners, "recommend_heng", banner(catalog.heng, "heng=1"),
                    "recommend_piao", banner(catalog.piao, "piao=1")));
        });
        // "Change": the section's next window of comics.
        server.route("comic/index/exchange", r -> {
            for (Catalog.Section section : catalog.home) {
                if (section.id.equals(r.str("id"))) {
                    int turn = turns.merge(section.id, 1, Integer::sum);
                    return ok(tab(section, turn, accounts.reader(r)));
                }
            }
            throw new Fail("404", "No such section");
        });
        server.route("comic/index/more", r -> {
            List<Comic> pool = catalog.comics;
            for (Catalog.Section section : catalog.home) {
                if (section.id.equals(r.str("id"))) {
                    pool = catalog.comics(section.comics);
                }
            }
            return ok(books(Catalog.page(pool, r.num("p", 1), r.num("n", 21)), accounts.reader(r)));
        });
        server.route("comic/index/tan", r -> ok(banner(catalog.popup, "popup=1")));
        server.route("comic/index/open", r -> ok(map("did", catalog.open.did, "chapterid", catalog.open.chapterid,
                "type", catalog.open.type, "url", catalog.open.url == null ? null : server.base() + catalog.open.url)));
        server.route("comic/category", r -> {
            List<Object> channels = new ArrayList<>();
            for (Catalog.Section section : catalog.home) {
                channels.add(map("id", section.id, "title", section.name));
            }
            return ok(channels);
        });
        server.route("comic/category/list", r -> ok(map("category", catalog.categories, "end", catalog.end,
                "free", catalog.free, "sort", catalog.sort)));
        server.route("comic/so/navtips", r -> ok(map("list", catalog.navtips)));
    }

    private Map<String, Object> tab(Catalog.Section section, int turn, Owner o) {
        List<Comic> pool = catalog.comics(section.comics);
        List<Comic> shown = new ArrayList<>();
        for (int i = 0; i < Math.min(section.show, pool.size()); i++) {
            shown.add(pool.get((turn * section.show + i) % pool.size()));
        }
        return map("id", section.id, "name", section.name, "pictype", section.pictype, "list", books(shown, o));
    }

    private void lists() {
        // Genre filters: ids from category/list; 0 (or a blank cell) means any.
        server.route("comic/book/list", r -> {
            long cate = r.num("cateid", 0);
            long end = r.num("end", 0);
            long free = r.num("free", 0);
            long sort = r.num("sort", 0);
            List<Comic> found = sorted(sort == 1 ? Comparator.comparingInt((Comic c) -> c.updated)
                    : sort == 2 ? Comparator.comparingLong((Comic c) -> -c.love) : Comparator.comparingLong((Comic c) -> -c.look));
            found.removeIf(c -> cate != 0 && !c.cates.contains((int) cate) || end == 1 && !c.end || end == 2 && c.end
                    || free == 1 && c.vipFrom > 0 || free == 2 && c.vipFrom == 0);
            return ok(books(Catalog.page(found, r.num("p", 1), r.num("n", 21)), accounts.reader(r)));
        });
        // Update days, as the app counts them: id n is n days before today (0 today), oldest first.
        server.route("comic/day", r -> {
            List<Object> days = new ArrayList<>();
            for (int n = 6; n >= 0; n--) {
                days.add(map("id", n, "title", catalog.weekdays.get(weekday(n) - 1)));
            }
            return ok(days);
        });
        server.route("comic/day/list", r -> {
            List<Comic> found = sorted(Comparator.comparingInt((Comic c) -> c.updated));
            int weekday = weekday(r.num("id", 0));
            found.removeIf(c -> c.weekday != weekday);
            return ok(books(Catalog.page(found, r.num("p", 1), r.num("n", 20)), accounts.reader(r)));
        });
        server.route("comic/top/index", r -> {
            List<Object> ranks = new ArrayList<>();
            for (Catalog.Rank rank : catalog.ranks) {
                ranks.add(map("id", rank.id, "title", rank.title));
            }
            return ok(ranks);
        });
        server.route("comic/top/list", r -> {
            for (Catalog.Rank rank : catalog.ranks) {
                if (rank.id == r.num("id", 0)) {
                    List<Comic> found = sorted(Comparator.comparingLong((Comic c) ->
                            -("fav".equals(rank.by) ? c.fav : "love".equals(rank.by) ? c.love : c.look)));
                    return ok(books(Catalog.page(found, r.num("p", 1), r.num("n", 20)), new Owner()));
                }
            }
            throw new Fail("404", "No such rank");
        });
        server.route("comic/so/hot", r -> {
            List<Map<String, Object>> hot = books(catalog.comics(catalog.hot), new Owner());
            return ok(r.get("ver") == null ? hot : map("list", hot));
        });
        // Search: title, author or genre; with ver, type 1 (found) or 3 (nothing found: the hot list instead).
        server.route("comic/so/comic", r -> {
            String key = r.str("keyword").toLowerCase();
            List<Comic> found = new ArrayList<>();
            for (Comic c : catalog.comics) {
                if (!key.isEmpty() && (c.title + "\n" + c.author + "\n" + tags(c)).toLowerCase().contains(key)) {
                    found.add(c);
                }
            }
            Owner o = accounts.reader(r);
            List<Map<String, Object>> list = books(Catalog.page(found, r.num("p", 1), 20), o);
            if (r.get("ver") == null) {
                return ok(list);
            }
            return found.isEmpty() ? ok(map("type", 3, "list", books(catalog.comics(catalog.hot), o))) : ok(map("type", 1, "list", list));
        });
    }

    /** The weekday (1 Monday .. 7 Sunday) of the day n days before today. */
    private static int weekday(long n) {
        return java.time.LocalDate.now().minusDays(n).getDayOfWeek().getValue();
    }

    /** The DBChapters shape; a coupon-locked chapter this reader has not unlocked carries no pages (vip 1, if_buy 0). */
    private Map<String, Object> chapter(Comic c, int n, Owner o, Account account) {
        long id = c.chapterId(n);
        boolean locked = c.locked(n);
        boolean open = !locked || o.unlocked.contains(id);
        List<Object> pics = new ArrayList<>();
        if (open) {
            for (int p = 1; p <= c.pages; p++) {
                pics.add(map("url", img("page.png", "c=" + c.id + "&n=" + n + "&p=" + p), "width", 360, "height", 520));
            }
        } else {
            pics.add(map("url", img("cover.png", "c=" + c.id), "width", 180, "height", 240));
        }
        long now = System.currentTimeMillis() / 1000;
        return map("id", id, "comicid", c.id, "chapter", "" + n, "name", "Ch. " + n + " " + c.chapters.get(n - 1), "sort", n,
                "createtime", now - 86400L * (c.updated + c.chapters.size() - n), "updatetime", now - 86400L * c.updated,
                "status", 1, "chapters", c.chapters.size(), "current_num", n, "num", c.pages, "num_comment", comments(c.id, id),
                "num_fav", c.fav, "num_love", chapterLoves.getOrDefault(id, 0L), "if_love", o.lovedChapters.contains(id) ? 1 : 0,
                "if_fav", o.bookcase.contains(c.id) ? 1 : 0, "if_buy", locked && open ? 1 : 0,
                "id_last", n > 1 ? c.chapterId(n - 1) : 0, "id_next", n < c.chapters.size() ? c.chapterId(n + 1) : 0,
                "piclist", pics, "vip", locked ? 1 : 0, "coupon_num", account == null ? 0 : accounts.coupons(o), "limitfree", 0,
                "coupon", 0, "noadtime", 0, "ifshowad", 1, "coupon_putnum", 0, "if_close_auto", o.autopay.contains(c.id) ? 0 : 1,
                "ifvipuser", 0);
    }

    private Comic comicOfChapter(Req r) {
        Comic c = catalog.comicOfChapter(r.num("id", 0));
        if (c == null) {
            throw new Fail("404", "This chapter does not exist");
        }
        return c;
    }

    private Account accountOf(Req r) {
        return accounts.byUid.get(r.str("userid"));
    }

    private void reading() {
        server.route("comic/book/show", r -> {
            Comic c = comic(r);
            Owner o = accounts.reader(r);
            Map<String, Object> book = book(c, o);
            List<Object> chapters = new ArrayList<>();
            for (int n = 1; n <= c.chapters.size(); n++) {
                chapters.add(chapterItem(c, n, o));
            }
            book.put("chapterlist1", chapters);
            return ok(book);
        });
        server.route("comic/book/listChapter", r -> {
            Comic c = comic(r);
            Owner o = accounts.reader(r);
            List<Map<String, Object>> chapters = new ArrayList<>();
            for (int n = 1; n <= c.chapters.size(); n++) {
                chapters.add(chapterItem(c, n, o));
            }
            return ok(Catalog.page(chapters, r.num("p", 1), r.num("n", chapters.size())));
        });
        server.route("comic/book/showChapter", r -> {
            Comic c = comicOfChapter(r);
            return ok(chapter(c, (int) (r.num("id", 0) % 100), accounts.reader(r), accountOf(r)));
        });
        // Preview (home feed): the first chapter of a comic, or the chapter named; locked ones show no pages.
        server.route("comic/book/showChapterPreview", r -> {
            Comic c = catalog.comic(r.num("id", 0));
            int n = 1;
            if (c == null) {
                c = comicOfChapter(r);
                n = (int) (r.num("id", 0) % 100);
            }
            Owner o = accounts.reader(r);
            boolean shut = c.locked(n) && !o.unlocked.contains(c.chapterId(n));
            Map<String, Object> chapter = chapter(c, n, o, accountOf(r));
            return ok(map("name", chapter.get("name"), "piclist", shut ? new ArrayList<>() : chapter.get("piclist")));
        });
        // Unlocks: a coupon (spent from this account) or a rewarded video; both open the chapter for this reader only.
        server.route("comic/book/coupon2Chapter", r -> {
            Comic c = comicOfChapter(r);
            Account account = accountOf(r);
            if (account == null) {
                throw new Fail("401", "Please log in first");
            }
            long id = r.num("id", 0);
            int n = (int) (id % 100);
            if (c.locked(n) && !account.owner.unlocked.contains(id)) {
                if (!accounts.spend(account.owner)) {
                    throw new Fail("400", "Not enough coupons");
                }
                account.owner.unlocked.add(id);
                account.owner.autopay.add(c.id);
            }
            return ok("Unlocked with a coupon", chapter(c, n, account.owner, account));
        });
        server.route("comic/book/video2Chapter", r -> {
            Comic c = comicOfChapter(r);
            if (accountOf(r) == null && r.str("imei").isEmpty()) {
                throw new Fail("401", "Please log in first");
            }
            Owner o = accounts.reader(r);
            long id = r.num("id", 0);
            if (c.locked((int) (id % 100))) {
                o.unlocked.add(id);
            }
            return ok("Unlocked by video", chapter(c, (int) (id % 100), o, accountOf(r)));
        });
        server.route("comic/book/recommend", r -> {
            Comic c = catalog.comic(r.num("id", 0));
            return ok(map("name", "You may also like", "list", books(alike(c), accounts.reader(r))));
        });
        server.route("comic/book/recommend2", r -> {
            Comic c = comic(r);
            Owner o = new Owner();
            return ok(map("name", "After " + c.title, "comic", book(c, o), "list", books(alike(c), o)));
        });
        server.route("comic/book/contentpiao", r -> ok(map("title", catalog.contentAd.title, "tantext", catalog.contentAd.tantext,
                "pic", img("cover.png", "ad=1"))));
        server.route("comic/urge/put", r -> {
            Comic c = comic(r);
            Owner o = accounts.reader(r);
            if (Accounts.today().equals(o.urged.get(c.id))) {
                throw new Fail("400", "You already urged this comic today");
            }
            o.urged.put(c.id, Accounts.today());
            urges.merge(c.id, 1, Integer::sum);
            return ok("The author has been urged", null);
        });
    }

    private Map<String, Object> chapterItem(Comic c, int n, Owner o) {
        long id = c.chapterId(n);
        return map("id", id, "chapter", "" + n, "title", c.chapters.get(n - 1), "num_love", chapterLoves.getOrDefault(id, 0L),
                "if_love", o.lovedChapters.contains(id) ? 1 : 0);
    }

    /** Other comics sharing a genre, most read first. */
    private List<Comic> alike(Comic c) {
        List<Comic> found = sorted(Comparator.comparingLong((Comic x) -> -x.look));
        found.removeIf(x -> c != null && (x.id == c.id || Collections.disjoint(x.cates, c.cates)));
        return found.subList(0, Math.min(6, found.size()));
    }

    /** Records a read: the chapter named, or the comic's first (or last read) chapter when a comic id is given. */
    private void read(Owner o, long id) {
        Comic c = catalog.comicOfChapter(id);
        long chapter = id;
        if (c == null) {
            c = catalog.comic(id);
            if (c == null) {
                throw new Fail("404", "This chapter does not exist");
            }
            chapter = o.history.getOrDefault(c.id, c.chapterId(1));
        }
        o.history.remove(c.id);
        o.history.put(c.id, chapter);
        c.look++;
    }

    private List<Comic> history(Owner o) {
        List<Long> ids = new ArrayList<>(o.history.keySet());
        Collections.reverse(ids);
        return catalog.comics(ids);
    }

    private void shelf() {
        String m = "comic/my/";
        server.route(m + "bookcaseAdd", r -> {
            Comic c = comic(r);
            if (!accounts.reader(r).bookcase.add(c.id)) {
                throw new Fail("400", "Already on your bookshelf");
            }
            c.fav++;
            return ok("Added to your bookshelf", null);
        });
        server.route(m + "bookcaseDel", r -> {
            Owner o = accounts.reader(r);
            for (Long id : ids(r.str("id"))) {
                if (o.bookcase.remove(id)) {
                    catalog.comic(id).fav--;
                }
            }
            return ok("Removed from your bookshelf", null);
        });
        server.route(m + "bookcase", r -> {
            Owner o = accounts.reader(r);
            List<Long> ids = new ArrayList<>(o.bookcase);
            Collections.reverse(ids);
            return ok(books(Catalog.page(catalog.comics(ids), r.num("p", 1), r.num("n", 20)), o));
        });
        server.route(m + "upReadComic", r -> {
            read(accounts.reader(r), r.num("id", 0));
            return ok(null);
        });
        server.route(m + "upLastRead", r -> {
            Owner o = accounts.reader(r);
            read(o, r.num("id", 0));
            o.lastRead = r.num("id", 0);
            return ok(null);
        });
        server.route(m + "history", r -> {
            Owner o = accounts.reader(r);
            return ok(books(Catalog.page(history(o), r.num("p", 1), r.num("n", 20)), o));
        });
        server.route(m + "delHistory", r -> {
            Owner o = accounts.reader(r);
            for (Long id : ids(r.str("id"))) {
                o.history.remove(id);
            }
            return ok("Removed from your history", null);
        });
        server.route(m + "indexHistory", r -> {
            Owner o = accounts.reader(r);
            return ok(map("name", "Continue reading", "list", books(Catalog.page(history(o), r.num("p", 1), r.num("n", 8)), o)));
        });
        server.route(m + "loveComic", r -> {
            Comic c = comic(r);
            Owner o = accounts.reader(r);
            if (!o.lovedComics.add(c.id)) {
                throw new Fail("400", "You already like this comic");
            }
            c.love++;
            return ok("Liked", map("coupon", 0, "coupon_num", accounts.coupons(o), "coupon_putnum", 0));
        });
        server.route(m + "unloveComic", r -> {
            Comic c = comic(r);
            if (accounts.reader(r).lovedComics.remove(c.id)) {
                c.love--;
            }
            return ok("Like removed", null);
        });
        server.route(m + "loveChapter", r -> {
            comicOfChapter(r);
            Owner o = accounts.reader(r);
            long id = r.num("id", 0);
            if (!o.lovedChapters.add(id)) {
                throw new Fail("400", "You already like this chapter");
            }
            chapterLoves.merge(id, 1L, Long::sum);
            return ok("Liked", map("coupon", 0, "coupon_num", accounts.coupons(o), "coupon_putnum", 0));
        });
        server.route(m + "unloveChapter", r -> {
            comicOfChapter(r);
            long id = r.num("id", 0);
            if (accounts.reader(r).lovedChapters.remove(id)) {
                chapterLoves.merge(id, -1L, Long::sum);
            }
            return ok("Like removed", null);
        });
    }

    private Map<String, Object> comment(Comment c, Owner o) {
        return map("id", c.id, "did", c.did, "did2", c.did2, "uname", c.uname, "uhead", c.uhead, "ulevel", 1,
                "content", c.content, "ctime", c.ctime, "like_count", c.likes,
                "reply_count", comments.stream().filter(x -> x.rid == c.id).count(), "has_like", o.lovedComments.contains(c.id) ? 1 : 0);
    }

    private List<Map<String, Object>> comments(List<Comment> list, Owner o, long page, long size) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : Catalog.page(list, page, size)) {
            out.add(comment(c, o));
        }
        return out;
    }

    /** Top-level comments on a comic (and chapter, when did2 names one): newest first, or most liked first. */
    private List<Comment> thread(long did, long did2, boolean hot) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.rid == 0 && c.did == did && (did2 == 0 || c.did2 == did2)) {
                list.add(c);
            }
        }
        if (hot) {
            list.sort(Comparator.comparingInt((Comment c) -> -c.likes));
        }
        return list;
    }

    private Comment find(long id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private void talk() {
        String m = "comic/comment/";
        server.route(m + "list", r -> ok(comments(thread(r.num("did", 0), r.num("did2", 0), false), accounts.reader(r),
                r.num("pn", 1), r.num("ps", 20))));
        server.route(m + "listHot", r -> ok(comments(thread(r.num("did", 0), 0, true), accounts.reader(r), 1, 3)));
        server.route(m + "listHotAd", r -> ok(map("list", comments(thread(r.num("did", 0), r.num("did2", 0), true),
                accounts.reader(r), r.num("pn", 1), r.num("ps", 3)))));
        server.route(m + "count", r -> ok(map("num_comment", comments(r.num("did", 0), 0))));
        // A comment's replies, oldest first; the comment is named by rid (or did).
        server.route(m + "detail", r -> {
            Comment top = find(r.num("rid", 0));
            if (top == null) {
                top = find(r.num("did", 0));
            }
            if (top == null) {
                throw new Fail("404", "This comment was removed");
            }
            List<Comment> replies = new ArrayList<>();
            for (Comment c : comments) {
                if (c.rid == top.id) {
                    replies.add(c);
                }
            }
            Owner o = accounts.reader(r);
            return ok(map("comment", comment(top, o), "list", comments(replies, o, r.num("pn", 1), r.num("ps", 20))));
        });
        server.route(m + "create", r -> {
            Account account = accounts.account(r);
            String text = r.str("content");
            if (text.isEmpty() || text.length() > 500) {
                throw new Fail("400", "A comment has 1 to 500 characters");
            }
            Comment c = new Comment();
            c.rid = r.num("rid", 0);
            Comment parent = c.rid == 0 ? null : find(c.rid);
            if (c.rid != 0 && parent == null) {
                throw new Fail("404", "This comment was removed");
            }
            c.did = parent != null ? parent.did : r.num("did", 0);
            c.did2 = parent != null ? parent.did2 : r.num("did2", 0);
            if (catalog.comic(c.did) == null) {
                throw new Fail("404", "This comic does not exist");
            }
            c.id = comments.size() + 1;
            c.uname = account.nick;
            c.uhead = account.icon;
            c.content = text;
            c.ctime = System.currentTimeMillis();
            comments.add(c);
            return ok(parent == null ? "Comment posted" : "Reply posted",
                    map("coupon", 0, "coupon_num", accounts.coupons(account.owner), "coupon_putnum", 0));
        });
        server.route(m + "love", r -> {
            Owner o = accounts.account(r).owner;
            Comment c = find(r.num("cid", 0));
            if (c == null) {
                throw new Fail("404", "This comment was removed");
            }
            if (!o.lovedComments.add(c.id)) {
                throw new Fail("400", "You already like this comment");
            }
            c.likes++;
            return ok("Liked", null);
        });
        server.route(m + "unlove", r -> {
            Owner o = accounts.account(r).owner;
            Comment c = find(r.num("cid", 0));
            if (c != null && o.lovedComments.remove(c.id)) {
                c.likes--;
            }
            return ok("Like removed", null);
        });
    }

    private static byte[] resource(String name) {
        try (InputStream in = ComicRoutes.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new UncheckedIOException(new IOException(name + " is not on the class path"));
        }
    }

    private Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void other() {
        String version = "freemanga.server.version";
        server.route("comic/other/update", r -> ok(update(System.getProperty(version, BuildConfig.VERSION_NAME))));
        server.route("comic/other/update2", r -> ok(update(System.getProperty(version, BuildConfig.VERSION_NAME))));
        Map<String, String> pushTokens = new HashMap<>();
        server.route("comic/other/updateDeviceToken", r -> {
            pushTokens.put(r.str("userid").isEmpty() ? r.str("DeviceToken") : r.str("userid"), r.str("DeviceToken"));
            return ok(null);
        });
        Map<String, Integer> shares = new HashMap<>();
        server.route("comic/other/updateShare", r -> ok("Share recorded (" + shares.merge(r.str("type") + ":" + r.str("id"), 1, Integer::sum)
                + ")", null));
        server.route("Index/getNoticeBarInfo", r -> {
            List<Object> notices = new ArrayList<>();
            for (int i = 0; i < catalog.notices.size(); i++) {
                Catalog.Notice n = catalog.notices.get(i);
                notices.add(map("title", n.title, "brief", n.brief, "act_url", n.act_url, "cover", img("cover.png", "notice=" + i),
                        "pop_time", n.pop_time, "notice_type", n.notice_type));
            }
            return map("data", notices);
        });
        server.route("comic/news/list", r -> {
            List<Map<String, Object>> news = new ArrayList<>();
            for (int i = 0; i < catalog.news.size(); i++) {
                Catalog.News n = catalog.news.get(i);
                news.add(map("title", n.title, "description", n.description, "source_site", n.source_site,
                        "posttime", n.posttime, "pic_urls", List.of(map("big", img("cover.png", "news=" + i)))));
            }
            return ok(Catalog.page(news, r.num("p", 1), r.num("n", 20)));
        });

        byte[] cover = resource("cover.png");
        byte[] pageImage = resource("page.png");
        server.route("img/cover.png", r -> new Raw("image/png", cover));
        server.route("img/icon.png", r -> new Raw("image/png", cover));
        server.route("img/page.png", r -> new Raw("image/png", pageImage));
        // An empty zip stands for the APK.
        server.route("download/freemanga.apk", r -> new Raw("application/vnd.android.package-archive",
                new byte[] {0x50, 0x4b, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));

        String w = "comic/web/";
        Raw agreement = page("User agreement", "<p>FreeManga is free to read. Locked chapters open with coupons or a video."
                + " Be kind in comments.</p>");
        Raw privacy = page("Privacy policy", "<p>We keep your e-mail, nickname and reading records to run your account."
                + " Deleting your account removes them.</p>");
        server.route(w + "agreement", r -> agreement);
        server.route("shield_mhqj", r -> agreement);
        server.route(w + "license", r -> privacy);
        server.route("permit_mhqj", r -> privacy);
        server.route(w + "question", r -> page("Help", "<p>Forgot your password? Use \"Forgot password\" on the login page"
                + " and we mail you a code.</p><p>A chapter is locked? Unlock it with a coupon or by watching a video.</p>"));
        server.route(w + "payagreement", r -> page("Payment agreement", "<p>No payments are taken in this app.</p>"));
        server.route(w + "readinfo", r -> page("Coupon rules", "<p>One coupon unlocks one chapter. Coupons last "
                + catalog.couponDays + " days.</p><p>Signing in " + catalog.signRewards.size() + " days in a row gives "
                + String.join(", ", catalog.signRewards.stream().map(String::valueOf).toArray(String[]::new))
                + " coupons, day by day; sharing gives "
                + catalog.shareCoupons + " a day; a redeem code works once per account.</p>"));
        server.route("comic/share/comic", r -> {
            Comic c = comic(r);
            return page(c.title, "<img src=\"" + img("cover.png", "c=" + c.id) + "\"><p>" + c.info + "</p><p><a href=\"freemanga://openbook?bookid="
                    + c.id + "&captid=0\">Read in the app</a></p>");
        });
        // The campaign page calls the app's JavascriptBridge (jump, addBookcase).
        server.route(w + "campaign", r -> {
            Comic first = catalog.comic(catalog.hot.get(0));
            Comic second = catalog.comic(catalog.hot.get(1));
            return page("Winter campaign", "<p><button id=\"open\" onclick=\"JavascriptBridge.jump(1," + first.id + ",0)\">Open "
                    + first.title + "</button></p><p><button id=\"read\" onclick=\"JavascriptBridge.jump(1," + second.id + ","
                    + second.chapterId(1) + ")\">Read " + second.title + "</button></p><p><button id=\"shelf\" onclick=\"JavascriptBridge.addBookcase("
                    + second.id + ")\">Add " + second.title + " to my bookshelf</button></p><p><button id=\"adfree\" onclick=\"JavascriptBridge.jump(6,0,0)\">"
                    + "Read without ads</button></p><p><button id=\"sign\" onclick=\"JavascriptBridge.jump(7,0,0)\">Daily sign-in</button></p>");
        });
    }

    private Map<String, Object> update(String version) {
        return map("app_version", version, "version_Content", "FreeManga " + version + ": new comics and fixes.",
                "url", server.base() + "download/freemanga.apk");
    }
}
