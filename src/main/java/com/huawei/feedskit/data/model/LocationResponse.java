/*
 * Wraps the list of LocationCity objects read from JSON key cityservices, and compares and hashes
 * by that list.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * location response
 *
 */
public class LocationResponse {
    @SerializedName("cityservices")
    @Nullable
    private List<LocationCity> locationCityList = null;

    /**
     * Two responses are equal when both lists are null, or when List.equals finds the same cities
     * in the same order, each compared with LocationCity.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResponse)) {
            return false;
        }

        LocationResponse locationResponse = (LocationResponse) obj;

        return Objects.equals(getLocationCityList(), locationResponse.getLocationCityList());
    }

    @Nullable
    public List<LocationCity> getLocationCityList() {
        return locationCityList;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLocationCityList());
    }

    public void setLocationCityList(List<LocationCity> locationCityList) {
        this.locationCityList = locationCityList;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each LocationCity's toString in turn.
        // A null list prints as null.
        return "LocationResponse{" + "locationCityList=" + locationCityList + '}';
    }
}
