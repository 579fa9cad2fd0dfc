/*
 * Serializable bean with a package-private field and a getter and setter for each value, with no
 * logic between them. It is what DataHandle keeps as the signed-in user. No serialVersionUID is
 * declared, so Java computes one from the class shape: adding, removing or renaming a field makes
 * copies serialized earlier unreadable, and reading them fails with InvalidClassException.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it: the columns of user_table2, token among them.
 */
public class User implements Serializable {
    /**
     * A long, so ids beyond the int range still fit.
     */
    long userId;
    String userName;
    /**
     * The token is kept next to the profile data, so replacing the User in DataHandle replaces the
     * token as well.
     */
    String token;
    String realName;
    String mobile;
    /**
     * Each certification comes as an int cert value paired with a string mark: userCert and
     * userCertMark, bankCert and bankMark, addrCert and addrMark, iphoneCert and iphoneMark,
     * operatorsCert and operatorsMark. Any int left unset reads as 0.
     */
    int userCert;
    String userCertMark;
    int bankCert;
    String bankMark;
    String addrMark;
    int addrCert;
    int iphoneCert;
    String iphoneMark;
    int operatorsCert;
    String operatorsMark;
    /**
     * canBorrow and goType are ints that stay 0 when the server sends nothing. borrowMsg and
     * borrowMark stay null in that case.
     */
    int canBorrow;
    int goType;
    String borrowMsg;
    String borrowMark;
    /**
     * A long with no unit stated in the code, so it must be read in whatever unit the server uses.
     */
    long createTime;

    /**
     * These fields have no serialized-name annotations, so a reflection-based JSON mapper such as
     * Gson matches keys to these exact field names. Renaming a field changes which key fills it.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserCert() {
        return userCert;
    }

    public void setUserCert(int userCert) {
        this.userCert = userCert;
    }

    public String getUserCertMark() {
        return userCertMark;
    }

    public void setUserCertMark(String userCertMark) {
        this.userCertMark = userCertMark;
    }

    public int getBankCert() {
        return bankCert;
    }

    public void setBankCert(int bankCert) {
        this.bankCert = bankCert;
    }

    public String getBankMark() {
        return bankMark;
    }

    public void setBankMark(String bankMark) {
        this.bankMark = bankMark;
    }

    public String getAddrMark() {
        return addrMark;
    }

    public void setAddrMark(String addrMark) {
        this.addrMark = addrMark;
    }

    public int getAddrCert() {
        return addrCert;
    }

    public void setAddrCert(int addrCert) {
        this.addrCert = addrCert;
    }

    public int getIphoneCert() {
        return iphoneCert;
    }

    public void setIphoneCert(int iphoneCert) {
        this.iphoneCert = iphoneCert;
    }

    public String getIphoneMark() {
        return iphoneMark;
    }

    public void setIphoneMark(String iphoneMark) {
        this.iphoneMark = iphoneMark;
    }

    public int getOperatorsCert() {
        return operatorsCert;
    }

    public void setOperatorsCert(int operatorsCert) {
        this.operatorsCert = operatorsCert;
    }

    public String getOperatorsMark() {
        return operatorsMark;
    }

    public void setOperatorsMark(String operatorsMark) {
        this.operatorsMark = operatorsMark;
    }

    public int getCanBorrow() {
        return canBorrow;
    }

    public void setCanBorrow(int canBorrow) {
        this.canBorrow = canBorrow;
    }

    public int getGoType() {
        return goType;
    }

    public void setGoType(int goType) {
        this.goType = goType;
    }

    public String getBorrowMsg() {
        return borrowMsg;
    }

    public void setBorrowMsg(String borrowMsg) {
        this.borrowMsg = borrowMsg;
    }

    public String getBorrowMark() {
        return borrowMark;
    }

    public void setBorrowMark(String borrowMark) {
        this.borrowMark = borrowMark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
