// Part of the stand-in for the app's server: the catalogue, read once from catalog.json, and the lookups over it.
package com.solsabex.freemanga.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalog {

    /** A category or filter value (CatregroyModel's lists). */
    static class Entry {
        Integer id;
        String title;
    }

    static class Comic {
        long id;
        String title;
        String author;
        String info;
        List<Integer> cates;
        boolean end;
        int weekday;
        int updated;
        long look;
        long fav;
        long love;
        int vipFrom;
        int pages;
        List<String> chapters;

        long chapterId(int number) {
            return id * 100 + number;
        }

        /** Chapters from vipFrom on are coupon-locked; 0 means the comic is free. */
        boolean locked(int number) {
            return vipFrom > 0 && number >= vipFrom;
        }
    }

    static class Section {
        String id;
        String name;
        String pictype;
        int show;
        List<Long> comics;
    }

    static class Banner {
        Integer type;
        Long did;
        Long chapterid;
        String name;
        String url;
    }

    static class Rank {
        int id;
        String title;
        String by;
    }

    static class Notice {
        String title;
        String brief;
        String act_url;
        String pop_time;
        int notice_type;
    }

    static class News {
        String title;
        String description;
        String source_site;
        long posttime;
    }

    static class ContentAd {
        String title;
        String tantext;
    }

    List<Entry> categories;
    List<Entry> end;
    List<Entry> free;
    List<Entry> sort;
    List<Comic> comics;
    List<Section> home;
    List<Banner> banners;
    Banner heng;
    Banner piao;
    Banner popup;
    Banner open;
    ContentAd contentAd;
    List<Rank> ranks;
    List<String> weekdays;
    List<Long> hot;
    List<String> navtips;
    int icons;
    Map<String, Integer> codes;
    List<Integer> signRewards;
    int couponDays;
    int shareCoupons;
    List<Notice> notices;
    List<News> news;

    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IllegalStateException("catalog.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Comic comic(long id) {
        for (Comic comic : comics) {
            if (comic.id == id) {
                return comic;
            }
        }
        return null;
    }

    /** The comic a chapter id belongs to, or null when there is no such chapter. */
    Comic comicOfChapter(long chapterId) {
        Comic comic = comic(chapterId / 100);
        int number = (int) (chapterId % 100);
        return comic != null && number >= 1 && number <= comic.chapters.size() ? comic : null;
    }

    List<Comic> comics(List<Long> ids) {
        List<Comic> out = new ArrayList<>();
        for (Long id : ids) {
            Comic comic = comic(id);
            if (comic != null) {
                out.add(comic);
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, long page, long size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int from = (int) Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + size)));
    }
}
