/*
 * Process-wide holder created lazily by getIns(). Network and parsing code writes the user, the
 * server's last message and code, the current order and the update info here, and screens read
 * them back. Each list field is created once and only handed out through its getter, with no
 * setter. Callers therefore fill, clear and read the same instance in place, and a change made
 * through one getter shows up for every other reader.
 */
package com.sl.sellmachine.data;

import com.sl.sellmachine.model.BalanceInfo;
import com.sl.sellmachine.model.CityEntity;
import com.sl.sellmachine.model.CountryEntiry;
import com.sl.sellmachine.model.FindEntity;
import com.sl.sellmachine.model.Goods;
import com.sl.sellmachine.model.OrderInfo;
import com.sl.sellmachine.model.ProvinceEntity;
import com.sl.sellmachine.model.SellMachine;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserInfo;
import com.sl.sellmachine.ui.adview.AdvertInfo;
import com.sl.sellmachine.ui.update.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the signed-in user, the last server message and code, and the lists that the
 * parsers fill.
 */
public class DataHandle {
    private static DataHandle ins;

    private User user;
    private UserInfo userInfo;
    private String msg;
    private String code;
    private OrderInfo orderInfo;
    private String orderid;
    private UpdateInfo updateInfo;
    /**
     * Starts true, so until something sets it to false the app behaves as if online.
     */
    private boolean networkConnect = true;

    /**
     * Province, city and county lists hold the rows linked by ProvinceEntity.provinceID,
     * CityEntity.provinceID and CountryEntiry.cityID.
     */
    private List<ProvinceEntity> provinceList = new ArrayList<>();
    private List<CityEntity> cityList = new ArrayList<>();
    private List<CountryEntiry> countryList = new ArrayList<>();
    private List<FindEntity> findList = new ArrayList<>();
    /**
     * homeList and advertInfoList hold the same type but are two separate lists, so filling one
     * leaves the other untouched.
     */
    private List<AdvertInfo> homeList = new ArrayList<>();
    private List<AdvertInfo> advertInfoList = new ArrayList<>();
    private List<SellMachine> sellMachineList = new ArrayList<>();
    private List<Goods> goodsList = new ArrayList<>();
    private List<BalanceInfo> balanceInfoList = new ArrayList<>();
    private List<OrderInfo> orderInfoList = new ArrayList<>();

    /**
     * Synchronized, so two threads calling this at the same time cannot each create an instance.
     */
    public static synchronized DataHandle getIns() {
        if (ins == null) {
            ins = new DataHandle();
        }
        return ins;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setting null clears the message. MyHttpUtil.post does this after a connection error, so
     * readers should expect null there.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public boolean isNetworkConnect() {
        return networkConnect;
    }

    public void setNetworkConnect(boolean networkConnect) {
        this.networkConnect = networkConnect;
    }

    public List<ProvinceEntity> getProvinceList() {
        // Returns the live list, not a copy, so changes made by the caller apply to the shared
        // state.
        return provinceList;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public List<CountryEntiry> getCountryList() {
        return countryList;
    }

    public List<FindEntity> getFindList() {
        return findList;
    }

    public List<AdvertInfo> getHomeList() {
        return homeList;
    }

    public List<AdvertInfo> getAdvertInfoList() {
        return advertInfoList;
    }

    public List<SellMachine> getSellMachineList() {
        return sellMachineList;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public List<BalanceInfo> getBalanceInfoList() {
        return balanceInfoList;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }
}
