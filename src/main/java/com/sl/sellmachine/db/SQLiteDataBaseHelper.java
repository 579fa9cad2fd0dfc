/*
 * Creates and migrates the app's local SQLite database of six tables: saved logins, two
 * user-record shapes, and province, city and county lookup rows. getIns hands out one shared
 * helper. onCreate builds every table with IF NOT EXISTS. onUpgrade migrates by renaming the live
 * tables aside, recreating them through onCreate, copying the rows back and dropping the renamed
 * copies, and these four steps must run in that order.
 */
package com.sl.sellmachine.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sl.sellmachine.util.LogUtil;

public class SQLiteDataBaseHelper extends SQLiteOpenHelper {
    /**
     * Shared instance. It keeps the context passed on the first getIns call and ignores contexts
     * passed later.
     */
    private static SQLiteDataBaseHelper ins;
    private static final String DATABASE_NAME = "sellMachineDb";

    public SQLiteDataBaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //单例
    public static synchronized SQLiteDataBaseHelper getIns(Context context){
        // Because the method is synchronized, the null check and the creation happen together, so
        // two threads calling at once get the same helper.
        if(ins == null){
            ins = new SQLiteDataBaseHelper(context);
        }
        return ins;
    }

    //表名
    public static final String TABLE_LOGIN_INFO = "login_info_table";//储存登录之后的用户名密码
    public static final String TABLE_USER = "user_table";//储存用户信息
    public static final String TABLE_USER2 = "user_table2";//储存用户信息,包含登录信息
    public static final String TABLE_PROVINCE = "province_table";//省
    public static final String TABLE_CITY = "city_table";//市
    public static final String TABLE_COUNTRY = "country_table";//县
    //version 1
    private static final int DATABASE_VERSION = 1;
    /**
     * Temporary names used during migration. Each differs from its live name by one underscore (a
     * prefix here, a suffix for the rest), so the renames never clash with the tables onCreate
     * recreates.
     */
    public static final String TABLE_LOGIN_INFO_ = "_"+TABLE_LOGIN_INFO;
    public static final String TABLE_USER_ = TABLE_USER+"_";
    public static final String TABLE_USER2_ = TABLE_USER2+"_";
    public static final String TABLE_PROVINCE_ = TABLE_PROVINCE+"_";
    public static final String TABLE_CITY_ = TABLE_CITY+"_";
    public static final String TABLE_COUNTRY_ = TABLE_COUNTRY+"_";

    /**
     * Runs when the database file is first created, and again from onUpgrade after the renames. IF
     * NOT EXISTS means it only adds tables that are missing. Every column except _id is stored as
     * varchar text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.i("====db oncreate====");
        // All statements share one try block. If one fails, the tables after it are skipped and
        // the error is only logged, which leaves the database with fewer tables.
        try{
            String sqlLogin = "create table IF NOT EXISTS " + TABLE_LOGIN_INFO + " (_id integer primary key autoincrement, " +
                    " type varchar(2), userName varchar(20) , password varchar(20)) ";
            db.execSQL(sqlLogin);


            String sqlUser2 = "create table IF NOT EXISTS " + TABLE_USER2 + " (_id integer primary key autoincrement, " +
                    "userId varchar(50),userName varchar(20) ,token varchar(30),realName varchar(20),mobile varchar(20)," +
                    "userCert varchar(5),userCertMark varchar(50),bankCert varchar(5) ,bankMark varchar(50),addrMark varchar(50)," +
                    "addrCert varchar(5),iphoneCert varchar(5),iphoneMark varchar(50),operatorsCert varchar(5),operatorsMark varchar(50)," +
                    "canBorrow varchar(5),goType varchar(5),borrowMsg varchar(50),borrowMark varchar(50),createTime varchar(50))";
            db.execSQL(sqlUser2);

            String sqlUser = "create table IF NOT EXISTS " + TABLE_USER + " (_id integer primary key autoincrement, " +
                    "UserID varchar(5),UserName varchar(20) ,UserPwd varchar(30),RealName varchar(20),HeadImgUrl varchar(50)," +
                    "UserEmail varchar(30),Sex varchar(5),Company varchar(20) ,Address varchar(50),ZipCode varchar(10),Telephone varchar(15)," +
                    "Mobile varchar(20),Fax varchar(10),HomePage varchar(50),AddTime varchar(20),Working varchar(10)," +
                    "LastLoginTime varchar(20),LastLoginIP varchar(20),Chassis varchar(20),IDCard varchar(20),Level varchar(5)," +
                    "Channel varchar(10),Status varchar(10),Certification varchar(20),CertificationFlag varchar(5)," +
                    "ReadAboutFlag varchar(5),HardSize varchar(10),Birthday varchar(20),QQ varchar(15),WangWang varchar(20)," +
                    "Score varchar(10),GroupID varchar(10),BankName varchar(30),BankNum varchar(10),BankAcount varchar(20)," +
                    "wxopenid varchar(10),wxnickname varchar(20),wxheadimgurl varchar(50),wxsex varchar(5),wxprovince varchar(5) ," +
                    "wxcity varchar(5),wxcounty varchar(5),Balance varchar(5),UserRecommendMobile varchar(15),OneLevelFansNum varchar(10)," +
                    "TwoLevelFansNum varchar(10),OneLevelBalance varchar(10),TwoLevelBalance varchar(10) ," +
                    "BirthdayStr varchar(20),AuthId varchar(10))";
            db.execSQL(sqlUser);

            String sqlProvince = "create table IF NOT EXISTS " + TABLE_PROVINCE + "(_id integer primary key autoincrement, " +
                    "provinceName varchar(20), id varchar(10))";
            db.execSQL(sqlProvince);


            String sqlCity = "create table IF NOT EXISTS " + TABLE_CITY + "(_id integer primary key autoincrement, " +
                    "cityName varchar(20), id varchar(10), provinceId varchar(10),zipCode varchar(10))";
            db.execSQL(sqlCity);

            String sqlCountry = "create table IF NOT EXISTS " + TABLE_COUNTRY + "(_id integer primary key autoincrement," +
                    "countryName varchar(20),id varchar(10),cityId varchar(10))";
            db.execSQL(sqlCountry);

        }catch(SQLException e){
            LogUtil.i("=sql-onCreate-e="+e.getMessage());
        }
    }

    /**
     * Walks each version step from oldVersion up to newVersion minus one. For example, installed
     * version 1 with DATABASE_VERSION raised to 3 runs steps 1 and 2: step 1 does the
     * rename-recreate-copy-drop migration and step 2 has no case, so it does nothing. With the
     * version constant at 1, this method is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
        LogUtil.i("==onUpgrade=="+oldVersion+"--"+newVersion);
        for(int i=oldVersion;i<newVersion;i++){
            switch(i){
                case 1:
                    createTempTable(db);//创建存放数据临时表
                    // Order matters here. onCreate would skip the live tables if they had not been
                    // renamed first, and the drop must come after the copy.
                    onCreate(db);//创建新表,即最新版本的表
                    insertTableData(db);//数据插入到新的表
                    deleteTempTable(db);//删除临时表。
                    break;
                default:
                    break;
            }
        }
    }

    //临时存放数据
    private void createTempTable(SQLiteDatabase db){
        // There is no try here, so a missing table makes execSQL throw out of onUpgrade and leaves
        // the remaining tables unrenamed.
        db.execSQL(" alter table "+TABLE_LOGIN_INFO+" rename to "+TABLE_LOGIN_INFO_);
        db.execSQL("alter table "+TABLE_USER+" rename to "+TABLE_USER_);
        db.execSQL("alter table "+TABLE_USER2+" rename to "+TABLE_USER2_);
        db.execSQL(" alter table "+TABLE_PROVINCE+" rename to "+TABLE_PROVINCE_);
        db.execSQL(" alter table "+TABLE_CITY+" rename to "+TABLE_CITY_);
        db.execSQL(" alter table "+TABLE_COUNTRY+" rename to "+TABLE_COUNTRY_);
    }

    //删除临时表
    private void deleteTempTable(SQLiteDatabase db){
        // Runs last, after every copy in insertTableData, because dropping sooner would lose the
        // rows.
        db.execSQL(" drop table "+ TABLE_LOGIN_INFO_);
        db.execSQL(" drop table "+TABLE_USER_);
        db.execSQL(" drop table "+TABLE_USER2_);
        db.execSQL(" drop table "+ TABLE_PROVINCE_);
        db.execSQL(" drop table "+ TABLE_CITY_);
        db.execSQL(" drop table "+ TABLE_COUNTRY_);
    }

    //临时表的数据插入新版本的表中
    private void insertTableData(SQLiteDatabase db){
        // Each insert copies by column position with no target column list. The select list must
        // therefore name columns in the same order and count as the new table's definition in
        // onCreate. _id is copied, so row ids keep their values.
        db.execSQL("insert into "+TABLE_LOGIN_INFO+" select _id,type,userName,password  from "+TABLE_LOGIN_INFO_);
        db.execSQL("insert into "+TABLE_USER+" select _id,UserID ,UserName  ,UserPwd ,RealName ,HeadImgUrl,UserEmail ,Sex ,Company," +
                "Address,ZipCode,Telephone,Mobile ,Fax,HomePage ,AddTime,Working,LastLoginTime,LastLoginIP,Chassis,IDCard ,Level ,Channel," +
                "Status,Certification ,CertificationFlag ,ReadAboutFlag,HardSize,Birthday ,QQ,WangWang ,Score ,GroupID  ,BankName ,BankNum ,BankAcount ," +
                "wxopenid ,wxnickname ,wxheadimgurl,wxsex ,wxprovince ,wxcity ,wxcounty ,Balance,UserRecommendMobile ,OneLevelFansNum,TwoLevelFansNum ," +
                "OneLevelBalance,TwoLevelBalance,BirthdayStr,AuthId from "+TABLE_USER_);
        db.execSQL("insert into "+TABLE_USER2+" select _id,userId ,userName  ,token ,realName ,mobile,userCert ,userCertMark ,bankCert," +
                "bankMark,addrMark,addrCert,iphoneCert ,iphoneMark,operatorsCert ,operatorsMark,canBorrow,goType,borrowMsg," +
                "borrowMark,createTime from "+TABLE_USER2_);
        // The lookup tables copy the same way. A column added to one of them in onCreate needs a
        // matching name here, or SQLite rejects the insert for a value-count mismatch.
        db.execSQL("insert into "+TABLE_PROVINCE+" select _id,provinceName,id from "+TABLE_PROVINCE_);
        db.execSQL("insert into "+TABLE_CITY+" select _id,cityName,id,provinceId,zipCode from "+TABLE_CITY_);
        db.execSQL("insert into "+TABLE_COUNTRY+" select _id,countryName,id,cityId from "+TABLE_COUNTRY_);
    }

}
