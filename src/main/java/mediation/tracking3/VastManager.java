/*
 * Holds the parsed content of a VAST response: tracker URLs per playback event, the click-through
 * URL and click trackers, media files, verifications, companions, duration and skip offset.
 * startParse runs parse on an AsyncTask. There a VastXmlParser builds the DOM and turns its Ad
 * elements into models, and parseVast copies data from the first ad's InLine and its first
 * creative into the fields. When the task ends, onParseFinished clears parseTask and, unless the
 * task was cancelled, passes this manager to the ParseListener. The tracker lists are appended to
 * and never cleared, so parsing again on the same instance adds to the earlier results.
 */
package mediation.tracking3;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.zero.ta.common.vast.model.Ad;
import com.zero.ta.common.vast.model.AdVerifications;
import com.zero.ta.common.vast.model.BaseModel;
import com.zero.ta.common.vast.model.ClickTracking;
import com.zero.ta.common.vast.model.Companion;
import com.zero.ta.common.vast.model.Creative;
import com.zero.ta.common.vast.model.Creatives;
import com.zero.ta.common.vast.model.Extension;
import com.zero.ta.common.vast.model.Extensions;
import com.zero.ta.common.vast.model.Impression;
import com.zero.ta.common.vast.model.InLine;
import com.zero.ta.common.vast.model.Linear;
import com.zero.ta.common.vast.model.MediaFile;
import com.zero.ta.common.vast.model.Tracking;
import com.zero.ta.common.vast.model.Verification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import mediation.util.EmptyChecks;
import mediation.util.Logs;
import mediation.util.MediaUtil;

import org.xml.sax.SAXException;

public class VastManager {
  /**
   * Non-null while a parse task is running; startParse does nothing while it is set.
   */
  public ParseTask parseTask;
  /**
   * onParseFinished calls this without a null check, so a parse that finishes normally needs a
   * listener given through startParse.
   */
  public ParseListener listener;

  /**
   * Ads are appended, so ads.get(0) stays the first ad ever parsed into this instance.
   */
  public List<Ad> ads = new ArrayList<>();

  public List<String> impressionTrackers = new ArrayList<>();
  public List<Creative> creatives = new ArrayList<>();
  public List<String> startTrackers = new ArrayList<>();
  public List<String> firstQuartileTrackers = new ArrayList<>();
  public List<String> midpointTrackers = new ArrayList<>();
  public List<String> thirdQuartileTrackers = new ArrayList<>();
  public List<String> completeTrackers = new ArrayList<>();
  /**
   * Stays null unless the Linear has a ClickThrough; VastHelper treats a null or empty value as no
   * click.
   */
  public String clickThroughUrl;
  public List<String> clickTrackers = new ArrayList<>();
  /**
   * Replaced, not appended, by whatever list the Linear's MediaFiles holder returns.
   * VastHelper.selectMediaFileUrl sorts this same list in place.
   */
  public List<MediaFile> mediaFiles = new ArrayList<>();
  public List<Verification> verifications = new ArrayList<>();
  public List<Companion> companions = new ArrayList<>();

  /**
   * Set from MediaUtil.parseDurationSeconds applied to the Linear's Duration text.
   */
  public int duration;
  public int skipOffset;

  public String getClickThroughUrl() {
    return clickThroughUrl;
  }

  /**
   * Parses into a fresh VastXmlParser and copies its first ad into the fields; parse exceptions
   * propagate to ParseTask.
   */
  public final String parse(String parseResponse) throws IOException, SAXException, ParserConfigurationException {
    VastXmlParser vastXmlParser = new VastXmlParser();
    vastXmlParser.parseXml(parseResponse);
    parseVast(vastXmlParser);
    return null;
  }

  /**
   * Each missing level returns early. For example, an InLine without Creatives also skips its
   * verifications, even though verifications are read later in the method.
   */
  public final void parseInLine(Ad ad) {
    if (ad == null) {
      return;
    }
    InLine inLine = ad.getInLine();
    if (inLine == null) {
      return;
    }
    // impression
    if (EmptyChecks.isCollectionNotEmpty(inLine.getImpressions())) {
      for (Impression impression : inLine.getImpressions()) {
        impressionTrackers.add(impression.getContent());
      }
    }
    // creative
    Creatives creativesHolder = inLine.getCreatives();
    if (creativesHolder == null) {
      return;
    }
    if (EmptyChecks.isCollectionNotEmpty(creativesHolder.getCreatives())) {
      creatives.addAll(creativesHolder.getCreatives());
    }

    // extension - adVerifications
    Extensions extensions = inLine.getExtensions();
    if (extensions == null) {
      return;
    }
    Extension extension = null;
    if (EmptyChecks.isCollectionNotEmpty(extensions.getExtensions())) {
      // If several extensions have the type AdVerifications, the loop keeps the last one.
      for (Extension e1 : extensions.getExtensions()) {
        if ("AdVerifications".equals(e1.getType())) {
          extension = e1;
        }
      }
    }
    if (extension == null) {
      return;
    }
    AdVerifications adVerifications = extension.getAdVerifications();
    if (adVerifications == null) {
      return;
    }
    if (EmptyChecks.isCollectionNotEmpty(adVerifications.getVerifications())) {
      verifications.addAll(adVerifications.getVerifications());
    }
  }

  public final void parseCompanions(Creative creative) {
    // companions is replaced, not merged, whenever the creative has CompanionAds.
    if (creative.getCompanionAds() != null) {
      companions =
          creative.getCompanionAds().getCompanions();
      Logs.logger.i("============>>> " + "companions = " + companions);
    }
  }

  public void startParse(String url, ParseListener listener) {
    // A call made while a parse is running is ignored, including the listener passed with it.
    if (parseTask == null) {
      this.listener = listener;
      parseTask = new ParseTask();
      parseTask.execute(url);
    }
  }

  /**
   * Only the first ad and, within it, the first creative are used. If the first ad has no InLine
   * or no creatives, the Linear fields keep their defaults.
   */
  public final void parseVast(VastXmlParser vastXmlParser) {
    ads.addAll(vastXmlParser.getAds());
    if (EmptyChecks.isCollectionEmpty(ads)) {
      return;
    }
    // only support one inline ad
    parseInLine(ads.get(0));
    if (EmptyChecks.isCollectionEmpty(creatives)) {
      return;
    }
    // only support one singleLinear creative
    Creative creative = creatives.get(0);
    parseLinear(creative);
    parseCompanions(creative);
  }

  /**
   * A cancelled parse still clears parseTask so startParse can run again, but it notifies nobody.
   */
  public final void onParseFinished(boolean isCancelled) {
    parseTask = null;
    if (!isCancelled) {
      listener.onParsed(this);
    }
  }

  public List<String> getClickTrackers() {
    return clickTrackers;
  }

  public final void parseLinear(Creative creative) {
    Linear linear = creative.getLinear();
    if (linear == null) {
      return;
    }
    // Tracking URLs are sorted by event name. Events other than the five named cases are dropped.
    if (linear.getTrackingEvents() != null && EmptyChecks.isCollectionNotEmpty(linear.getTrackingEvents().getTrackings())) {
      for (Tracking tracking : linear.getTrackingEvents().getTrackings()) {
        switch (tracking.getEvent()) {
          case "start":
            startTrackers.add(tracking.getContent());
            break;
          case "firstQuartile":
            firstQuartileTrackers.add(tracking.getContent());
            break;
          case "midpoint":
            midpointTrackers.add(tracking.getContent());
            break;
          case "thirdQuartile":
            thirdQuartileTrackers.add(tracking.getContent());
            break;
          case "complete":
            completeTrackers.add(tracking.getContent());
            break;
          default:
            break;
        }
      }
    }
    if (linear.getVideoClicks() != null) {
      BaseModel clickThrough = linear.getVideoClicks().getClickThrough();
      if (clickThrough != null) {
        clickThroughUrl = clickThrough.getContent();
      }
      // click tracking
      if (EmptyChecks.isCollectionNotEmpty(linear.getVideoClicks().getClickTrackings())) {
        for (ClickTracking clickTracking : linear.getVideoClicks().getClickTrackings()) {
          clickTrackers.add(clickTracking.getContent());
        }
      }
    }
    if (linear.getMediaFiles() != null) {
      mediaFiles = linear.getMediaFiles().getMediaFiles();
      Logs.logger.i("============>>> " + "mediaFiles = " + mediaFiles);
    }
    duration = MediaUtil.parseDurationSeconds(linear.getDuration().getContent());
    skipOffset = MediaUtil.parseDurationSeconds(linear.getSkipoffset());
  }

  public List<Companion> getCompanions() {
    return companions;
  }

  public int getDuration() {
    return duration;
  }

  public List<String> getImpressionTrackers() {
    return impressionTrackers;
  }

  public List<MediaFile> getMediaFiles() {
    return mediaFiles;
  }

  public int getSkipOffset() {
    return skipOffset;
  }

  public List<Verification> getVerifications() {
    return verifications;
  }

  public List<String> getCompleteTrackers() {
    return completeTrackers;
  }

  public List<String> getFirstQuartileTrackers() {
    return firstQuartileTrackers;
  }

  public List<String> getMidpointTrackers() {
    return midpointTrackers;
  }

  @Override
  public String toString() {
    return "VastManager{" +
        "impressionTrackers=" + impressionTrackers +
        ", videoStartTrackers=" + startTrackers +
        ", videoFirstQuartileTrackers=" + firstQuartileTrackers +
        ", videoMidpointTrackers=" + midpointTrackers +
        ", videoThirdQuartileTrackers=" + thirdQuartileTrackers +
        ", videoCompleteTrackers=" + completeTrackers +
        ", clickThroughUrl='" + clickThroughUrl + '\'' +
        ", clickTrackers=" + clickTrackers +
        ", mediaFiles=" + mediaFiles +
        ", companions=" + companions +
        ", duration=" + duration +
        ", skipOffset=" + skipOffset +
        '}';
  }

  public List<String> getStartTrackers() {
    return startTrackers;
  }

  public List<String> getThirdQuartileTrackers() {
    return thirdQuartileTrackers;
  }

  /**
   * Receives the manager itself when parsing ends without cancellation.
   */
  public interface ParseListener {
    void onParsed(VastManager manager);
  }

  /**
   * The task is an inner class so it can reach the enclosing manager through VastManager.this. The
   * annotation silences Android lint's StaticFieldLeak warning about that reference.
   */
  @SuppressLint("StaticFieldLeak")
  public class ParseTask extends AsyncTask<String, Void, Void> {

    @Override
    public Void doInBackground(String... params) {
      try {
        String next;
        if (params != null && params.length > 0) {
          next = params[0];
          // parse always returns null, so this loop makes exactly one pass per task, unless the
          // task was cancelled before the loop started.
          while (next != null && next.length() > 0 && !isCancelled()) {
            next = parseNext(VastManager.this, next);
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      } catch (SAXException e) {
        e.printStackTrace();
      } catch (ParserConfigurationException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
      finishParse(VastManager.this, false);
    }

    @Override
    public void onCancelled() {
      // Runs instead of onPostExecute when the task was cancelled.
      finishParse(VastManager.this, true);
    }
  }

  /**
   * Static forwarders used by ParseTask; they add no logic of their own.
   */
  public static String parseNext(VastManager manager, String initParse) throws IOException, SAXException, ParserConfigurationException {
    return manager.parse(initParse);
  }

  public static void finishParse(VastManager manager, boolean isCancelled) {
    manager.onParseFinished(isCancelled);
  }
}
