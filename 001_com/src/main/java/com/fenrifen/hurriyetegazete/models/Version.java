/*
 * Mutable holder for a set of version numbers plus a code and a description, filled through
 * setters. Unset ints read as 0 and the description reads as null until assigned.
 */
package com.fenrifen.hurriyetegazete.models;

public class Version {

    /**
     * Each counter is independent, and nothing here compares them or checks their values.
     */
    private int categoriesVersion;
    private int categoriesVersionV2;
    private int provincesVersion;
    private int townsVersion;
    /**
     * The code and description are stored alongside the counters with no validation.
     */
    private int code;
    private String description;


    public int getCategoriesVersion() {
        return categoriesVersion;
    }


    public void setCategoriesVersion(int categoriesVersion) {
        this.categoriesVersion = categoriesVersion;
    }


    public int getCategoriesVersionV2() {
        return categoriesVersionV2;
    }


    public void setCategoriesVersionV2(int categoriesVersionV2) {
        this.categoriesVersionV2 = categoriesVersionV2;
    }


    public int getProvincesVersion() {
        return provincesVersion;
    }


    public void setProvincesVersion(int provincesVersion) {
        this.provincesVersion = provincesVersion;
    }


    public int getTownsVersion() {
        return townsVersion;
    }


    public void setTownsVersion(int townsVersion) {
        this.townsVersion = townsVersion;
    }


    public int getCode() {
        return code;
    }


    public void setCode(int code) {
        this.code = code;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }
}
