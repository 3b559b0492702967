/*
 * Holds one newspaper page parsed from a lenient JsonObject: its image names, size, two hotspot
 * lists and optional rich media. Absent string keys leave fields null. An absent size leaves width
 * and height at 0. Absent hotspot arrays leave empty lists, so both lists are never null. An
 * absent RichMedia object leaves richMediaPage null. The URL getters join the prefix and suffix
 * supplied by IssuePart around the page or thumbnail name.
 */
package com.fenrifen.hurriyetegazete.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Page {

    private String issueDate;
    private String name;
    private String commonSuffix;
    private String thumbName;
    private String thumbNameDisplaysPageNumber;
    private String commonPrefix;
    private int width;
    private int height;
    private List<PageHotspot> hotspots;
    private List<PageHotspot> landScapeHotspots;
    private RichMediaPage richMediaPage;

    /**
     * JSONException can still escape, because the size object and the hotspot arrays returned from
     * the wrapper are plain org.json types whose getters throw.
     */
    public Page(final String date, final JsonObject jsonPage, String commonPrefix, String commonSuffix)
        throws JSONException {
        issueDate = date;
        name = jsonPage.getString("name");
        thumbName = jsonPage.getString("thumbName");
        thumbNameDisplaysPageNumber = jsonPage.getString("thumbNameDisplaysPageNumber");
        this.commonPrefix = commonPrefix;
        this.commonSuffix = commonSuffix;
        final JSONObject jsonSize = jsonPage.getJSONObject("size");
        if (jsonSize != null) {
            // Once a size object exists, Width and Height are required. A missing one throws and
            // aborts the page, and with it the whole IssuePart.
            width = jsonSize.getInt("Width");
            height = jsonSize.getInt("Height");
        }
        hotspots = new ArrayList<>();
        final JSONArray jsonHotspots = jsonPage
                .getJSONArray("hotspots");
        if (jsonHotspots != null) {
            for (int j = 0; j < jsonHotspots.length(); j++) {
                // Throws if an array element is not a JSON object.
                final JSONObject jsonHotspot = jsonHotspots
                        .getJSONObject(j);
                // Each hotspot is wrapped again, so PageHotspot reads its own keys leniently.
                final PageHotspot pageHotspot = new PageHotspot(new JsonObject(
                        jsonHotspot));
                hotspots.add(pageHotspot);
            }
        }


        // /landscape
        landScapeHotspots = new ArrayList<>();
        final JSONArray jsonLandScapeHotspots = jsonPage
                .getJSONArray("landscapeHotspots");
        if (jsonLandScapeHotspots != null) {
            for (int t = 0; t < jsonLandScapeHotspots.length(); t++) {
                final JSONObject jsonHotspot = jsonLandScapeHotspots.getJSONObject(t);
                final PageHotspot pageHotspot = new PageHotspot(new JsonObject(
                        jsonHotspot));
                landScapeHotspots.add(pageHotspot);
            }
        }
        // RichMedia
        final JSONObject jsonRichMedia = jsonPage
                .getJSONObject("RichMedia");
        if (jsonRichMedia != null) {
            final JsonObject jsonRichMediaPage = new JsonObject(jsonRichMedia);
            richMediaPage = new RichMediaPage(jsonRichMediaPage);
        }
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public String getThumbName() {
        return thumbName;
    }

    public String getThumbNameDisplaysPageNumber() {
        return thumbNameDisplaysPageNumber;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<PageHotspot> getHotspots() {
        return hotspots;
    }

    public RichMediaPage getRichMediaPage() {
        return richMediaPage;
    }

    /**
     * String concatenation turns a null part into the text "null". For example, prefix "p/", a
     * null name and suffix ".jpg" give "p/null.jpg".
     */
    public String getNameUrl() {
        return commonPrefix + name + commonSuffix;
    }

    public String getThumbNameUrl() {
        return commonPrefix + thumbName + commonSuffix;
    }

    @Override
    public String toString() {
        return "Page{" +
                "name='" + name + '\'' +
                ", thumbName='" + thumbName + '\'' +
                ", thumbNameDisplaysPageNumber='" + thumbNameDisplaysPageNumber + '\'' +
                ", commonPrefix='" + commonPrefix + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", hotspots=" + hotspots +
                ", landScapeHotspots=" + landScapeHotspots +
                ", richMediaPage=" + richMediaPage +
                '}';
    }

    /**
     * Prefers the full page image and falls back to the thumbnail only when name is null.
     */
    public String getAvailableImageUrl() {
        if (getName() != null) {
            return getNameUrl();
        }
        return getThumbNameUrl();
    }

    /**
     * When name is present, the result ignores commonSuffix and ends in ".pdf": prefix "a/" and
     * name "3" give "a/3.pdf". Otherwise it returns the thumbnail with ".jpg".
     */
    public String getAvailablePdfUrl() {
        if (getName() != null) {
            return commonPrefix + name + ".pdf";
        }
        return commonPrefix + thumbName + ".jpg";
    }

}
