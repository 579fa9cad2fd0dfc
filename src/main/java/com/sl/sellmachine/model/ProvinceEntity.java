/*
 * One province row. Its provinceID is the value that CityEntity.provinceID refers to.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * 省: a row of province_table.
 */
public class ProvinceEntity implements Serializable {
    int provinceID;
    String provinceName;

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
