/*
 * Covers the local database through SQLiteDataBaseManager. Before each test the login, user and
 * user 2 tables are emptied. The tests then write a row, change single columns, read it back and
 * delete it. The getters also store the object they read in DataHandle, which assertSame checks.
 * The upgrade test puts one blank row in each of six tables, runs onUpgrade from 1 to 2 directly,
 * and requires every table's row count to be unchanged.
 */
package com.sl.sellmachine.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The local database: login, user and user 2 rows, and the upgrade that keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDataBaseManagerTest {
    private SQLiteDataBaseManager manager;

    @Before
    public void open() {
        // Built on the application context from AppApplication.
        manager = new SQLiteDataBaseManager(AppApplication.getIns());
        // Clearing first means no test sees rows left by another.
        manager.deleteLoginInfo();
        manager.deleteUserInfo();
        manager.deleteUserInfo2();
    }

    @Test
    public void loginInfoIsSavedUpdatedAndDeleted() {
        // The array holds the user name, then the password, as the map keys read back show.
        manager.insertLoginInfo(new String[]{"13900000000", "a"});
        // Only the password changes; the user name stays as inserted.
        manager.updateLoginInfo("b");
        assertEquals("13900000000", manager.getLoginInfo().get("userName"));
        assertEquals("b", manager.getLoginInfo().get("password"));
        manager.deleteLoginInfo();
        // With no row, getLoginInfo gives an empty map rather than null.
        assertTrue(manager.getLoginInfo().isEmpty());
    }

    @Test
    public void userInfoIsSavedReadUpdatedAndDeleted() {
        UserInfo info = new UserInfo();
        info.setUserID(5);
        info.setUserName("u5");
        info.setBalance(30);
        manager.insertUserInfo(info);
        // Each update changes one column of the stored row.
        manager.updateUserInfo_head("head.png");
        manager.updateUserInfo_recommend("13800000000");
        UserInfo read = manager.getUserInfo();
        // Reading also makes the returned object DataHandle's current user info.
        assertSame(read, DataHandle.getIns().getUserInfo());
        assertEquals("u5", read.getUserName());
        assertEquals(30, read.getBalance());
        assertEquals("head.png", read.getHeadImgUrl());
        assertEquals("13800000000", read.getUserRecommendMobile());
        manager.deleteUserInfo();
        // With no row, getUserInfo returns null.
        assertNull(manager.getUserInfo());
    }

    @Test
    public void user2KeepsEveryColumn() {
        User user = new User();
        user.setUserId(6);
        user.setToken("t");
        user.setBorrowMsg("可借款");
        user.setBorrowMark("已审核");
        user.setCanBorrow(1);
        // 1500000000000 is above 2^31, so this checks the column keeps the full 64-bit value.
        user.setCreateTime(1500000000000L);
        manager.insertUserInfo2(user);
        User read = manager.getUserInfo2();
        // getUserInfo2 likewise makes the returned User DataHandle's current user.
        assertSame(read, DataHandle.getIns().getUser());
        assertEquals(6, read.getUserId());
        assertEquals("t", read.getToken());
        assertEquals("可借款", read.getBorrowMsg());
        assertEquals("已审核", read.getBorrowMark());
        assertEquals(1, read.getCanBorrow());
        assertEquals(1500000000000L, read.getCreateTime());
        manager.deleteUserInfo2();
        assertNull(manager.getUserInfo2());
    }

    @Test
    public void upgradeFromVersionOneKeepsEveryTablesRows() {
        // The helper comes from getIns, so this test writes to the same database the manager uses.
        SQLiteDataBaseHelper helper = SQLiteDataBaseHelper.getIns(AppApplication.getIns());
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] tables = {SQLiteDataBaseHelper.TABLE_LOGIN_INFO, SQLiteDataBaseHelper.TABLE_USER,
                SQLiteDataBaseHelper.TABLE_USER2, SQLiteDataBaseHelper.TABLE_PROVINCE,
                SQLiteDataBaseHelper.TABLE_CITY, SQLiteDataBaseHelper.TABLE_COUNTRY};
        long[] counts = new long[tables.length];
        for (int i = 0; i < tables.length; i++) {
            // An empty ContentValues cannot form an INSERT, so the "_id" column is named to insert
            // a row with all defaults.
            db.insert(tables[i], "_id", new ContentValues());
            counts[i] = DatabaseUtils.queryNumEntries(db, tables[i]);
            // The table name is the failure message, so a failure shows which table is empty.
            assertTrue(tables[i], counts[i] > 0);
        }
        // Called directly with versions 1 and 2 to run the migration on tables that already hold
        // rows.
        helper.onUpgrade(db, 1, 2);
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], counts[i], DatabaseUtils.queryNumEntries(db, tables[i]));
        }
    }
}
