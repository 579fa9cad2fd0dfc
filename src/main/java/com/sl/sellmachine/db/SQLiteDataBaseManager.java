/*
 * Stores and loads the app's local data in SQLite: a saved login pair, two shapes of user profile,
 * and province, city and district lookup lists, each in its own table. Every write method follows
 * one pattern: lock on the helper, reopen the database if an earlier call closed it, wrap the
 * change in a transaction, log or print any exception, then end the transaction and close the
 * database. Read methods take the same lock and reopen step, copy cursor rows into model objects
 * and leave the database open. Every read method except getLoginInfo also mirrors what it read
 * into the DataHandle cache. Exceptions raised inside the try blocks are logged, not rethrown, so
 * callers see a failed write only as missing data later.
 */
package com.sl.sellmachine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.model.CityEntity;
import com.sl.sellmachine.model.CountryEntiry;
import com.sl.sellmachine.model.ProvinceEntity;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserInfo;
import com.sl.sellmachine.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance keeps a single database handle for its lifetime and replaces it whenever a method
 * finds it closed; any method may be called in any order.
 */
public class SQLiteDataBaseManager {

    /**
     * Every method synchronizes on this object, so threads using managers that share the same
     * helper take turns through the reopen, query or transaction, and close steps.
     */
    private SQLiteDataBaseHelper helper;
    /**
     * Write methods close this handle at the end of each call, which is why every method checks
     * isOpen and may reassign it before use.
     */
    private SQLiteDatabase db;

    /**
     * Opening happens here and not lazily, so building a manager may already make the helper
     * create or upgrade the database file.
     */
    public SQLiteDataBaseManager(Context context) {
        helper = SQLiteDataBaseHelper.getIns(context);
        db = helper.getWritableDatabase();
    }

    /**
     * 插入 && 保存登录信息
     */
    public void insertLoginInfo(String[] str) {
        // Holding the lock across the whole body keeps another thread from closing db between this
        // call's beginTransaction and endTransaction.
        synchronized (helper) {
            // An earlier write call closed db in its finally block; without this reopen the next
            // beginTransaction would hit a closed handle and throw.
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // endTransaction rolls back unless setTransactionSuccessful was reached, so an
            // exception anywhere before that line leaves the table unchanged.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                // Expects str to hold at least two entries, user name first and password second; a
                // shorter or null array throws here inside the try, is caught below, and nothing
                // is inserted.
                values.put("userName",str[0]);
                values.put("password",str[1]);
                // Appends a row without clearing older ones; getLoginInfo keeps only the last row
                // its cursor yields, so calling deleteLoginInfo first keeps the table to a single
                // pair. SQL errors from insert come back as a -1 return, which is ignored here,
                // rather than as an exception.
                db.insert("login_info_table", null, values);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                // Both handlers only print the trace, so the caller gets no signal that the pair
                // was not stored.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Must run before close, because it is the step that commits or rolls back the
                // open transaction.
                db.endTransaction();
                // Closing after every write is what forces the isOpen check at the top of each
                // method.
                db.close();
            }
        }
    }

    /**
     * 插入用户信息
     */
    public void insertUserInfo(UserInfo info){
        LogUtil.i("=insertUserInfo=");
        // info.toString() runs before the lock and the try, so a null info throws straight to the
        // caller without touching the database.
        LogUtil.i("userinfo:"+info.toString());
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                // Each key must match a user_table column; getUserInfo reads the same names back,
                // so an insert key with no column makes insert store nothing, and a read name with
                // no column throws inside getUserInfo's loop.
                values.put("UserID",info.getUserID());
                values.put("UserName",info.getUserName());
                values.put("UserPwd",info.getUserPwd());
                values.put("RealName",info.getRealName());
                values.put("HeadImgUrl",info.getHeadImgUrl());
                values.put("UserEmail",info.getUserEmail());
                values.put("Sex",info.getSex());
                values.put("Company",info.getCompany());
                values.put("Address",info.getAddress());
                values.put("ZipCode",info.getZipCode());
                values.put("Telephone",info.getTelephone());
                values.put("Mobile",info.getMobile());
                values.put("Fax",info.getFax());
                values.put("HomePage",info.getHomePage());
                values.put("AddTime",info.getAddTime());
                values.put("Working",info.getWorking());
                values.put("LastLoginTime",info.getLastLoginTime());
                values.put("LastLoginIP",info.getLastLoginIP());
                values.put("Chassis",info.getChassis());
                values.put("IDCard",info.getIDCard());
                values.put("Level",info.getLevel());
                values.put("Channel",info.getChannel());
                values.put("Status",info.getStatus());
                values.put("Certification",info.getCertification());
                values.put("CertificationFlag",info.getCertificationFlag());
                values.put("ReadAboutFlag",info.getReadAboutFlag());
                values.put("HardSize",info.getHardSize());
                values.put("Birthday",info.getBirthday());
                values.put("QQ",info.getQQ());
                values.put("WangWang",info.getWangWang());
                values.put("Score",info.getScore());
                values.put("GroupID",info.getGroupID());
                values.put("BankName",info.getBankName());
                values.put("BankNum",info.getBankNum());
                values.put("BankAcount",info.getBankAcount());
                values.put("wxopenid",info.getWxopenid());
                values.put("wxnickname",info.getWxnickname());
                values.put("wxheadimgurl",info.getWxheadimgurl());
                values.put("wxsex",info.getWxsex());
                values.put("wxprovince",info.getWxprovince());
                values.put("wxcity",info.getWxcity());
                values.put("wxcounty",info.getWxcounty());
                values.put("Balance",info.getBalance());
                values.put("UserRecommendMobile",info.getUserRecommendMobile());
                values.put("OneLevelFansNum",info.getOneLevelFansNum());
                values.put("TwoLevelFansNum",info.getTwoLevelFansNum());
                values.put("OneLevelBalance",info.getOneLevelBalance());
                values.put("TwoLevelBalance",info.getTwoLevelBalance());
                values.put("BirthdayStr",info.getBirthdayStr());
                values.put("AuthId",info.getAuthId());
                // Adds to any rows already present; getUserInfo returns the last row read, so
                // running deleteUserInfo first keeps a single profile in the table.
                db.insert("user_table", null, values);
                db.setTransactionSuccessful();
                LogUtil.i("=insertUserInfo=success=");
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入用户信息
     */
    public void insertUserInfo2(User info){
        LogUtil.i("=insertUserInfo=");
        // As in insertUserInfo, a null User throws here, before the lock is taken.
        LogUtil.i("userinfo:"+info.toString());
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                // Writes the User shape into user_table2, separate from user_table, so the two
                // profiles are stored, read and cleared independently of each other.
                values.put("userId",info.getUserId());
                values.put("userName",info.getUserName());
                values.put("token",info.getToken());
                values.put("realName",info.getRealName());
                values.put("mobile",info.getMobile());
                values.put("userCert",info.getUserCert());
                values.put("userCertMark",info.getUserCertMark());
                values.put("bankCert",info.getBankCert());
                values.put("bankMark",info.getBankMark());
                values.put("addrMark",info.getAddrMark());
                values.put("addrCert",info.getAddrCert());
                values.put("iphoneCert",info.getIphoneCert());
                values.put("iphoneMark",info.getIphoneMark());
                values.put("operatorsCert",info.getOperatorsCert());
                values.put("operatorsMark",info.getOperatorsMark());
                values.put("canBorrow",info.getCanBorrow());
                values.put("goType",info.getGoType());
                values.put("borrowMsg",info.getBorrowMsg());
                values.put("borrowMark",info.getBorrowMark());
                // getUserInfo2 reads this key back with getLong, unlike the int and text fields
                // around it.
                values.put("createTime",info.getCreateTime());
                // Rows accumulate here too until deleteUserInfo2 empties the table.
                db.insert("user_table2", null, values);
                db.setTransactionSuccessful();
                LogUtil.i("=insertUserInfo=success=");
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入省信息列表
     */
    public void insertProvinceInfo(List<ProvinceEntity> list){
        LogUtil.i("=insertProvinceInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // One transaction covers the whole list, so the batch commits once instead of once per
            // row, and an exception rolls back every row inserted so far in this call.
            db.beginTransaction();
            try {
                // A null list throws at size() and a null element throws at its getter; either way
                // the catch below logs the message and the rollback discards this batch's earlier
                // rows.
                for (int i=0;i<list.size();i++) {
                    ContentValues values = new ContentValues();
                    values.put("provinceName",list.get(i).getProvinceName());
                    // The entity's own ID becomes the row id, so getProvinceList rebuilds the same
                    // IDs. If id is a key column, a duplicate makes insert return -1 for that row
                    // without throwing, and the rest of the batch still commits.
                    values.put("id",list.get(i).getProvinceID());
                    db.insert("province_table", null, values);
                }
                db.setTransactionSuccessful();
                // An empty list reaches this point too, commits nothing and logs a count of 0.
                LogUtil.i("=insertProvinceInfo-success="+list.size());
            } catch (SQLException e) {
                // Only the exception message is logged; the rollback in finally has already been
                // decided because setTransactionSuccessful was skipped.
                LogUtil.i("==insertProvinceInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertProvinceInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入城市信息列表
     */
    public void insertCityInfo(List<CityEntity> list){
        // Start time for the duration reported in the success log below.
        long time = System.currentTimeMillis();
        LogUtil.i("======insertCityInfo="+time);
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Same single-transaction batching as insertProvinceInfo, with the same rollback
                // of the whole batch on a thrown exception.
                for (int i=0;i<list.size();i++) {
                    ContentValues values = new ContentValues();
                    values.put("cityName",list.get(i).getCityName());
                    values.put("id",list.get(i).getCityID());
                    // provinceId links each city row to a province row; getCityList reads it back
                    // so cities can be matched to their province.
                    values.put("provinceId",list.get(i).getProvinceID());
                    values.put("zipCode",list.get(i).getZipCode());
                    db.insert("city_table", null, values);
                }
                db.setTransactionSuccessful();
                // Logs elapsed milliseconds, then the row count; for example 300 cities committed
                // 35 ms after the start print success=35/300.
                LogUtil.i("======insertCityInfo=success="+(System.currentTimeMillis()-time)+"/"+list.size());
            } catch (SQLException e) {
                LogUtil.i("==insertCityInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertCityInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 插入地区信息列表
     */
    public void insertCountryInfo(List<CountryEntiry> list){
        LogUtil.i("======insertCountryInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                for (int i=0;i<list.size();i++) {
                    ContentValues values = new ContentValues();
                    // District fields map onto country-named columns, districtName to countryName
                    // and districtID to id; getCountryList applies the reverse mapping.
                    values.put("countryName",list.get(i).getDistrictName());
                    values.put("id",list.get(i).getDistrictID());
                    // cityId links each district row to a city row, just as provinceId links
                    // cities to provinces.
                    values.put("cityId",list.get(i).getCityID());
                    db.insert("country_table", null, values);
                }
                // Logs the list size, which counts rows attempted; a row that insert rejected with
                // -1 is still counted.
                db.setTransactionSuccessful();
                LogUtil.i("======insertCountryInfo=success="+list.size());
            } catch (SQLException e) {
                LogUtil.i("==insertCountryInfo-e1==" + e.getMessage());
            } catch (Exception e) {
                LogUtil.i("==insertCountryInfo-e2==" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除登录信息
     */
    public void deleteLoginInfo() {
        LogUtil.i("=deleteLoginInfo =");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // The 1=1 clause matches every row, so the whole login table is emptied while the
                // table itself stays in place; an empty table just commits with nothing removed.
                db.delete("login_info_table", "1=1", null);
                db.setTransactionSuccessful();
                LogUtil.i("=deleteLoginInfo  success=");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除用户信息
     */
    public void deleteUserInfo() {
        LogUtil.i("=deleteUserInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Empties user_table only; user_table2 is cleared separately by deleteUserInfo2,
                // and the DataHandle cache is not touched.
                db.delete("user_table","1=1",null);
                db.setTransactionSuccessful();
                LogUtil.i("=deleteUserInfo success=");
            } catch (Exception e) {
                LogUtil.i("=deleteUserInfo  e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除用户信息
     */
    public void deleteUserInfo2() {
        LogUtil.i("=deleteUserInfo=");
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Empties user_table2 only; the profile in user_table is left as it is.
                db.delete("user_table2","1=1",null);
                db.setTransactionSuccessful();
                LogUtil.i("=deleteUserInfo success=");
            } catch (Exception e) {
                LogUtil.i("=deleteUserInfo  e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除省份信息列表
     */
    public void deleteProvinceInfo(){
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Removes every province row; city and district rows are not removed with it, so
                // deleteCityInfo and deleteCountryInfo must be called for a full reset.
                db.delete("province_table", "1=1", null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LogUtil.i("=deleteProvinceInfo-e=" + e.getMessage());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除城市信息列表
     */
    public void deleteCityInfo(){
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Removes every city row in one statement; the DataHandle city list keeps its
                // entries until getCityList refreshes it.
                db.delete("city_table", "1=1", null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 删除地区信息列表
     */
    public void deleteCountryInfo(){
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // Removes every district row; a later insertCountryInfo then starts from an empty
                // table, so its ids cannot clash with old rows.
                db.delete("country_table", "1=1", null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 获取保存的登录信息
     */
    public Map<String,String> getLoginInfo(){
        LogUtil.i("=getLoginInfo=");
        // Starts as an empty map, so an empty table returns a map with no keys rather than null.
        Map<String,String> map = new HashMap<String,String>();
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // rawQuery runs before the try, so an error here reaches the caller and there is no
            // cursor to close.
            Cursor cursor = db.rawQuery("select * from login_info_table", null);
            try {
                while (cursor.moveToNext()) {
                    // A fresh map per row means only the last row survives; with a single stored
                    // pair that pair is returned.
                    map = new HashMap<String,String>();
                    map.put("userName", cursor.getString(cursor.getColumnIndex("userName")));
                    map.put("password", cursor.getString(cursor.getColumnIndex("password")));
                }
                // Logs the saved user name only; on an empty table this prints null.
                LogUtil.i("=map=" + map.get("userName"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // db is left open here; the next write call closes it again.
        return map;
    }

    /**
     * 获取保存的用户信息
     */
    public UserInfo getUserInfo(){
        LogUtil.i("=getUserInfo=");
        // Stays null when user_table has no rows, so an empty table returns null.
        UserInfo info = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // Reads every row with no ORDER BY, so when several rows exist the one returned
            // depends on SQLite's scan order.
            Cursor cursor = db.rawQuery("select * from user_table", null);
            try {
                // Each row replaces info. If a getter throws partway, the catch leaves info as
                // that partly filled object, and it is returned without having been cached.
                while (cursor.moveToNext()) {
                    info = new UserInfo();
                    // Integer columns use getInt and text columns use getString, matching the
                    // UserInfo setters; getColumnIndex gives -1 for an unknown name and the getter
                    // then throws into the catch.
                    info.setUserID(cursor.getInt(cursor.getColumnIndex("UserID")));
                    info.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                    info.setUserPwd(cursor.getString(cursor.getColumnIndex("UserPwd")));
                    info.setRealName(cursor.getString(cursor.getColumnIndex("RealName")));
                    info.setHeadImgUrl(cursor.getString(cursor.getColumnIndex("HeadImgUrl")));
                    info.setUserEmail(cursor.getString(cursor.getColumnIndex("UserEmail")));
                    info.setSex(cursor.getInt(cursor.getColumnIndex("Sex")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                    info.setZipCode(cursor.getString(cursor.getColumnIndex("ZipCode")));
                    info.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setFax(cursor.getString(cursor.getColumnIndex("Fax")));
                    info.setHomePage(cursor.getString(cursor.getColumnIndex("HomePage")));
                    info.setAddTime(cursor.getString(cursor.getColumnIndex("AddTime")));
                    info.setWorking(cursor.getString(cursor.getColumnIndex("Working")));
                    info.setLastLoginTime(cursor.getString(cursor.getColumnIndex("LastLoginTime")));
                    info.setLastLoginIP(cursor.getString(cursor.getColumnIndex("LastLoginIP")));
                    info.setChassis(cursor.getString(cursor.getColumnIndex("Chassis")));
                    info.setIDCard(cursor.getString(cursor.getColumnIndex("IDCard")));
                    info.setLevel(cursor.getInt(cursor.getColumnIndex("Level")));
                    info.setChannel(cursor.getInt(cursor.getColumnIndex("Channel")));
                    info.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    info.setCertification(cursor.getString(cursor.getColumnIndex("Certification")));
                    info.setCertificationFlag(cursor.getString(cursor.getColumnIndex("CertificationFlag")));
                    info.setReadAboutFlag(cursor.getString(cursor.getColumnIndex("ReadAboutFlag")));
                    info.setHardSize(cursor.getInt(cursor.getColumnIndex("HardSize")));
                    info.setBirthday(cursor.getString(cursor.getColumnIndex("Birthday")));
                    info.setQQ(cursor.getString(cursor.getColumnIndex("QQ")));
                    info.setWangWang(cursor.getString(cursor.getColumnIndex("WangWang")));
                    info.setScore(cursor.getInt(cursor.getColumnIndex("Score")));
                    info.setGroupID(cursor.getInt(cursor.getColumnIndex("GroupID")));
                    info.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                    info.setBankNum(cursor.getString(cursor.getColumnIndex("BankNum")));
                    info.setBankAcount(cursor.getString(cursor.getColumnIndex("BankAcount")));
                    info.setWxopenid(cursor.getString(cursor.getColumnIndex("wxopenid")));
                    info.setWxnickname(cursor.getString(cursor.getColumnIndex("wxnickname")));
                    info.setWxheadimgurl(cursor.getString(cursor.getColumnIndex("wxheadimgurl")));
                    info.setWxsex(cursor.getInt(cursor.getColumnIndex("wxsex")));
                    info.setWxprovince(cursor.getString(cursor.getColumnIndex("wxprovince")));
                    info.setWxcity(cursor.getString(cursor.getColumnIndex("wxcity")));
                    info.setWxcounty(cursor.getString(cursor.getColumnIndex("wxcounty")));
                    info.setBalance(cursor.getInt(cursor.getColumnIndex("Balance")));
                    info.setUserRecommendMobile(cursor.getString(cursor.getColumnIndex("UserRecommendMobile")));
                    info.setOneLevelFansNum(cursor.getInt(cursor.getColumnIndex("OneLevelFansNum")));
                    info.setTwoLevelFansNum(cursor.getInt(cursor.getColumnIndex("TwoLevelFansNum")));
                    info.setOneLevelBalance(cursor.getInt(cursor.getColumnIndex("OneLevelBalance")));
                    info.setTwoLevelBalance(cursor.getInt(cursor.getColumnIndex("TwoLevelBalance")));
                    info.setBirthdayStr(cursor.getString(cursor.getColumnIndex("BirthdayStr")));
                    info.setAuthId(cursor.getInt(cursor.getColumnIndex("AuthId")));
                    // Runs only for rows read without error, so after a clean loop the cache holds
                    // the same object this method returns.
                    DataHandle.getIns().setUserInfo(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Null, a full profile, or a partly filled one after a read error, as traced above.
        return info;
    }

    /**
     * 获取保存的用户信息
     */
    public User getUserInfo2(){
        LogUtil.i("=getUserInfo=");
        // Null when user_table2 is empty; otherwise the last row read.
        User info = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // Like getUserInfo, this takes every row in scan order and keeps only the last one.
            Cursor cursor = db.rawQuery("select * from user_table2", null);
            try {
                while (cursor.moveToNext()) {
                    info = new User();
                    info.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
                    info.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                    info.setToken(cursor.getString(cursor.getColumnIndex("token")));
                    info.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    info.setUserCert(cursor.getInt(cursor.getColumnIndex("userCert")));
                    info.setUserCertMark(cursor.getString(cursor.getColumnIndex("userCertMark")));
                    info.setBankCert(cursor.getInt(cursor.getColumnIndex("bankCert")));
                    info.setBankMark(cursor.getString(cursor.getColumnIndex("bankMark")));
                    info.setAddrMark(cursor.getString(cursor.getColumnIndex("addrMark")));
                    info.setAddrCert(cursor.getInt(cursor.getColumnIndex("addrCert")));
                    info.setIphoneCert(cursor.getInt(cursor.getColumnIndex("iphoneCert")));
                    info.setIphoneMark(cursor.getString(cursor.getColumnIndex("iphoneMark")));
                    info.setOperatorsCert(cursor.getInt(cursor.getColumnIndex("operatorsCert")));
                    info.setOperatorsMark(cursor.getString(cursor.getColumnIndex("operatorsMark")));
                    info.setCanBorrow(cursor.getInt(cursor.getColumnIndex("canBorrow")));
                    info.setGoType(cursor.getInt(cursor.getColumnIndex("goType")));
                    info.setBorrowMsg(cursor.getString(cursor.getColumnIndex("borrowMsg")));
                    info.setBorrowMark(cursor.getString(cursor.getColumnIndex("borrowMark")));
                    // createTime is the only field read with getLong, matching how insertUserInfo2
                    // names it.
                    info.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                    // Caches each completed row in DataHandle, as getUserInfo does for UserInfo.
                    DataHandle.getIns().setUser(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * 更新省份信息列表
     */
    public List<ProvinceEntity> getProvinceList(){
        LogUtil.i("=====getProvinceList==");
        // Because list is built first thing in the try, a normal return always gives a non-null
        // list, empty when the table is.
        List<ProvinceEntity> list = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // An error from rawQuery escapes to the caller before list is built.
            Cursor cursor = db.rawQuery("select * from province_table", null);
            try {
                // Created before the loop so that rows read before an exception are still
                // returned.
                list = new ArrayList<ProvinceEntity>();
                while (cursor.moveToNext()) {
                    ProvinceEntity entity = new ProvinceEntity();
                    entity.setProvinceName(cursor.getString(cursor.getColumnIndex("provinceName")));
                    entity.setProvinceID(cursor.getInt(cursor.getColumnIndex("id")));
                    list.add(entity);
                }
                // The DataHandle list is cleared and refilled in place only after every row is
                // read, so a read error leaves the cache as it was while the method still returns
                // the rows gathered so far.
                DataHandle.getIns().getProvinceList().clear();
                DataHandle.getIns().getProvinceList().addAll(list);
                LogUtil.i("==getProvinceList=success==" + (list != null ? "" + list.size() : "0"));
            } catch (Exception e) {
                // Only the message is logged; the finally block still closes the cursor.
                LogUtil.i("==getProvinceList==e="+e.getMessage());
            } finally {
                cursor.close();
            }
        }
        // The returned list is a separate object from the cache list, so changing one does not
        // change the other.
        return list;
    }

    /**
     * 更新城市信息列表
     */
    public List<CityEntity> getCityList(){
        LogUtil.i("======getCityList=");
        List<CityEntity> list = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            Cursor cursor = db.rawQuery("select * from city_table", null);
            try {
                // Same pattern as getProvinceList: a normal return gives a non-null list, possibly
                // empty.
                list = new ArrayList<CityEntity>();
                while (cursor.moveToNext()) {
                    CityEntity entity = new CityEntity();
                    entity.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                    entity.setCityID(cursor.getInt(cursor.getColumnIndex("id")));
                    // provinceId is read back so callers can filter cities of one province from
                    // this flat list.
                    entity.setProvinceID(cursor.getInt(cursor.getColumnIndex("provinceId")));
                    entity.setZipCode(cursor.getString(cursor.getColumnIndex("zipCode")));
                    list.add(entity);
                }
                // Same in-place refresh as for provinces, done only after a complete read; the
                // success log counts the cache, not list.
                DataHandle.getIns().getCityList().clear();
                DataHandle.getIns().getCityList().addAll(list);
                LogUtil.i("=getCityList=success:"+DataHandle.getIns().getCityList().size());
            } catch (Exception e) {
                LogUtil.i("=getCityList=e=" + e.getMessage());
            } finally {
                cursor.close();
            }
        }
        // Holds the rows read so far even when the catch ran.
        return list;
    }

    /**
     * 更新地区信息列表
     */
    public List<CountryEntiry> getCountryList(){
        LogUtil.i("======getCountryList=");
        List<CountryEntiry> list = null;
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            // Reads all district rows in one query; any filtering by city is left to the caller.
            Cursor cursor = db.rawQuery("select * from country_table", null);
            try {
                list = new ArrayList<CountryEntiry>();
                while (cursor.moveToNext()) {
                    CountryEntiry entity = new CountryEntiry();
                    // Reverses the mapping in insertCountryInfo, countryName back to districtName
                    // and id back to districtID.
                    entity.setDistrictName(cursor.getString(cursor.getColumnIndex("countryName")));
                    entity.setDistrictID(cursor.getInt(cursor.getColumnIndex("id")));
                    entity.setCityID(cursor.getInt(cursor.getColumnIndex("cityId")));
                    list.add(entity);
                }
                // Cache refresh happens only after all rows are read, as in the other list
                // getters.
                DataHandle.getIns().getCountryList().clear();
                DataHandle.getIns().getCountryList().addAll(list);
                LogUtil.i("=getCountryList=success" + DataHandle.getIns().getCountryList().size());
            } catch (Exception e) {
                LogUtil.i("=getCountryList=e=" + e.getMessage());
            } finally {
                cursor.close();
            }
        }
        // Non-null on a normal return, empty when country_table has no rows.
        return list;
    }

    /**
     * 更新登录信息
     */
    public void updateLoginInfo(String pwd) {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                // Only the password column changes; the stored user name is kept.
                values.put("password",pwd);
                // 1=1 updates every row; with no saved login the update touches nothing and the
                // transaction still commits.
                db.update("login_info_table", values, "1=1", null);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新用户头像信息
     */
    public void updateUserInfo_head(String headUrl) {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("HeadImgUrl",headUrl);
                // Overwrites HeadImgUrl on every user_table row; the UserInfo cached in DataHandle
                // is not changed here and keeps its old value until getUserInfo runs again.
                db.update("user_table", values, "1=1", null);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 更新用户推荐人手机号
     */
    public void updateUserInfo_recommend(String recommendStr) {
        synchronized (helper) {
            if (!db.isOpen()) {
                db = helper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("UserRecommendMobile",recommendStr);
                // Sets UserRecommendMobile on every user_table row; like the head-image update it
                // leaves the DataHandle copy as it was.
                db.update("user_table", values, "1=1", null);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }
}
