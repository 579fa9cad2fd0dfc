/*
 * Serializable holder for one goods record: ids, name, photo, price, Count and SendCount, plus
 * MagName and Adress. Each field has a plain getter and setter with no validation or conversion.
 * Order embeds one instance as its marchandise field, so it is serialized along with that Order.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

public class Goods implements Serializable{

    /**
     * Fields are package-private, so other classes in this package can read and write them
     * directly without the setters.
     */
    int ID;
    int MagID;
    String Name;
    String Photo;
    /**
     * Price is a binary double, so decimal amounts like 0.1 are stored approximately.
     */
    double Prix;
    int Count;
    int SendCount;
    String MagName;
    String Adress;

    /**
     * Null String fields print as 'null' inside the quotes, the same as the literal text null.
     */
    @Override
    public String toString() {
        return "Goods{" +
                "ID=" + ID +
                ", MagID=" + MagID +
                ", Name='" + Name + '\'' +
                ", Photo='" + Photo + '\'' +
                ", Prix=" + Prix +
                ", Count=" + Count +
                ", SendCount=" + SendCount +
                ", MagName='" + MagName + '\'' +
                ", Adress='" + Adress + '\'' +
                '}';
    }

    public String getAdress() {
        return Adress;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public String getMagName() {
        return MagName;
    }

    public void setMagName(String magName) {
        MagName = magName;
    }

    public int getMagID() {
        return MagID;
    }

    public void setMagID(int magID) {
        MagID = magID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public double getPrix() {
        return Prix;
    }

    public void setPrix(double prix) {
        Prix = prix;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }
}
