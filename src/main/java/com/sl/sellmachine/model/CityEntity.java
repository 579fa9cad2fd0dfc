/*
 * One city row. provinceID refers to ProvinceEntity.provinceID, and CountryEntiry.cityID refers
 * back to cityID.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * 市: a row of city_table.
 */
public class CityEntity implements Serializable {
    int cityID;
    String cityName;
    /**
     * Stored as text, so leading zeros in a postal code are kept.
     */
    String zipCode;
    int provinceID;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }
}
