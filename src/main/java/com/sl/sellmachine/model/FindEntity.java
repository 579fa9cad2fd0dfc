/*
 * One entry of the find list, held in DataHandle's findList. imgUrl and webUrl are separate
 * fields, so the picture and the linked page can differ. The types of webUrl and id match the url
 * and id parameters of AppApplication.startActivityForWeb.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * An activity of the find list.
 */
public class FindEntity implements Serializable {
    /**
     * A plain int, so an entry that was never set reads as 0, not null.
     */
    int id;
    String groupName;
    String activityTitle;
    String activityIntroduce;
    String imgUrl;
    String webUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
