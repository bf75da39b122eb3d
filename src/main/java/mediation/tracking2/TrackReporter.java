/*
 * Sends impression and click tracking URLs and retries earlier failures kept in preferences.
 * reportTrack adds timing parameters to each URL and starts one request per URL, each with a
 * ReportCallback that shares state with the rest of the batch. When the batch finishes, the
 * failures are merged into the stored history and passed to reportHistory. reportHistory keeps
 * only the newest three entries, refreshes each one's reportInterval and resends it. After the
 * last response, it writes the history back without the entries whose resend got a result.
 */
package mediation.tracking2;

import android.util.Log;

import com.sydedex.json.Tson;
import com.zero.adx.data.bean.AdxTrackUrlBean;
import com.zero.adx.data.bean.AdxTrackUrlInfo;
import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.async.TypedResultCallback;
import mediation.tracking.TrackConstants;
import mediation.util.Logs;

import torvora.config.ReportTrackRequest;

public class TrackReporter {

    //历史上报
    public static void reportHistory(AdxTrackUrlBean trackInfo) {

        // A null bean, a null list or an empty list ends here with a log line.
        if (trackInfo == null || trackInfo.getTrackInfos() == null || trackInfo.getTrackInfos().size() <= 0) {
            Logs.sdkLogger.d("no history track to report.");
            return;
        }

        try {

            int cacheSize = trackInfo.getTrackInfos().size();
            // Keeps the newest three entries at the end of the list: with 5 entries, subList(0, 2)
            // is cleared and the last three remain.
            if (cacheSize > 3) {
                //cache more than 3,remove the longest one
                trackInfo.getTrackInfos().subList(0, cacheSize - 3).clear();

                Logs.sdkLogger.d("history cache more than 3,remove the longest one");
            }

            // Counted after trimming. Each response decrements it, and the one that reaches zero
            // runs finish() once.
            final AtomicInteger remaining = new AtomicInteger(trackInfo.getTrackInfos().size());
            final List<AdxTrackUrlInfo> failedInfos = new ArrayList<>();

            for (AdxTrackUrlInfo url : trackInfo.getTrackInfos()) {

                if (url == null || url.url == null) {
                    continue;
                }

                final AdxTrackUrlInfo info = url;

                // Cuts the URL at its last "&reportInterval" and appends a fresh value. An
                // impTimestamp of 1000 and a current time of 9000 give "&reportInterval=8000", and
                // an impTimestamp of 0 gives 0. Because url.url is changed in place, the stored
                // entry carries the new value.
                int appendTrackTimeIndex = url.url.lastIndexOf("&reportInterval");
                url.url = url.url.substring(0, appendTrackTimeIndex);

                url.url = "" + url.url + "&" + "reportInterval" + "=" + (url.impTimestamp > 0 ? System.currentTimeMillis() - url.impTimestamp : 0);


                ReportTrackRequest task = new ReportTrackRequest().setUrl(url.url);
                task.setListener(new TypedResultCallback<String>() {
                    @Override
                    public void onResult(int a, String b) {
                        // A result adds the entry to failedInfos, and finish() then removes those
                        // entries from the history.
                        failedInfos.add(info);
                        if (remaining.decrementAndGet() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(TaErrorCode code) {
                        // An error leaves the entry in the history for a later attempt.
                        if (remaining.decrementAndGet() == 0) {
                            finish();
                        }
                    }

                    private void finish() {
                        try {
                            // Removes the collected entries, serializes what is left and
                            // overwrites the value stored under trackUrlKey. Errors here are only
                            // logged.
                            for (AdxTrackUrlInfo info : failedInfos) {
                                trackInfo.getTrackInfos().remove(info);
                            }

                            String tmpValforHistory = Tson.toJson(trackInfo);
                            TrackPrefs.getPrefs().putString(TrackConstants.trackUrlKey, tmpValforHistory);
                        } catch (Throwable e) {
                            Logs.sdkLogger.e(Log.getStackTraceString(e));
                        }
                    }

                });
                task.start();
            }
        } catch (Throwable e) {

            // Any exception while preparing requests is logged and ends the loop, but requests
            // already started still run.
            Logs.sdkLogger.d(e.getLocalizedMessage());
        }

    }


    public static void reportTrack(String pid, int tAdType, AdBean trackBean, String trackType) {

        if (trackBean == null) {

            Logs.sdkLogger.w("adBean is null");
            return;
        }

        List<String> trackList;
        // "imp" selects impression URLs, and any other trackType selects click URLs.
        if (trackType.equals("imp")) {
            trackList = trackBean.impTrackUrl();

        } else {
            trackList = trackBean.clickTrackUrl();
        }

        if (trackList == null || trackList.size() <= 0)
            return;

        final List<AdxTrackUrlInfo> failedInfos = new ArrayList<>();
        // Counts every URL, including null ones, which are sent as an empty string with the
        // parameters appended.
        final AtomicInteger remaining = new AtomicInteger(trackList.size());
        final List<Integer> results = new ArrayList<>();

        for (String url : trackList) {

            if (url == null) {
                url = "";
            }

            // With fill_ts 2000 and a current time of 5000, "&impInterval=3000" is added, and a
            // click with imp_ts 0 gets "&clickInterval=0". A trackType other than "imp" or "click"
            // gets only reportInterval.
            if (trackType.equals("imp")) {
                url += "&impInterval=" + (System.currentTimeMillis() - trackBean.fill_ts);
            } else if (trackType.equals("click")) {
                url += "&clickInterval=" + (trackBean.imp_ts <= 0 ? 0 : System.currentTimeMillis() - trackBean.imp_ts);
            }


            url = "" + url + "&" + "reportInterval" + "=" + (trackBean.imp_ts > 0 ? System.currentTimeMillis() - trackBean.imp_ts : 0);

            // A "vp={vp}" placeholder is filled with 0 before sending.
            if (url != null && url.contains("vp={vp}")) {
                url = url.replace("vp={vp}", "vp=0");
            }

            // Records the final URL with its impression time so reportHistory can recompute
            // reportInterval on a retry.
            final AdxTrackUrlInfo info = new AdxTrackUrlInfo();

            info.adType = tAdType;
            info.pid = pid;
            info.url = url;
            info.impTimestamp = trackBean.imp_ts;


            ReportTrackRequest task = new ReportTrackRequest().setUrl(url);

            // Each URL gets its own callback, but all of them share failedInfos, results and
            // remaining.
            ReportCallback listener = new ReportCallback(
                    failedInfos, results, remaining
            );
            task.setListener(ReportCallback.wrap(listener, info));

            task.start();
        }
    }


}
