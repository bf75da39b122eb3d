/*
 * Receives the outcome of one track-URL request in a batch whose callbacks share one failure list,
 * one result list and one countdown. A failure adds the request's track info to the failure list
 * and records 0, while a success records 1, and both decrement the countdown. The callback that
 * brings the countdown to zero merges the failures into the stored history and hands it to
 * TrackReporter.reportHistory for another attempt.
 */
package mediation.tracking2;

import android.util.Log;

import com.sydedex.json.Tson;
import com.zero.adx.data.bean.AdxTrackUrlBean;
import com.zero.adx.data.bean.AdxTrackUrlInfo;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.async.TypedResultCallback;
import mediation.tracking.TrackConstants;
import mediation.util.Logs;

public final class ReportCallback extends TypedResultCallback<String> {

    public final List<AdxTrackUrlInfo> failedInfos;
    public final List<Integer> results;
    /**
     * Starts at the batch size. Because decrementAndGet is atomic, at most one callback sees zero
     * even when responses arrive on different threads.
     */
    public final AtomicInteger remaining;

    /**
     * Defaults to an empty info. If it is set to null, both callbacks return without recording a
     * result or counting down.
     */
    public AdxTrackUrlInfo trackInfo = new AdxTrackUrlInfo();

    public ReportCallback(final List<AdxTrackUrlInfo> failedInfos, final List<Integer> results,
                          final AtomicInteger remaining) {
        this.failedInfos = failedInfos;
        this.results = results;
        this.remaining = remaining;
    }
    public final TypedResultCallback<String> setTrackInfo(AdxTrackUrlInfo info) {
        this.trackInfo = info;
        return this;
    }

    /**
     * Sets the info on the given callback and returns that same instance, not a new wrapper.
     */
    public static TypedResultCallback<String> wrap(ReportCallback listener, AdxTrackUrlInfo info) {
        return listener.setTrackInfo(info);
    }

    @Override
    public void onError(TaErrorCode code) {

        if (null == trackInfo) {
            return;
        }

        Logs.logger.d("report track:" + trackInfo.url + ", failed");

        // Keeps the failed request's info so saveHistory can store it for a retry.
        failedInfos.add(trackInfo);
        results.add(0);

        if (remaining.decrementAndGet() == 0) {
            saveHistory();
        }
    }

    public final void saveHistory() {
        // A parse error is logged and treated the same as having no stored history.
        String trackUrlString = TrackPrefs.getPrefs().getString(TrackConstants.trackUrlKey, null);
        AdxTrackUrlBean trackInfo = null;
        if (trackUrlString != null) {
            try {
                trackInfo = Tson.fromJson(trackUrlString, AdxTrackUrlBean.class);
            } catch (Throwable e) {
                Logs.sdkLogger.e(Log.getStackTraceString(e));
            }
        }

        int reportTrackLen = failedInfos.size();
        // With no failures, the stored history is passed on unchanged, possibly null. If the
        // stored bean has a null list, the failures are not added.
        if (reportTrackLen > 0) {
            if (trackInfo == null) {
                trackInfo = new AdxTrackUrlBean();
                trackInfo.setTrackInfos(new ArrayList<>());
            }
            if (trackInfo.getTrackInfos() != null) {
                trackInfo.getTrackInfos().addAll(failedInfos);
            }
        }

        // reportHistory resends the entries and writes the ones still pending back to the store.
        TrackReporter.reportHistory(trackInfo);
    }

    @Override
    public void onResult(int a, String b) {
        if (null == trackInfo) {
            return;
        }

        // A success is not added to failedInfos, so it is never retried.
        results.add(1);
        if (remaining.decrementAndGet() == 0) {
            saveHistory();
        }
    }
}
