/*
 * Turns a server's JSON reply into a true or false result, choosing the parser by an integer
 * request type and storing any payload in the shared DataHandle singleton or the local SQLite
 * store. Each call to the four-argument parse first creates a database manager and reads the
 * stored user into the static fields, then hands the text to one private parser. Almost every
 * parser follows one pattern: it skips empty text and parses with fastjson. It then stores the
 * message and, on status 1, stores the data and returns true. Exceptions are logged and produce
 * false. The private parsers need the dispatcher to set the static manager first.
 */
package com.sl.sellmachine.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.db.SQLiteDataBaseManager;
import com.sl.sellmachine.model.BalanceInfo;
import com.sl.sellmachine.model.CityEntity;
import com.sl.sellmachine.model.CountryEntiry;
import com.sl.sellmachine.model.FindEntity;
import com.sl.sellmachine.model.Goods;
import com.sl.sellmachine.model.OrderInfo;
import com.sl.sellmachine.model.ProvinceEntity;
import com.sl.sellmachine.model.SellMachine;
import com.sl.sellmachine.model.UserInfo;
import com.sl.sellmachine.ui.adview.AdvertInfo;
import com.sl.sellmachine.ui.update.UpdateInfo;
import com.sl.sellmachine.util.LogUtil;
import com.sl.sellmachine.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyParseUtil {
    /**
     * Replaced at the start of every dispatch; the parsers that write users or regions use
     * whichever instance the latest dispatch created.
     */
    private static SQLiteDataBaseManager manager;
    /**
     * Snapshot of the stored user taken at the start of each dispatch, before a parser may replace
     * the stored record.
     */
    private static UserInfo userInfo;

    /**
     * Passes 0 as the second sort value, so the result is the same as calling the four-argument
     * form with sort2 of 0.
     */
    public static boolean parse(int type, String result, int sort) {
        return parse(type, result, sort, 0);
    }

    /**
     * Returns true only when the parser picked for type accepts the reply. An unknown type reaches
     * the default branch, parses nothing and returns false. The two sort arguments play no part in
     * the choice.
     */
    public static boolean parse(int type, String result, int sort, int sort2) {
        LogUtil.i("返回数据:" + result);

        boolean isReqResult = false;
        // Made before the switch so that every parser below sees the database as it stands for
        // this call.
        manager = new SQLiteDataBaseManager(AppApplication.getIns());
        userInfo = manager.getUserInfo();
        switch (type) {
            case 107:
                isReqResult = parseUserLogin(result);
                break;
            // Codes 108 and 109 share one parser, which checks only the status and keeps the
            // message.
            case 108:
                isReqResult = parseValidCode(result);
                break;
            case 109:
                isReqResult = parseValidCode(result);
                break;
            case 110:
                isReqResult = parseUpdatePassword(result);
                break;
            case 111:
                isReqResult = parseUserRegister(result);
                break;
            case 112:
                isReqResult = parseUpdateUser(result);
                break;
            case 113:
                isReqResult = parseUserAuthLogin(result);
                break;
            // These codes need no payload. The generic parser below only compares the status as a
            // string and stores a message.
            case 114:
            case 115:
            case 116:
            case 117:
            case 204:
                isReqResult = parse(result);
                break;
            case 118:
                isReqResult = parseSearchUserById(result);
                break;
            case 201:
                isReqResult = parseSearchVendingMachineList(result);
                break;
            case 202:
                isReqResult = parseGetAllProvinceCityDistrict(result);
                break;
            case 203:
                isReqResult = parseSearchIndexModel(result);
                break;
            case 206:
                isReqResult = parseSearchGoodList(result);
                break;
            // Codes 207 and 213 fill the same balance list, so the reply parsed last decides its
            // contents.
            case 207:
                isReqResult = parseSearchBalanceLogList(result);
                break;
            case 208:
                isReqResult = parseSearchOrderListByUserId(result);
                break;
            case 209:
                isReqResult = parseCreateOrder(result);
                break;
            case 210:
                isReqResult = parseSearchActivityList(result);
                break;
            case 211:
                isReqResult = parse(result);
                break;
            case 212:
                isReqResult = parse(result);
                break;
            case 213:
                isReqResult = parseSearchBalanceLogList(result);
                break;
            case 214:
                isReqResult = parseSearchOrderByOrderId(result);
                break;
            case 215:
                isReqResult = parseAddBalanceOnActivity(result);
                break;
            case 216:
                isReqResult = parseOrderPay(result);
                break;
            case 265:
                isReqResult = parseUpdate(result);
                break;
            case 601:
                isReqResult = parseUploadUserImg(result);
                break;
            default:
                break;
        }
        return isReqResult;
    }

    /**
     * Returns true on status 1 even when data is empty. In that case the update info in DataHandle
     * is left as it was, so true alone does not mean new update info was stored.
     */
    private static boolean parseUpdate(String result) {
        LogUtil.i("=parseUpdate=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                // A missing status makes getInteger return null. Unboxing it for the comparison
                // throws, and the catch turns that into false.
                if(object.getInteger("status") == 1){
                    if(!StringUtil.isStringEmpty(object.getString("data"))){
                        UpdateInfo updateInfo = JSON.parseObject(object.getString("data"), UpdateInfo.class);
                        DataHandle.getIns().setUpdateInfo(updateInfo);
                    }
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Unlike the other parsers, this one strips HTML from the reply before parsing. It sets a
     * message only on failure. On success the user returned by the server replaces the stored
     * record.
     */
    private static boolean parseUploadUserImg(String result) {
        boolean isReqResult = false;
        if (!StringUtil.isStringEmpty(result)) {
            result = StringUtil.replaceHtml(result);
             LogUtil.i(result);
            try {
                JSONObject object = JSON.parseObject(result);
                // Assigning to an int unboxes at once, so a missing status throws here and the
                // method returns false.
                int status = object.getInteger("status");
                if (status != 1) {
                    DataHandle.getIns().setMsg(object.getString("info"));
                } else {
                    UserInfo userInfo = JSON.parseObject(object.getString("data"), UserInfo.class);
                    // The old record is deleted before the new one is inserted. If the insert
                    // throws, the stored user is already gone and the method still returns false.
                    manager.deleteUserInfo();
                    manager.insertUserInfo(userInfo);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Generic parser that uses org.json instead of fastjson. The status is read as a string, so a
     * numeric 1 and a string "1" both pass. A missing status gives an empty string and fails.
     */
    private static boolean parse(String result) {
        LogUtil.i("=parse=");
        LogUtil.i(result);
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        LogUtil.i(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                org.json.JSONObject obj = new org.json.JSONObject(result);
                String code = obj.optString("status");
                // The whole reply text is stored as the message first. On success it stays that
                // way; on failure it is replaced by info. If info is absent, getString throws, the
                // catch runs, and the message is still the full reply text.
                DataHandle.getIns().setMsg(obj.toString());
                LogUtil.i("=msg=" + DataHandle.getIns().getMsg());
                if (code.equals("1")) {
                    isReqResult = true;
                } else {
                    DataHandle.getIns().setMsg(obj.getString("info"));
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Flattens the nested tree of provinces, cities and districts into three lists and writes them
     * in that order. Each level is linked to its parent only through the ProvinceID or CityID
     * field read from each child entry, not through the nesting.
     */
    private static boolean parseGetAllProvinceCityDistrict(String result) {
        LogUtil.i("=parseGetAllProvinceCityDistrict=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    JSONArray array = object.getJSONArray("data");
                    List<ProvinceEntity> province = new ArrayList<>();
                    List<CityEntity> citys = new ArrayList<>();
                    List<CountryEntiry> countrys = new ArrayList<>();

                    // These accumulate every city and district across all parents. By contrast,
                    // citys and countrys are scratch lists cleared for each parent. For example, 2
                    // provinces with 3 cities each and 4 districts per city give 2 province rows,
                    // 6 city rows and 24 district rows.
                    List<CityEntity> mCitys = new ArrayList<>();
                    List<CountryEntiry> mCountrys = new ArrayList<>();

                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        ProvinceEntity pro = new ProvinceEntity();
                        pro.setProvinceID(object1.getInteger("ProvinceID"));
                        pro.setProvinceName(object1.getString("ProvinceName"));
                        JSONArray array1 = object1.getJSONArray("CityList");
                        // Clearing here loses nothing, because the previous province's cities were
                        // copied into mCitys at the end of its pass.
                        citys.clear();
                        for (int j = 0; j < array1.size(); j++) {
                            JSONObject object2 = array1.getJSONObject(j);
                            CityEntity city = new CityEntity();
                            city.setCityID(object2.getInteger("CityID"));
                            city.setCityName(object2.getString("CityName"));
                            city.setZipCode(object2.getString("ZipCode"));
                            city.setProvinceID(object2.getInteger("ProvinceID"));
                            JSONArray array2 = object2.getJSONArray("DistrictList");
                            countrys.clear();
                            for (int k = 0; k < array2.size(); k++) {
                                JSONObject object3 = array2.getJSONObject(k);
                                CountryEntiry countryEntiry = new CountryEntiry();
                                countryEntiry.setDistrictID(object3.getInteger("DistrictID"));
                                countryEntiry.setDistrictName(object3.getString("DistrictName"));
                                countryEntiry.setCityID(object3.getInteger("CityID"));
                                countrys.add(countryEntiry);

                            }
                            // The copy must happen here, because the next city's pass clears
                            // countrys before filling it again.
                            mCountrys.addAll(countrys);
                            citys.add(city);
                        }
                        mCitys.addAll(citys);
                        province.add(pro);
                    }
                    // A malformed entry anywhere in the tree throws before this point, so in that
                    // case none of the three inserts runs.
                    manager.insertProvinceInfo(province);
                    manager.insertCityInfo(mCitys);
                    manager.insertCountryInfo(mCountrys);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Checks only the status and records info as the message; no data is read.
     */
    private static boolean parseInsertOperationLog(String result) {
        LogUtil.i("=parseInsertOperationLog=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));

                if (object.getInteger("status") == 1) {
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Builds the user field by field from named keys instead of mapping the whole object. The
     * result is kept only in DataHandle; nothing is written to the database.
     */
    private static boolean parseUserAuthLogin(String result) {
        LogUtil.i("=parseUserAuthLogin=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    // If data is missing, getJSONObject returns null, the next call throws, and
                    // the method returns false with nothing stored.
                    JSONObject object1 = object.getJSONObject("data");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setAuthId(object1.getInteger("AuthId"));
                    userInfo.setUserID(object1.getInteger("UserId"));
                    userInfo.setGroupID(object1.getInteger("GroupId"));
                    userInfo.setWxnickname(object1.getString("WxNickName"));
                    userInfo.setWxheadimgurl(object1.getString("WxHeadImgUrl"));
                    userInfo.setWxopenid(object1.getString("WxOpenId"));
                    userInfo.setWxsex(object1.getInteger("WxSex"));
                    userInfo.setWxprovince(object1.getString("WxProvice"));
                    userInfo.setWxcity(object1.getString("WxCity"));
                    userInfo.setWxcounty(object1.getString("WxCountry"));
                    DataHandle.getIns().setUserInfo(userInfo);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Any data in the reply is ignored, so the stored user record is not changed here.
     */
    private static boolean parseUpdateUser(String result) {
        LogUtil.i("=parseUpdateUser=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * The returned user is kept in memory only, while login and password change also write it to
     * the database.
     */
    private static boolean parseUserRegister(String result) {
        LogUtil.i("=parseUserRegister=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    UserInfo userInfo = JSON.parseObject(object.getString("data"), UserInfo.class);
                    DataHandle.getIns().setUserInfo(userInfo);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Uses the same storage steps as login: clear the stored login, insert the returned user, and
     * set that same object in DataHandle.
     */
    private static boolean parseUpdatePassword(String result) {
        LogUtil.i("=parseUpdatePassword=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    UserInfo userInfo = JSON.parseObject(object.getString("data"), UserInfo.class);
                    manager.deleteLoginInfo();
                    manager.insertUserInfo(userInfo);
                    DataHandle.getIns().setUserInfo(userInfo);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * The data object wraps the user under User and carries referral and fan totals beside it.
     * These totals are copied onto the user before it replaces the stored record.
     */
    private static boolean parseSearchUserById(String result) {
        LogUtil.i("=parseSearchUserById=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    JSONObject data1 = object.getJSONObject("data");
                    // If User is absent, the mapping yields null and the setter calls below throw.
                    // Nothing is then stored and the method returns false.
                    UserInfo userInfo = JSON.parseObject(data1.getString("User"), UserInfo.class);
                    LogUtil.i("parseSearchUserById:" + userInfo);
                    userInfo.setUserRecommendMobile(data1.getString("UserRecommendMobile"));
                    userInfo.setOneLevelFansNum(data1.getInteger("OneLevelFansNum"));
                    userInfo.setTwoLevelFansNum(data1.getInteger("TwoLevelFansNum"));
                    userInfo.setOneLevelBalance(data1.getInteger("OneLevelBalance"));
                    userInfo.setTwoLevelBalance(data1.getInteger("TwoLevelBalance"));
                    // The in-memory user is set to null instead of the refreshed object, so after
                    // success the new record exists only in the database.
                    DataHandle.getIns().setUserInfo(null);
                    manager.deleteUserInfo();
                    manager.insertUserInfo(userInfo);

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * The info text is stored as the message whatever the status, so a caller gets the server's
     * text on failure as well as on success.
     */
    private static boolean parseValidCode(String result) {
        LogUtil.i("=parseValidCode=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * On success the stored login is cleared and replaced by the returned user, and the same
     * object is set in DataHandle.
     */
    private static boolean parseUserLogin(String result) {
        LogUtil.i("=parseUserLogin=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    UserInfo userInfo = JSON.parseObject(object.getString("data"), UserInfo.class);
                    manager.deleteLoginInfo();
                    manager.insertUserInfo(userInfo);
                    DataHandle.getIns().setUserInfo(userInfo);

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Reads two arrays from the data object: AdList goes into the home list and HtmlList into the
     * advert list.
     */
    private static boolean parseSearchIndexModel(String result) {
        LogUtil.i("=parseSearchIndexModelForTao=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    JSONObject object1 = object.getJSONObject("data");
                    List<AdvertInfo> advertInfoList = JSONArray.parseArray(object1.getString("AdList"), AdvertInfo.class);
                    // Both lists are refilled in place. The home list has already been replaced
                    // when HtmlList is read, so a failure there leaves the two lists out of step.
                    DataHandle.getIns().getHomeList().clear();
                    DataHandle.getIns().getHomeList().addAll(advertInfoList);

                    List<AdvertInfo> advertInfoList2 = JSONArray.parseArray(object1.getString("HtmlList"), AdvertInfo.class);
                    DataHandle.getIns().getAdvertInfoList().clear();
                    DataHandle.getIns().getAdvertInfoList().addAll(advertInfoList2);

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Replaces the machine list with the data array. If parsing throws, the list is not touched.
     */
    private static boolean parseSearchVendingMachineList(String result) {
        LogUtil.i("=parseSearchVendingMachineList=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    // Parsing happens before the clear, so malformed data leaves the previous
                    // contents in place.
                    List<SellMachine> sellMachines = JSONArray.parseArray(object.getString("data"), SellMachine.class);
                    DataHandle.getIns().getSellMachineList().clear();
                    DataHandle.getIns().getSellMachineList().addAll(sellMachines);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Uses the same replace-on-success pattern for the goods list: parse first, then clear and
     * refill.
     */
    private static boolean parseSearchGoodList(String result) {
        LogUtil.i("=parseSearchGoodList=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    List<Goods> goods = JSONArray.parseArray(object.getString("data"), Goods.class);
                    DataHandle.getIns().getGoodsList().clear();
                    DataHandle.getIns().getGoodsList().addAll(goods);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Serves both request types 207 and 213. Both write into the single balance list kept by
     * DataHandle.
     */
    private static boolean parseSearchBalanceLogList(String result) {
        LogUtil.i("=parseSearchBalanceLogList=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    List<BalanceInfo> goods = JSONArray.parseArray(object.getString("data"), BalanceInfo.class);
                    DataHandle.getIns().getBalanceInfoList().clear();
                    DataHandle.getIns().getBalanceInfoList().addAll(goods);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Refills the order list from the data array only on status 1. On any other status the old
     * list stays.
     */
    private static boolean parseSearchOrderListByUserId(String result) {
        LogUtil.i("=parseSearchOrderListByUserId=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    List<OrderInfo> info = JSONArray.parseArray(object.getString("data"), OrderInfo.class);
                    DataHandle.getIns().getOrderInfoList().clear();
                    DataHandle.getIns().getOrderInfoList().addAll(info);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Reads a single order object instead of a list and sets it as DataHandle's current order.
     */
    private static boolean parseSearchOrderByOrderId(String result) {
        LogUtil.i("=parseSearchOrderByOrderId=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    OrderInfo info = JSON.parseObject(object.getString("data"), OrderInfo.class);
                    DataHandle.getIns().setOrderInfo(info);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Stores the Result string inside data as the current order id in DataHandle.
     */
    private static boolean parseCreateOrder(String result) {
        LogUtil.i("=parseCreateOrder=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    JSONObject object1 = object.getJSONObject("data");
                    DataHandle.getIns().setOrderid(object1.getString("Result"));

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Refills the find list from the data array using the same parse, clear and add sequence as
     * the other list parsers.
     */
    private static boolean parseSearchActivityList(String result) {
        LogUtil.i("=parseSearchActivityList=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    List<FindEntity> info = JSONArray.parseArray(object.getString("data"), FindEntity.class);
                    DataHandle.getIns().getFindList().clear();
                    DataHandle.getIns().getFindList().addAll(info);
                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Stores the data field as a plain string through setCode; it is not mapped to any model.
     */
    private static boolean parseAddBalanceOnActivity(String result) {
        LogUtil.i("=parseAddBalanceOnActivity=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                DataHandle.getIns().setMsg(object.getString("info"));
                if (object.getInteger("status") == 1) {
                    DataHandle.getIns().setCode(object.getString("data"));

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }

    /**
     * Expects a different reply shape: the text is under message and success is code 12000 instead
     * of status 1. The Result value overwrites any order id stored earlier by parseCreateOrder.
     */
    private static boolean parseOrderPay(String result) {
        LogUtil.i("=parseCreateOrder=");
        boolean isReqResult = false;
        StringUtil.replaceBlank(result);
        if (!StringUtil.isStringEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                // A reply in the status and info shape leaves the message null here. It then fails
                // the code check, because a null code throws on unboxing and the method returns
                // false.
                DataHandle.getIns().setMsg(object.getString("message"));
                if (object.getInteger("code") == 12000) {
                    JSONObject object1 = object.getJSONObject("data");
                    DataHandle.getIns().setOrderid(object1.getString("Result"));

                    isReqResult = true;
                }
            } catch (Exception e) {
                LogUtil.i("=parse=e=" + e.getMessage());
            }
        }
        return isReqResult;
    }
}
