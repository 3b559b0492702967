package com.fenrifen.hurriyetegazete.models;

/** A page's rich media: its type ("link" opens the address as a page of its own) and address. */
public class RichMediaPage {
    private final String type;
    private final String address;

    public RichMediaPage(JsonObject jsonRichMedia) {
        type = jsonRichMedia.getString("type");
        address = jsonRichMedia.getString("address");
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "RichMediaPage{type='" + type + "', address='" + address + "'}";
    }
}
