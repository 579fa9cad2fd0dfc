/*
 * Serializable record for one order. It carries ids, a phase number, a status string, and paired
 * raw and display strings for two timestamps. It also links to one Goods, a list of payrecord
 * entries and a User_Search. Getters and setters pass values through unchanged. The nested objects
 * are held by reference, and serializing an Order also requires every linked object to be
 * serializable.
 */
package com.sl.sellmachine.model;

import com.quatera.wallet.api.data.User_Search;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    int ID;
    /**
     * UserID is a boxed Long and may be null, unlike the int ids that default to 0. It differs
     * from UserInfo.UserID, which is an int, so comparing the two needs unboxing and widening.
     */
    Long UserID;
    int MarID;
    String OrderID;
    int ToutPhase;
    String Statut;
    /**
     * CreateTime and CreateTimeStr are stored independently; nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    String CreateTime;
    String CreateTimeStr;
    String ProchainTime;
    String ProchainTimeStr;
    Goods marchandise;
    /**
     * The field shares its name with its element class payrecord. Java keeps variable and type
     * names apart, so this compiles.
     */
    List<payrecord> payrecord;
    User_Search user;

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getProchainTimeStr() {
        return ProchainTimeStr;
    }

    public void setProchainTimeStr(String prochainTimeStr) {
        ProchainTimeStr = prochainTimeStr;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Long getUserID() {
        return UserID;
    }

    public void setUserID(Long userID) {
        UserID = userID;
    }

    public int getMarID() {
        return MarID;
    }

    public void setMarID(int marID) {
        MarID = marID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getToutPhase() {
        return ToutPhase;
    }

    public void setToutPhase(int toutPhase) {
        ToutPhase = toutPhase;
    }

    public String getStatut() {
        return Statut;
    }

    public void setStatut(String statut) {
        Statut = statut;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getProchainTime() {
        return ProchainTime;
    }

    public void setProchainTime(String prochainTime) {
        ProchainTime = prochainTime;
    }

    public User_Search getUser() {
        return user;
    }

    public void setUser(User_Search user) {
        this.user = user;
    }

    public Goods getMarchandise() {
        return marchandise;
    }

    public void setMarchandise(Goods marchandise) {
        this.marchandise = marchandise;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this Order.
     */
    public List<com.sl.sellmachine.model.payrecord> getPayrecord() {
        return payrecord;
    }

    public void setPayrecord(List<com.sl.sellmachine.model.payrecord> payrecord) {
        this.payrecord = payrecord;
    }
}
