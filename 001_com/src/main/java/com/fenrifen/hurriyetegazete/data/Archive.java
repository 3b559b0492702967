package com.fenrifen.hurriyetegazete.data;

/** A past issue: its date (yyyy-MM-dd) and the address of its cover thumbnail. */
public class Archive {
    public String date;
    public String thumbUrl;

    public Archive(String date, String thumbUrl) {
        this.date = date;
        this.thumbUrl = thumbUrl;
    }

    public String getDate() {
        return date;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
