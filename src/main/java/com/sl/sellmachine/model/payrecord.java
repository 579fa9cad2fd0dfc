/*
 * Serializable record for one payment entry: its own ID, an AchatID linking it to a purchase, an
 * amount and a creation time string. Order holds a list of these.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

public class payrecord  implements Serializable{
    int ID;
    int AchatID;
    /**
     * The amount is a double, so decimal sums can carry rounding error.
     */
    double Somme;
    String Createtime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getAchatID() {
        return AchatID;
    }

    public void setAchatID(int achatID) {
        AchatID = achatID;
    }

    public double getSomme() {
        return Somme;
    }

    public void setSomme(double somme) {
        Somme = somme;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }
}
