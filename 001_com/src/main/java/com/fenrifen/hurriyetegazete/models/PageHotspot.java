/*
 * Builds one interactive area of a newspaper page from a JSON object and exposes it through
 * read-only getters. The constructor reads every field eagerly, so a missing key makes it throw
 * JSONException and a non-numeric part or page makes it throw NumberFormatException. The rectangle
 * is kept as left, top, width and height, and getRight and getBottom derive the other two edges
 * from them. The nested HotSpotType enum decides which extra data is read: only the two gallery
 * types load an image list.
 */
package com.fenrifen.hurriyetegazete.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageHotspot {
    private int part;
    private int page;
    private String shade, buttonImageURL, commonPrefix, commonSuffix;
    private String url;
    private HotSpotType type;
    private boolean autoplay, repeat;
    /**
     * Parallel arrays filled index by index from the same JSON array. Both stay null for every
     * type other than gallery and embeddedGallery.
     */
    private String[] descriptions, images;
    private int left, top, width, height;

    public PageHotspot(JSONObject pageHotspot) throws JSONException {
        HotSpotType temp;
        // A "kupur" value of exactly "0" lets the "type" string pick the kind, and any other value
        // forces kupur. Enum valueOf throws IllegalArgumentException when "type" names no
        // constant: "Link" fails where "link" works.
        if (pageHotspot.getString("kupur").equals("0")) {
            // Kupur Degilse
            temp = HotSpotType.valueOf(pageHotspot.getString("type"));
        } else {
            // Kupur ise
            temp = HotSpotType.valueOf("kupur");
        }
        this.type = temp;
        this.url = pageHotspot.getString("URL");

        this.shade = pageHotspot.getString("shade");

        this.buttonImageURL = pageHotspot.getString("buttonImageURL");

        this.part = Integer.parseInt(pageHotspot.getString("part"));
        this.page = Integer.parseInt(pageHotspot.getString("page"));
        this.commonPrefix = pageHotspot.getString("commonPrefix");
        this.commonSuffix = pageHotspot.getString("commonSuffix");
        // Only the exact string "true" sets these flags; "TRUE", "1" or "yes" all give false.
        this.autoplay = pageHotspot.getString("autoplay").equals("true");
        this.repeat = pageHotspot.getString("repeat").equals("true");

        JSONObject rect = pageHotspot.getJSONObject("rect");

        this.left = rect.getInt("X");
        this.top = rect.getInt("Y");
        this.width = rect.getInt("Width");
        this.height = rect.getInt("Height");
        if (type == HotSpotType.gallery || type == HotSpotType.embeddedGallery) {
            JSONArray images = pageHotspot.getJSONArray("images");

            this.descriptions = new String[images.length()];
            this.images = new String[images.length()];

            for (int j = 0; j < images.length(); j++) {
                JSONObject imageINFO = images.getJSONObject(j);
                this.descriptions[j] = imageINFO.getString("description");
                this.images[j] = imageINFO.getString("name");
            }

        }
    }

    public String getcommonPrefix() {
        return commonPrefix;
    }

    public String getCommonSuffix() {
        return commonSuffix;
    }

    public String getShade() {
        return shade;
    }

    public String getButtonImageURL() {
        return buttonImageURL;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public HotSpotType getType() {
        return type;
    }

    public int getPart() {
        return part;
    }

    public int getPage() {
        return page;
    }

    /**
     * Exclusive right edge: left 10 and width 100 give 110.
     */
    public int getRight() {
        return left + width;
    }

    public int getBottom() {
        return top + height;
    }

    public String[] getImages() {
        return images;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public boolean autoPlay() {
        return autoplay;
    }

    public boolean repeat() {
        return repeat;
    }

    /**
     * Each constant's name and its string are identical. That is what lets the constructor map
     * JSON text with valueOf, and lets toString give the same text back.
     */
    public enum HotSpotType {
        link("link"),
        jump("jump"),
        video("video"),
        embeddedVideo("embeddedVideo"),
        embeddedGallery("embeddedGallery"),
        gallery("gallery"),
        audio("audio"),
        kupur("kupur");
        private String type;

        HotSpotType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    @Override
    public String toString() {
        // Part, page, the common prefix and suffix, the flags and the gallery arrays are left out
        // of this summary.
        final StringBuilder sb = new StringBuilder("PageHotSpot{");
        sb.append("shade='").append(shade).append('\'');
        sb.append(", buttonImageURL='").append(buttonImageURL).append('\'');
        sb.append(", left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", url='").append(url).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
