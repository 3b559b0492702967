/*
 * Builds one section of an issue from its JSON object. It reads the part-level name, prefix,
 * preload flag and common size strictly, so a missing key throws JSONException. It then creates
 * one Page per pages entry. Each page's JSON is wrapped in the lenient JsonObject, so missing
 * page-level keys become null or 0 instead of failing. The part's commonPrefix and the issue-wide
 * commonSuffix are handed to every page, which joins them with its own names to form image URLs.
 */
package com.fenrifen.hurriyetegazete.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssuePart {
    private final String issueDate;
    private String name;
    private String commonPrefix;
    private boolean preload;
    private int commonWidth;
    private int commonHeight;
    private JSONObject[] zones;
    private Page[] pages;

    /**
     * commonSuffix is supplied by the caller rather than read from jsonPart, so all parts of an
     * issue share it. A JSONException thrown here is caught and logged by Issue.convertToPart.
     */
    public IssuePart(final String date, final JSONObject jsonPart,String commonSuffix)
            throws JSONException {
        issueDate = date;
        name = jsonPart.getString("name");
        commonPrefix = jsonPart.getString("commonPrefix");
        preload = jsonPart.getBoolean("preload");
        JSONObject jsonCommonSize = jsonPart.getJSONObject("commonSize");
        commonWidth = jsonCommonSize.getInt("Width");
        commonHeight = jsonCommonSize.getInt("Height");
        JSONArray jsonPages = jsonPart.getJSONArray("pages");
        pages = new Page[jsonPages.length()];
        // The pages array keeps the JSON order and length, so page i here is entry i of the JSON
        // array.
        for (int i = 0; i < jsonPages.length(); i++) {
            JSONObject jsonPage = jsonPages.getJSONObject(i);
            Page page=new Page(getIssueDate(),new JsonObject(jsonPage),commonPrefix,commonSuffix);
            pages[i]=page;
        }
    }

    /**
     * @return the issueDate
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the commonPrefix
     */
    public String getCommonPrefix() {
        return commonPrefix;
    }

    /**
     * @return the preload
     */
    public boolean isPreload() {
        return preload;
    }

    /**
     * @return the commonWidth
     */
    public int getCommonWidth() {
        return commonWidth;
    }

    /**
     * @return the commonHeight
     */
    public int getCommonHeight() {
        return commonHeight;
    }

    /**
     * @return the zones
     */
    public JSONObject[] getZones() {
        return zones;
    }

    /**
     * @return the pages
     */
    public Page[] getPages() {
        return pages;
    }


}
