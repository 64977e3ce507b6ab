/*
 * Extracts a YouTube video id from a link and builds a thumbnail URL on the app's API base URL.
 * Each method recomputes the id from the stored url, and an empty id means the link is not a
 * video.
 */
package app.util;

import android.net.Uri;

import settings.AppSettings;

/** Reads the YouTube video id of a link (youtube.com/watch?v=, youtu.be/, /embed/) and its thumbnail, served at the backend's address. */
public class VideoUrlParser {
    private final String url;

    public VideoUrlParser(String url) {
        this.url = url;
    }

    public String getVideoId() {
        if (url == null || url.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // The host is lower-cased so matching ignores case. A missing host becomes empty and
        // matches neither branch.
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        String id = null;
        if (host.endsWith("youtu.be")) {
            id = uri.getLastPathSegment();
        } else if (host.endsWith("youtube.com")) {
            id = uri.getQueryParameter("v");
            // Falls back to /embed/ID only when there is no v parameter.
            if (id == null && uri.getPathSegments().size() > 1 && "embed".equals(uri.getPathSegments().get(0))) {
                id = uri.getPathSegments().get(1);
            }
        }
        return id == null ? "" : id;
    }

    public String parse() {
        return getVideoId();
    }

    public boolean isVideoUrl() {
        return !getVideoId().isEmpty();
    }

    public String getThumbnailUrl() {
        String id = getVideoId();
        // For example, id abc gives the API base URL followed by youtube/vi/abc/hqdefault.jpg.
        return id.isEmpty() ? "" : AppSettings.getApiBaseUrl() + "youtube/vi/" + id + "/hqdefault.jpg";
    }
}
