/*
 * Feeds raw server answer strings to MyParseUtil.parse, which takes a numeric request type, and
 * checks what ends up in the DataHandle singleton and in the SQLite tables behind
 * SQLiteDataBaseManager. parse returns true for a successful answer and false otherwise, and it
 * stores the answer's message in DataHandle. The singleton and the database both outlive a single
 * test. For that reason the setup clears the stored user and the in-memory user first.
 */
package com.sl.sellmachine.http;

import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.db.SQLiteDataBaseManager;
import com.sl.sellmachine.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Server answers into DataHandle and the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class MyParseUtilTest {
    /**
     * Used by the setup and by the area test to empty tables before parsing.
     */
    private SQLiteDataBaseManager manager;

    @Before
    public void emptyDatabase() {
        // Clears the saved user row and the in-memory user, so each test starts with no user and
        // stored() returns null until a parse saves one.
        manager = new SQLiteDataBaseManager(AppApplication.getIns());
        manager.deleteUserInfo();
        DataHandle.getIns().setUserInfo(null);
    }

    /**
     * Wraps a data fragment in the status 1 success envelope. The fragment is inserted verbatim,
     * so it must be valid JSON. For example, ok("{}") gives {"status":1,"info":"成功","data":{}}.
     */
    private static String ok(String data) {
        return "{\"status\":1,\"info\":\"成功\",\"data\":" + data + "}";
    }

    /**
     * Reads the user back from the database through a new manager each time; null means no user
     * has been saved.
     */
    private UserInfo stored() {
        return new SQLiteDataBaseManager(AppApplication.getIns()).getUserInfo();
    }

    @Test
    public void loginAndPasswordReplaceTheStoredUser() {
        // Types 107 and 110 both save the user to the database. The second answer replaces the
        // first, so the stored id goes from 7 to 8.
        assertTrue(MyParseUtil.parse(107, ok("{\"UserID\":7,\"UserName\":\"u7\"}"), 0));
        assertEquals("u7", DataHandle.getIns().getUserInfo().getUserName());
        assertEquals(7, stored().getUserID());
        assertTrue(MyParseUtil.parse(110, ok("{\"UserID\":8,\"UserName\":\"u8\"}"), 0));
        assertEquals(8, stored().getUserID());
    }

    @Test
    public void registerAndAuthorisedLoginStayInMemory() {
        // Types 111 and 113 set only the in-memory user. Type 113 maps WxProvice and WxCountry
        // onto wxprovince and wxcounty, and stored() stays null.
        assertTrue(MyParseUtil.parse(111, ok("{\"UserID\":9,\"UserName\":\"u9\"}"), 0));
        assertEquals(9, DataHandle.getIns().getUserInfo().getUserID());
        assertTrue(MyParseUtil.parse(113, ok("{\"AuthId\":3,\"UserId\":10,\"GroupId\":1,\"WxNickName\":\"微信\",\"WxSex\":1,\"WxProvice\":\"浙江\",\"WxCountry\":\"西湖\"}"), 0));
        UserInfo user = DataHandle.getIns().getUserInfo();
        assertEquals(10, user.getUserID());
        assertEquals("浙江", user.getWxprovince());
        assertEquals("西湖", user.getWxcounty());
        assertNull(stored());
    }

    @Test
    public void userImageStripsHtmlAndSearchAddsFans() {
        // Type 601 still parses when the JSON is wrapped in <p> tags, and it saves the user's head
        // image URL.
        assertTrue(MyParseUtil.parse(601, "<p>" + ok("{\"UserID\":11,\"HeadImgUrl\":\"h.png\"}") + "</p>", 0));
        assertEquals("h.png", stored().getHeadImgUrl());
        // Type 118 takes the user from the nested User object and merges in the recommender mobile
        // and the fan counts and balances before saving.
        assertTrue(MyParseUtil.parse(118, ok("{\"User\":{\"UserID\":12},\"UserRecommendMobile\":\"138\","
                + "\"OneLevelFansNum\":3,\"TwoLevelFansNum\":4,\"OneLevelBalance\":5,\"TwoLevelBalance\":6}"), 0));
        UserInfo user = stored();
        assertEquals(12, user.getUserID());
        assertEquals("138", user.getUserRecommendMobile());
        assertEquals(4, user.getTwoLevelFansNum());
        assertEquals(6, user.getTwoLevelBalance());
    }

    @Test
    public void areasAreFlattenedIntoTheirTables() {
        // The area tables are emptied first so that the counts below see only this answer's rows.
        manager.deleteProvinceInfo();
        manager.deleteCityInfo();
        manager.deleteCountryInfo();
        // One province holds two cities; the first city has two districts and the second has none.
        // Flattening gives 1 province row, 2 city rows and 2 district rows. DataHandle gets the
        // same city and district lists in answer order, so district index 1 belongs to city 11.
        assertTrue(MyParseUtil.parse(202, ok("[{\"ProvinceID\":1,\"ProvinceName\":\"浙江\",\"CityList\":["
                + "{\"CityID\":11,\"CityName\":\"杭州\",\"ZipCode\":\"310000\",\"ProvinceID\":1,\"DistrictList\":["
                + "{\"DistrictID\":111,\"DistrictName\":\"西湖\",\"CityID\":11},{\"DistrictID\":112,\"DistrictName\":\"滨江\",\"CityID\":11}]},"
                + "{\"CityID\":12,\"CityName\":\"宁波\",\"ZipCode\":\"315000\",\"ProvinceID\":1,\"DistrictList\":[]}]}]"), 0));
        SQLiteDataBaseManager read = new SQLiteDataBaseManager(AppApplication.getIns());
        assertEquals("浙江", read.getProvinceList().get(0).getProvinceName());
        assertEquals(2, read.getCityList().size());
        assertEquals("310000", DataHandle.getIns().getCityList().get(0).getZipCode());
        assertEquals(2, read.getCountryList().size());
        assertEquals(11, DataHandle.getIns().getCountryList().get(1).getCityID());
    }

    @Test
    public void listsAndValuesReplaceDataHandles() {
        DataHandle data = DataHandle.getIns();
        // A second type 210 answer replaces the find list instead of appending to it, leaving the
        // single item "c".
        assertTrue(MyParseUtil.parse(210, ok("[{\"id\":1,\"activityTitle\":\"a\"},{\"id\":2}]"), 0));
        assertTrue(MyParseUtil.parse(210, ok("[{\"id\":3,\"activityTitle\":\"c\"}]"), 0));
        assertEquals(1, data.getFindList().size());
        assertEquals("c", data.getFindList().get(0).getActivityTitle());
        assertTrue(MyParseUtil.parse(201, ok("[{},{}]"), 0));
        assertEquals(2, data.getSellMachineList().size());
        // Type 203 splits one answer in two: AdList becomes the home list and HtmlList becomes the
        // advert list.
        assertTrue(MyParseUtil.parse(203, ok("{\"AdList\":[{\"pic1\":\"p\"}],\"HtmlList\":[{},{}]}"), 0));
        assertEquals("p", data.getHomeList().get(0).getPic1());
        assertEquals(2, data.getAdvertInfoList().size());
        assertTrue(MyParseUtil.parse(206, ok("[{\"ID\":1,\"Name\":\"水\"}]"), 0));
        assertEquals("水", data.getGoodsList().get(0).getName());
        assertTrue(MyParseUtil.parse(207, ok("[{}]"), 0));
        assertTrue(MyParseUtil.parse(213, ok("[{},{}]"), 0));
        assertEquals(2, data.getBalanceInfoList().size());
        assertTrue(MyParseUtil.parse(208, ok("[{}]"), 0));
        assertEquals(1, data.getOrderInfoList().size());
        assertTrue(MyParseUtil.parse(214, ok("{}"), 0));
        assertNotNull(data.getOrderInfo());
        // Types 209 and 216 both read Result into the order id. Type 216 uses the code/message
        // envelope, where code 12000 counts as success and the message is kept.
        assertTrue(MyParseUtil.parse(209, ok("{\"Result\":\"NO1\"}"), 0));
        assertEquals("NO1", data.getOrderid());
        assertTrue(MyParseUtil.parse(216, "{\"code\":12000,\"message\":\"已支付\",\"data\":{\"Result\":\"NO2\"}}", 0));
        assertEquals("NO2", data.getOrderid());
        assertEquals("已支付", data.getMsg());
        // The data of type 215 is a plain JSON string, which is stored as the code.
        assertTrue(MyParseUtil.parse(215, ok("\"5元\""), 0));
        assertEquals("5元", data.getCode());
        assertTrue(MyParseUtil.parse(265, ok("{}"), 0));
        assertNotNull(data.getUpdateInfo());
    }

    @Test
    public void flagsAndCodesOnlyReportSuccess() {
        // These types carry only a flag, and a status given as the string "1" also counts as
        // success.
        for (int type : new int[]{108, 109, 112, 114, 115, 116, 117, 204, 211, 212}) {
            assertTrue(String.valueOf(type), MyParseUtil.parse(type, "{\"status\":\"1\",\"info\":\"好\"}", 0));
        }
        // When the answer has no info field, the whole answer string is kept as the message.
        assertTrue(MyParseUtil.parse(114, "{\"status\":1}", 0));
        assertEquals("{\"status\":1}", DataHandle.getIns().getMsg());
    }

    @Test
    public void failuresKeepTheMessageAndReturnFalse() {
        // A status of 0, a type 216 code other than 12000, text that is not JSON, an unknown type
        // such as 999, and an empty answer all return false. Where the answer has a message, it is
        // still stored.
        assertFalse(MyParseUtil.parse(210, "{\"status\":0,\"info\":\"没有活动\"}", 0));
        assertEquals("没有活动", DataHandle.getIns().getMsg());
        assertFalse(MyParseUtil.parse(114, "{\"status\":0,\"info\":\"失败\"}", 0));
        assertEquals("失败", DataHandle.getIns().getMsg());
        assertFalse(MyParseUtil.parse(216, "{\"code\":12001,\"message\":\"余额不足\"}", 0));
        assertEquals("余额不足", DataHandle.getIns().getMsg());
        assertFalse(MyParseUtil.parse(107, "not json", 0));
        assertFalse(MyParseUtil.parse(999, ok("{}"), 0));
        assertFalse(MyParseUtil.parse(107, "", 0));
    }
}
