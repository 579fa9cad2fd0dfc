/*
 * One county row. cityID refers to CityEntity.cityID, which places the county under its city.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * 县: a row of country_table.
 */
public class CountryEntiry implements Serializable {
    /**
     * Unset int fields stay 0 and unset strings stay null.
     */
    int districtID;
    String districtName;
    int cityID;

    public int getDistrictID() {
        return districtID;
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }
}
