/*
 * Holds the names of a place from country down to sub-locality, each level a separate string set
 * and read on its own. Every field reads null until set, and nothing is checked or joined here, so
 * callers choose which levels to use and how to show them.
 */
package com.huawei.hicloud.framework.location;

/**
 * The place of a position, as the geocoder names it.
 */
public class GpsLocation {
    private String countryName;

    /**
     * The level just below the country, as the geocoder reports it.
     */
    private String adminArea;

    private String subAdminArea;

    private String locality;

    private String subLocality;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }
}
