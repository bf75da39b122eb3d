/*
 * A VAST Linear (video) creative: skip offset, duration, tracking events, click-through and click
 * trackers, and the candidate media files. The nested classes mirror the VAST wrapper elements, so
 * each list sits one level below its parent element, as in the XML.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class Linear {
    /**
     * The raw skipoffset attribute, unparsed; VAST writes it as a time (HH:MM:SS) or a percentage.
     */
    private String skipoffset;
    @TserializedName(name = "Duration")
    private BaseModel duration;
    @TserializedName(name = "TrackingEvents")
    private TrackingEvents trackingEvents;
    @TserializedName(name = "VideoClicks")
    private VideoClicks videoClicks;
    @TserializedName(name = "MediaFiles")
    private MediaFiles mediaFiles;

    public String getSkipoffset() {
        return skipoffset;
    }

    public BaseModel getDuration() {
        return duration;
    }

    public TrackingEvents getTrackingEvents() {
        return trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    public MediaFiles getMediaFiles() {
        return mediaFiles;
    }

    /**
     * Wraps the Tracking entries; each one pairs a player event name with a URL.
     */
    public static class TrackingEvents {
        @TserializedName(name = "Tracking")
        private List<Tracking> trackings;

        public List<Tracking> getTrackings() {
            return trackings;
        }
    }

    /**
     * The click-through target and the click-tracking URLs, each read from its element text.
     */
    public static class VideoClicks {
        @TserializedName(name = "ClickThrough")
        private BaseModel clickThrough;
        @TserializedName(name = "ClickTracking")
        private List<ClickTracking> clickTrackings;

        public BaseModel getClickThrough() {
            return clickThrough;
        }

        public List<ClickTracking> getClickTrackings() {
            return clickTrackings;
        }
    }

    /**
     * Wraps the MediaFile candidates; a player picks one of them by type, size or bitrate.
     */
    public static class MediaFiles {
        @TserializedName(name = "MediaFile")
        private List<MediaFile> mediaFiles;

        public List<MediaFile> getMediaFiles() {
            return mediaFiles;
        }
    }
}
