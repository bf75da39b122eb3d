// Stand-in for the ad SDK's config and ad servers (policy and placement config hosts, own-ad SSP host): plain own ads, counted pings.
package com.solsabex.freemanga.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsabex.freemanga.server.ComicServer.Raw;
import com.solsabex.freemanga.server.ComicServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad SDK's servers: the policy (media) config, the placement config of each placement the app names, the own-ad
 * (SSP) config and ad requests, answered with one own ad per imp (an image served here, a landing page here, for video
 * a VAST pointing to a media file served here). Requests and tracking pings are counted; GET ssp/stats lists them.
 * Settings (silence days, placements without fill, the network serving a placement, measured ads, HTML, MRAID or VAST in
 * place of an image) are changed by POST ssp/settings.
 */
final class AdRoutes {

    /** The placements the app names, with their ad type (1 banner, 3 native, 4 interstitial, 5 splash, 7 rewarded). */
    static final Map<String, Integer> PLACEMENTS = new LinkedHashMap<>();

    static {
        PLACEMENTS.put("YOUR_SPLASH_AD_SLOT_ID", 5);
        PLACEMENTS.put("YOUR_BANNER_AD_ID", 1);
        PLACEMENTS.put("BANNER_AD_SLOT_ID", 1);
        PLACEMENTS.put("YOUR_AD_SLOT_ID", 3);
        PLACEMENTS.put("YOUR_NATIVE_AD_SLOT_ID", 3);
        PLACEMENTS.put("NATIVE_AD_SLOT_ID", 3);
        PLACEMENTS.put("INTERSTITIAL_AD_SLOT_ID", 4);
        PLACEMENTS.put("REWARDED_AD_SLOT_ID", 7);
    }

    private final ComicServer server;
    private final Gson gson = new Gson();
    /** Requests and pings by name, e.g. "policy", "placement:ID", "ad:PMID", "imp:PMID", "click:PMID". */
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final AtomicInteger rids = new AtomicInteger();
    /** The policy's silence (ad-free) days. */
    private volatile int silenceDays = 0;
    /** Whether ads carry viewability thresholds (1 s at half visible), an Open Measurement verification and a newer OM script. */
    private volatile boolean measured = false;
    /** The ad network (adSourceId: 1 own ads, 2 AdMob, 3 Audience Network) serving a placement, when not own ads. */
    private final Map<String, Integer> sources = new ConcurrentHashMap<>();
    private static final String[] SOURCE_NAMES = {"hippo", "admob", "fan"};
    /** Own-ad placements answered with no ad. */
    private final List<String> noFill = new ArrayList<>();
    /** The creative of a placement's own image ads when not an image: "html" or "mraid" (an adm page), or "vast". */
    private final Map<String, String> renders = new ConcurrentHashMap<>();

    AdRoutes(ComicServer server) {
        this.server = server;
        byte[] image = resource("ad.png");
        byte[] icon = resource("ad-icon.png");
        // A 5-second H.264 clip, 320 by 180, as long as the VAST's Duration says.
        byte[] video = resource("ad.mp4");

        // Policy (media) config: a GET with appid, gaid, isSilence, appver, sdkver, lang, brand and model.
        server.route("api/v1/sdk/conf/cl/policy/get", r -> {
            count("policy");
            Map<String, Object> policy = new LinkedHashMap<>();
            policy.put("code", 200);
            policy.put("status", 1);
            policy.put("msg", "ok");
            policy.put("adSourceTimeout", 5000);
            policy.put("optimizeWaitTimeout", 2000);
            policy.put("opBeginTime", silenceDays);
            policy.put("validImpDuration", 0);
            policy.put("validPxRate", 0);
            policy.put("pmConfApi", server.base() + "api/v1/sdk/conf/cl/placement/get");
            policy.put("policyConfApi", server.base() + "api/v1/sdk/conf/cl/policy/get");
            policy.put("hippoSspApi", server.base() + "api/v1/ssp/ad/get");
            policy.put("keywordBlackList", List.of("casino"));
            return policy;
        });

        // Placement config: a JSON POST with slotid; one own-ad source (adSourceId 1) per placement.
        server.route("api/v1/sdk/conf/cl/placement/get", r -> {
            String slot = String.valueOf(json(r).get("slotid"));
            count("placement:" + slot);
            Map<String, Object> answer = new LinkedHashMap<>();
            Integer type = PLACEMENTS.get(slot);
            if (type == null) {
                answer.put("code", 404);
                answer.put("msg", "no such placement: " + slot);
                return answer;
            }
            answer.put("code", 200);
            answer.put("msg", "ok");
            answer.put("status", 1);
            answer.put("unitId", slot);
            answer.put("pmType", type);
            answer.put("confVersion", "1");
            answer.put("confId", "conf-" + slot);
            answer.put("splashAllowOut", 1);
            answer.put("bidFloor", 0);
            answer.put("offDur", 30);
            Map<String, Object> source = new LinkedHashMap<>();
            int sourceId = sources.getOrDefault(slot, 1);
            source.put("adSourceId", sourceId);
            source.put("name", SOURCE_NAMES[sourceId - 1]);
            source.put("sourcePlacementId", slot);
            source.put("priority", 1);
            source.put("cacheTime", 30);
            answer.put("adSourceList", List.of(source));
            return answer;
        });

        // Own-ad config: a JSON POST of the device; reached by the SSP host.
        server.route("api/v1/ssp/config/get", r -> {
            count("config");
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("isAllowSkipOut", 1);
            config.put("intervalTime", 24);
            config.put("silenceDays", silenceDays);
            config.put("sensitiveKeywords", List.of("casino"));
            config.put("bidUrl", server.base() + "api/v1/ssp/ad/get");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("config", config);
            return answer;
        });

        // Own-ad request: a JSON POST with imps [{id, adt, pmid, bidfloor}]; one ad per imp of a known placement.
        server.route("api/v1/ssp/ad/get", r -> {
            String rid = "r" + rids.incrementAndGet();
            List<Object> ads = new ArrayList<>();
            Object imps = json(r).get("imps");
            if (imps instanceof List) {
                for (Object o : (List<?>) imps) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> imp = (Map<String, Object>) o;
                    String pmid = String.valueOf(imp.get("pmid"));
                    count("ad:" + pmid);
                    synchronized (noFill) {
                        if (!PLACEMENTS.containsKey(pmid) || noFill.contains(pmid)) {
                            continue;
                        }
                    }
                    ads.add(ad(pmid, ((Number) imp.get("adt")).intValue(), ((Number) imp.get("id")).intValue(), rid));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("msg", ads.isEmpty() ? "no fill" : "ok");
            answer.put("rid", rid);
            answer.put("ads", ads);
            return answer;
        });

        server.route("ssp/ad.png", r -> new Raw("image/png", image));
        server.route("ssp/icon.png", r -> new Raw("image/png", icon));
        // The OM SDK's service script (a newer version than the app's asset) and a verification script.
        server.route("ssp/omsdk.js", r -> {
            count("omjs");
            return new Raw("application/javascript", "var omidVersion = \"1.3.8\";".getBytes(StandardCharsets.UTF_8));
        });
        server.route("ssp/omverify.js", r -> new Raw("application/javascript", "/* verification */".getBytes(StandardCharsets.UTF_8)));
        server.route("ssp/ad.mp4", r -> new Raw("video/mp4", video));
        // Tracking pings: e names the event (imp, click, or a VAST event), pmid the placement.
        server.route("ssp/track", r -> {
            count(r.str("e") + ":" + r.str("pmid"));
            return new Raw("image/gif", new byte[0]);
        });
        server.route("ssp/click", r -> {
            count("landing:" + r.str("pmid"));
            return html("FreeManga", "<h1>FreeManga</h1><p>Thousands of comics, free to read.</p>");
        });
        // The H5 video page: the query carries the video (src) and its size.
        server.route("ssp/video", r -> {
            count("video:" + r.str("pid"));
            String src = r.str("src").isEmpty() ? server.base() + "ssp/ad.mp4" : r.str("src");
            return html("Video", "<video src=\"" + src + "\" width=\"100%\" autoplay muted playsinline></video>");
        });
        // End page of a rewarded video.
        server.route("", r -> html("FreeManga", "<p>Thousands of comics, free to read.</p>"));

        server.route("ssp/stats", r -> {
            Map<String, Integer> all = new LinkedHashMap<>();
            counts.forEach((k, v) -> all.put(k, v.get()));
            return all;
        });
        // Settings: silenceDays=N; fill=0|1 with pmid; source=1|2|3 with pmid (the network serving it); measured=0|1;
        // render=image|html|mraid|vast with pmid (the creative of its image ads).
        server.route("ssp/settings", r -> {
            if (r.get("silenceDays") != null) {
                silenceDays = (int) r.num("silenceDays", 0);
            }
            if (r.get("measured") != null) {
                measured = "1".equals(r.str("measured"));
            }
            if (r.get("source") != null) {
                sources.put(r.str("pmid"), (int) Math.max(1, Math.min(3, r.num("source", 1))));
            }
            if (r.get("render") != null) {
                renders.put(r.str("pmid"), r.str("render"));
            }
            if (r.get("fill") != null) {
                synchronized (noFill) {
                    noFill.remove(r.str("pmid"));
                    if ("0".equals(r.str("fill"))) {
                        noFill.add(r.str("pmid"));
                    }
                }
            }
            return ComicServer.ok(null);
        });
    }

    /** One own ad: an image (banner, splash, interstitial), a native card, or a VAST video (adt 6, 7). */
    private Map<String, Object> ad(String pmid, int adt, int id, String rid) {
        String q = "pmid=" + enc(pmid) + "&rid=" + rid;
        String click = server.base() + "ssp/click?" + q;
        String render = renders.getOrDefault(pmid, "image");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", id);
        ad.put("adt", adt);
        ad.put("pmid", pmid);
        ad.put("crvid", "own-" + adt);
        ad.put("ldp", click);
        ad.put("imptk", List.of(track("imp", q)));
        ad.put("clktk", List.of(track("click", q)));
        ad.put("countdown", 5);
        ad.put("impttl", 30);
        ad.put("adValidTime", 60);
        if (measured) {
            ad.put("minImpressionTime", 1000);
            ad.put("minVisiblePercent", 50);
            ad.put("eventTrackers", List.of(Map.of("event", 555, "method", 2, "url", server.base() + "ssp/omverify.js",
                    "vendorKey", "freemanga-verify", "verificationParameters", q)));
            ad.put("omidVer", "1.3.8");
            ad.put("omidUrl", server.base() + "ssp/omsdk.js");
        }
        ad.put("title", "FreeManga");
        ad.put("text", "Thousands of comics, free to read.");
        if (adt == 3) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("title", "FreeManga");
            card.put("desc", "Thousands of comics, free to read.");
            card.put("ctatext", "Read now");
            card.put("image", Map.of("w", 320, "h", 100, "img", server.base() + "ssp/ad.png?" + q));
            card.put("icon", Map.of("w", 64, "h", 64, "img", server.base() + "ssp/icon.png?" + q));
            ad.put("native", card);
        } else if (adt == 6 || adt == 7 || render.equals("vast")) {
            ad.put("w", 320);
            ad.put("h", 180);
            ad.put("vast", vast(rid, q, click));
        } else if (render.equals("html") || render.equals("mraid")) {
            ad.put("w", 320);
            ad.put("h", 480);
            // An MRAID creative names mraid.js and plays its video through mraid.playVideo.
            String mraid = render.equals("mraid") ? "<script src=\"mraid.js\"></script><button onclick=\"mraid.playVideo('"
                    + server.base() + "ssp/video?pid=" + enc(pmid) + "')\">Play</button>" : "";
            ad.put("adm", "<!DOCTYPE html><html><body style=\"margin:0\">" + mraid + "<a id=\"ad\" href=\"" + click + "\"><img src=\""
                    + server.base() + "ssp/ad.png?" + q + "\" width=\"100%\"><h1>FreeManga</h1></a></body></html>");
        } else {
            ad.put("w", 320);
            ad.put("h", 100);
            ad.put("image", server.base() + "ssp/ad.png?" + q);
        }
        return ad;
    }

    private String vast(String rid, String q, String click) {
        StringBuilder events = new StringBuilder();
        for (String e : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "close"}) {
            events.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(track(e, q)).append("]]></Tracking>");
        }
        return "<VAST version=\"3.0\"><Ad id=\"" + rid + "\"><InLine><AdSystem>FreeManga</AdSystem><AdTitle>FreeManga</AdTitle>"
                + "<Impression><![CDATA[" + track("vastImp", q) + "]]></Impression><Creatives><Creative><Linear skipoffset=\"00:00:05\">"
                + "<Duration>00:00:05.000</Duration><TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + click + "]]></ClickThrough><ClickTracking><![CDATA["
                + track("vastClick", q) + "]]></ClickTracking></VideoClicks><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"320\" height=\"180\" bitrate=\"300\"><![CDATA["
                + server.base() + "ssp/ad.mp4?" + q + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
    }

    private String track(String event, String q) {
        return server.base() + "ssp/track?e=" + event + "&" + q;
    }

    private void count(String name) {
        counts.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
    }

    private Map<String, Object> json(Req r) {
        Map<String, Object> body = gson.fromJson(new String(r.body, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        return body == null ? new LinkedHashMap<>() : body;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] resource(String name) {
        try (InputStream in = AdRoutes.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new UncheckedIOException(new IOException(name + " is not on the class path"));
        }
    }
}
