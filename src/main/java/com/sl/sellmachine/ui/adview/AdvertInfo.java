/*
 * One advert with its picture, file path and title. DataHandle keeps these in both homeList and
 * advertInfoList.
 */
package com.sl.sellmachine.ui.adview;

import java.io.Serializable;

/**
 * An advert of the home carousel.
 */
public class AdvertInfo implements Serializable {
    String pic1;
    String filePath;
    String title;

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
