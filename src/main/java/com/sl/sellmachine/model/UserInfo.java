/*
 * Serializable bean holding one user's account, profile, contact, bank and linked-account fields,
 * each with a plain getter and setter. The setters store values exactly as given, with no
 * validation, trimming or conversion. Numeric fields are ints that default to 0 when never set;
 * String fields default to null. Most fields are package-private, so classes in the same package
 * can bypass the accessors. AuthId is the exception and is reachable only through getAuthId and
 * setAuthId. toString joins every field into one line for display or logging.
 */
package com.sl.sellmachine.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to
 * deserialize.
 */
public class UserInfo implements Serializable{

    /**
     * UserID is a primitive int here, while Order stores its UserID as a Long. Code matching a
     * UserInfo to an Order must convert between the two types.
     */
    int UserID;
    String UserName;
    /**
     * UserPwd is held as a plain String with no transformation in this class, and toString
     * includes it verbatim.
     */
    String UserPwd;
    String RealName;
    String HeadImgUrl;
    String UserEmail;
    /**
     * Sex is an int with no range check; an unset value reads as 0.
     */
    int Sex;
    String Company;
    String Address;
    String ZipCode;
    String Telephone;
    String Mobile;
    String Fax;
    String HomePage;
    /**
     * AddTime, LastLoginTime and the other time values are kept as Strings. This class never
     * parses or formats them, so their format is whatever the caller supplied.
     */
    String AddTime;
    String LastLoginTime;
    String LastLoginIP;
    String IDCard;
    int Level;
    int Channel;
    int Status;
    String Certification;
    String CertificationFlag;
    String ReadAboutFlag;
    int HardSize;
    /**
     * Birthday and BirthdayStr are independent fields; setting one does not update the other.
     */
    String Birthday;
    String QQ;
    String WangWang;
    int Score;
    int GroupID;
    /**
     * BankName, BankNum and BankAcount are stored as given and appear in full in toString output.
     */
    String BankName;
    String BankNum;
    String BankAcount;
    /**
     * The wx-prefixed fields start lowercase, unlike most other fields. Their setters therefore
     * use this. to reach the field past the same-named parameter.
     */
    String wxopenid;
    String wxnickname;
    String wxheadimgurl;
    int wxsex;
    String wxprovince;
    String wxcity;
    String wxcounty;
    /**
     * Balance, OneLevelBalance and TwoLevelBalance are ints, so they hold only whole numbers.
     * Arithmetic on them wraps silently past Integer.MAX_VALUE.
     */
    int Balance;
    String UserRecommendMobile;
    /**
     * The fan counts are plain ints with no link to the balance fields; nothing here keeps them
     * consistent.
     */
    int OneLevelFansNum;
    int TwoLevelFansNum;
    int OneLevelBalance;
    int TwoLevelBalance;
    String Working;
    String Chassis;
    String BirthdayStr;
    /**
     * AuthId is the only private field. Same-package code must use getAuthId and setAuthId for it,
     * while every other field can be touched directly.
     */
    private int AuthId;

    public int getOneLevelBalance() {
        return OneLevelBalance;
    }

    public void setOneLevelBalance(int oneLevelBalance) {
        OneLevelBalance = oneLevelBalance;
    }

    public int getTwoLevelBalance() {
        return TwoLevelBalance;
    }

    public void setTwoLevelBalance(int twoLevelBalance) {
        TwoLevelBalance = twoLevelBalance;
    }

    public String getWorking() {
        return Working;
    }

    public void setWorking(String working) {
        Working = working;
    }

    public String getBirthdayStr() {
        return BirthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        BirthdayStr = birthdayStr;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getUserRecommendMobile() {
        return UserRecommendMobile;
    }

    public void setUserRecommendMobile(String userRecommendMobile) {
        UserRecommendMobile = userRecommendMobile;
    }

    public int getOneLevelFansNum() {
        return OneLevelFansNum;
    }

    public void setOneLevelFansNum(int oneLevelFansNum) {
        OneLevelFansNum = oneLevelFansNum;
    }

    public int getTwoLevelFansNum() {
        return TwoLevelFansNum;
    }

    public void setTwoLevelFansNum(int twoLevelFansNum) {
        TwoLevelFansNum = twoLevelFansNum;
    }

    public int getUserID() {
        return UserID;
    }

    /**
     * The field name starts uppercase and the parameter lowercase, so the bare assignment resolves
     * to the field. Renaming the parameter to match the field would turn this into a
     * self-assignment.
     */
    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPwd() {
        return UserPwd;
    }

    public void setUserPwd(String userPwd) {
        UserPwd = userPwd;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getHomePage() {
        return HomePage;
    }

    public void setHomePage(String homePage) {
        HomePage = homePage;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public String getLastLoginIP() {
        return LastLoginIP;
    }

    public void setLastLoginIP(String lastLoginIP) {
        LastLoginIP = lastLoginIP;
    }

    public String getChassis() {
        return Chassis;
    }

    public void setChassis(String chassis) {
        Chassis = chassis;
    }

    public String getIDCard() {
        return IDCard;
    }

    /**
     * The parameter has exactly the field's name, so this. is needed. Without it the assignment
     * would write the parameter to itself and leave IDCard unchanged.
     */
    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCertification() {
        return Certification;
    }

    public void setCertification(String certification) {
        Certification = certification;
    }

    public String getCertificationFlag() {
        return CertificationFlag;
    }

    public void setCertificationFlag(String certificationFlag) {
        CertificationFlag = certificationFlag;
    }

    public String getReadAboutFlag() {
        return ReadAboutFlag;
    }

    public void setReadAboutFlag(String readAboutFlag) {
        ReadAboutFlag = readAboutFlag;
    }

    public int getHardSize() {
        return HardSize;
    }

    public void setHardSize(int hardSize) {
        HardSize = hardSize;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getQQ() {
        return QQ;
    }

    /**
     * The parameter has the field's name, so this. is required here as in setIDCard.
     */
    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWangWang() {
        return WangWang;
    }

    public void setWangWang(String wangWang) {
        WangWang = wangWang;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNum() {
        return BankNum;
    }

    public void setBankNum(String bankNum) {
        BankNum = bankNum;
    }

    public String getBankAcount() {
        return BankAcount;
    }

    public void setBankAcount(String bankAcount) {
        BankAcount = bankAcount;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxheadimgurl() {
        return wxheadimgurl;
    }

    public void setWxheadimgurl(String wxheadimgurl) {
        this.wxheadimgurl = wxheadimgurl;
    }

    public int getWxsex() {
        return wxsex;
    }

    public void setWxsex(int wxsex) {
        this.wxsex = wxsex;
    }

    public String getWxprovince() {
        return wxprovince;
    }

    public void setWxprovince(String wxprovince) {
        this.wxprovince = wxprovince;
    }

    public String getWxcity() {
        return wxcity;
    }

    public void setWxcity(String wxcity) {
        this.wxcity = wxcity;
    }

    public String getWxcounty() {
        return wxcounty;
    }

    public void setWxcounty(String wxcounty) {
        this.wxcounty = wxcounty;
    }

    public int getBalance() {
        return Balance;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    /**
     * Returns 0 if setAuthId was never called, since an int field defaults to 0.
     */
    public int getAuthId() {
        return AuthId;
    }

    public void setAuthId(int authId) {
        AuthId = authId;
    }

    /**
     * The output lists every field, including the private AuthId, but not in declaration order.
     * Working follows AddTime and Chassis follows LastLoginIP. Null Strings render as 'null'
     * inside the quotes, so a null value and the literal text null print identically. Adding a
     * field requires adding it here by hand.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "UserID=" + UserID +
                ", UserName='" + UserName + '\'' +
                ", UserPwd='" + UserPwd + '\'' +
                ", RealName='" + RealName + '\'' +
                ", HeadImgUrl='" + HeadImgUrl + '\'' +
                ", UserEmail='" + UserEmail + '\'' +
                ", Sex=" + Sex +
                ", Company='" + Company + '\'' +
                ", Address='" + Address + '\'' +
                ", ZipCode='" + ZipCode + '\'' +
                ", Telephone='" + Telephone + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Fax='" + Fax + '\'' +
                ", HomePage='" + HomePage + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", Working='" + Working + '\'' +
                ", LastLoginTime='" + LastLoginTime + '\'' +
                ", LastLoginIP='" + LastLoginIP + '\'' +
                ", Chassis='" + Chassis + '\'' +
                ", IDCard='" + IDCard + '\'' +
                ", Level=" + Level +
                ", Channel=" + Channel +
                ", Status=" + Status +
                ", Certification='" + Certification + '\'' +
                ", CertificationFlag='" + CertificationFlag + '\'' +
                ", ReadAboutFlag='" + ReadAboutFlag + '\'' +
                ", HardSize=" + HardSize +
                ", Birthday='" + Birthday + '\'' +
                ", QQ='" + QQ + '\'' +
                ", WangWang='" + WangWang + '\'' +
                ", Score=" + Score +
                ", GroupID=" + GroupID +
                ", BankName='" + BankName + '\'' +
                ", BankNum='" + BankNum + '\'' +
                ", BankAcount='" + BankAcount + '\'' +
                ", wxopenid='" + wxopenid + '\'' +
                ", wxnickname='" + wxnickname + '\'' +
                ", wxheadimgurl='" + wxheadimgurl + '\'' +
                ", wxsex=" + wxsex +
                ", wxprovince='" + wxprovince + '\'' +
                ", wxcity='" + wxcity + '\'' +
                ", wxcounty='" + wxcounty + '\'' +
                ", Balance=" + Balance +
                ", UserRecommendMobile='" + UserRecommendMobile + '\'' +
                ", OneLevelFansNum=" + OneLevelFansNum +
                ", TwoLevelFansNum=" + TwoLevelFansNum +
                ", OneLevelBalance=" + OneLevelBalance +
                ", TwoLevelBalance=" + TwoLevelBalance +
                ", BirthdayStr='" + BirthdayStr + '\'' +
                ", AuthId=" + AuthId +
                '}';
    }
}
