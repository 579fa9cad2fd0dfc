/*
 * Most public methods wrap one server endpoint each: they build the parameters, call the matching
 * method of the Retrofit service in AppApplication.apiService, pass the Observable through
 * observe, and map the BaseResponse envelope to a payload. Parameters go out as signed form fields
 * from buildFormParams, multipart parts from buildMultipartParams, plain query values, or a
 * caller-built map. PayLoad returns the object field, PayLoad2 returns rows, and PayLoad_null only
 * reports success; each throws Fault on a non-success code. Methods that read a token or user id
 * take it from the user held by DataHandle, so one must be set before they run.
 */
package com.sl.sellmachine.http.retrofit;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.quatera.wallet.api.data.Bank;
import com.quatera.wallet.api.data.BankCheckResult;
import com.quatera.wallet.api.data.BankData;
import com.quatera.wallet.api.data.Shop;
import com.quatera.wallet.api.data.User_Search;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.model.Borrow;
import com.sl.sellmachine.model.Goods;
import com.sl.sellmachine.model.Order;
import com.sl.sellmachine.model.PayRequest;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserCert;
import com.sl.sellmachine.util.JsonKit;
import com.sl.sellmachine.util.LogUtil;
import com.sl.sellmachine.util.Sign;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Api请求入口
 */

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class Api extends ObjectLoader{


    /**
     * Copies every entry of params into a JSONObject and wraps the JSON text as a request body. A
     * null or empty map yields {}. Key order follows HashMap iteration, so it is not fixed, and an
     * entry whose value is null is dropped by JSONObject.put instead of being written as JSON
     * null.
     */
    public RequestBody mapToReqBody(HashMap<String, Object> params){

        JSONObject jsonObject = new JSONObject();   //创建json对象

        // If a put throws, for example on a NaN or infinite number, the exception is caught, the
        // loop stops, and the body carries only the entries put before it.
        try {
            if(null != params && params.size()>0){
                Iterator<Map.Entry<String, Object>> entries = params.entrySet().iterator();
                while(entries.hasNext()){  //遍历Iterator
                    Map.Entry<String, Object> entry = entries.next();
                    //得到key  就是Map中的key
                    String key = entry.getKey();
                    //得到Value
                    Object value = entry.getValue();
                    //添加到json中
                    jsonObject.put(key, value);
                }
            }
        } catch (Exception e) {
        }

        // Because the parsed type has no charset, OkHttp encodes the text as UTF-8 and sends the
        // type as application/json; charset=utf-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        return requestBody;
    }

    /**
     * android.util.ArrayMap, used here, exists only from API 19 (KITKAT), which is why this method
     * and the class carry that annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Map<String, String> buildFormParams(TreeMap<String, Object> dataParams) {
        Map<String, String> params = new ArrayMap<>();
        // The signature and the data JSON are both computed from the same dataParams, whose
        // TreeMap iterates keys in ascending order, so a caller only fills dataParams and never
        // signs anything itself.
        String sign = new Sign().buildSignature(dataParams);
        String data = new JsonKit().mapToJson(dataParams).toString();
        String device = "";
        // The endpoint's own values travel only inside the data field as JSON; the form itself has
        // exactly the three fields signature, data and device.
        params.put("signature", sign);
        params.put("data", data);
        params.put("device", device);
        return params;
    }

    /**
     * Multipart counterpart of buildFormParams: the same signature, data and device parts, plus
     * one part per entry of fileMap, named by its key. fileMap must not be null, since its size is
     * read directly.
     */
    @SuppressWarnings("ConstantConditions")
    private Map<String, RequestBody> buildMultipartParams(TreeMap<String, Object> dataParams,
                                                          ArrayMap<String, File> fileMap) {
        Map<String, RequestBody> multipartBRMap = new ArrayMap<>();
        // With a null media type OkHttp encodes these text parts as UTF-8 and gives them no
        // Content-Type header.
        RequestBody signBR = RequestBody.create(null, new Sign().buildSignature(dataParams));
        RequestBody dataBR = RequestBody.create(null, new JsonKit().mapToJson(dataParams).toString());
        RequestBody deviceBR = RequestBody.create(null, "");

        multipartBRMap.put("signature", signBR);
        multipartBRMap.put("data", dataBR);
        multipartBRMap.put("device", deviceBR);
        //noinspection Convert2streamapi
        for (int i = 0 ; i < fileMap.size() ; i++){
            // keyAt and valueAt walk the ArrayMap by index; each file body is read from disk only
            // when OkHttp writes the request, so the files must still exist then.
            multipartBRMap.put(fileMap.keyAt(i), RequestBody.create(
                    MediaType.parse("multipart/form-data"), fileMap.valueAt(i)));
        }
        return multipartBRMap;
    }


    /**
     * 用户登录
     *
     * @return
     */
    public Observable<User> login(String name,String pwd) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("username", name);
        dataParams.put("password", pwd);
        dataParams.put("PlateID", 2);
        // The User is handed to the subscriber as received; this method does not put it into
        // DataHandle, although PayLoad does record the response code and message there.
        return observe(AppApplication.apiService.login(buildFormParams(dataParams))).map(new PayLoad<User>() {
            @Override
            public User apply(BaseResponse<User> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }


    /**
     * 用户注册
     *
     * @return
     */
    public Observable<String> register(String mobile, String pwd, String yzm) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("username", mobile);
        dataParams.put("password", pwd);
        dataParams.put("code", yzm);
        dataParams.put("machinecode", mobile);
        dataParams.put("email", mobile);
        dataParams.put("PlateID", 2);
        // PayLoad_null drops the response payload, so a subscriber learns only whether
        // registration succeeded or, through a Fault error carrying code and message, why it
        // failed.
        return observe(AppApplication.apiService.register(buildFormParams(dataParams))).map(new PayLoad_null<String>() {
            @Override
            public String apply(BaseResponse<String> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @return
     */
    public Observable<String> getcode(String mobile, String type) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("mobile", mobile);
        dataParams.put("type", type);
        dataParams.put("PlateID", 2);
        return observe(AppApplication.apiService.getcode(buildFormParams(dataParams))).map(new PayLoad_null<String>() {

            @Override
            public String apply(BaseResponse<String> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }

    /*个人中心页信息
    * */
    public Observable<User_Search> showUserInfo() {

        // The current user id goes as the UserID query parameter of a POST without a body; no
        // token or signature is attached.
        return observe(AppApplication.apiService.showUserInfo(DataHandle.getIns().getUser().getUserId())).map(new PayLoad<User_Search>() {

            @Override
            public User_Search apply(BaseResponse<User_Search> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }

    /*货架列表
    * */
    public Observable<List<Shop>> showMagasinList() {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("PlateID", 2);
        // The plate value reaches the server only through this PlateID query argument.
        return observe(AppApplication.apiService.showMagasinList(2)).map(new PayLoad<List<Shop>>() {

            @Override
            public List<Shop> apply(BaseResponse<List<Shop>> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }

    /*货物列表
    * */
    public Observable<List<Goods>> showMarchandiseList(int magid) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("MagID", magid);
        return observe(AppApplication.apiService.showMarchandiseList(magid)).map(new PayLoad<List<Goods>>() {
            @Override
            public List<Goods> apply(BaseResponse<List<Goods>> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }

    /**提交选购订单
     * */
    public Observable<PayRequest> acheter(int marid) {
        LogUtil.i("userid:"+DataHandle.getIns().getUser().getUserId()+";marid:"+marid);
        // User id, item id and a fixed phase value are all query parameters; nothing is signed.
        return observe(AppApplication.apiService.acheter(
                DataHandle.getIns().getUser().getUserId(), marid,"3")).map(new PayLoad<PayRequest>() {
            @Override
            public PayRequest apply(BaseResponse<PayRequest> userBaseRequest) {

                return super.apply(userBaseRequest);
            }
        });
    }

    /**提交支付请求
     * */
    public Observable<PayRequest> payer(String id) {
        // id is sent unchanged as the AchatID query parameter.
        return observe(AppApplication.apiService.payer(id)).map(new PayLoad<PayRequest>() {
            @Override
            public PayRequest apply(BaseResponse<PayRequest> userBaseRequest) {

                return super.apply(userBaseRequest);
            }
        });
    }
/**订单历史（售货机编号）
 * */
    public Observable<List<Order>> showOrderList() {

        return observe(AppApplication.apiService.showOrderList(DataHandle.getIns().getUser().getUserId())).map(new PayLoad<List<Order>>() {
            @Override
            public List<Order> apply(BaseResponse<List<Order>> arrayListBaseResponse) {
                return super.apply(arrayListBaseResponse);
            }
        });
    }

    /*获取借款列表
        */
    public Observable<Borrow> getBorrowDetail(Map<String, String> map) {

        // The caller's map becomes the form fields as given, without the signature, data and
        // device wrapping of buildFormParams, so the caller decides every key.
        return observe(AppApplication.apiService.getBorrowDetail(map)).map(new PayLoad<Borrow>() {
            @Override
            public Borrow apply(BaseResponse<Borrow> dataBaseResponse) {
                return super.apply(dataBaseResponse);
            }
        });
    }

    /*检测银行卡号是否可用
        */
    public Observable<BankCheckResult> checkBankNo(String bankNo) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        // Bank-card and certification calls identify the user by the token inside the signed data,
        // not by the user id used in the shop calls.
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("bankno", bankNo);
        return observe(AppApplication.apiService.checkBankNo(buildFormParams(dataParams))).map(new PayLoad<BankCheckResult>() {
            @Override
            public BankCheckResult apply(BaseResponse<BankCheckResult> data) {
                return super.apply(data);
            }
        });
    }

    /**获取用户绑卡信息
     * */
    public Observable<ArrayList<Bank>> getMyBank() {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        // The card list comes in the rows field of the response, which PayLoad2 returns instead of
        // object.
        return observe(AppApplication.apiService.getMyBank(buildFormParams(dataParams))).map(new PayLoad2<ArrayList<Bank>>() {
            @Override
            public ArrayList<Bank> apply(BaseResponse<ArrayList<Bank>> listBaseResponse) {
                return super.apply(listBaseResponse);
            }
        });
    }

    /**绑卡/修改银行卡
     * */
    public Observable<String> submitBank(String bankNo, int id) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("bankno", bankNo);
        // Id names the card to change; a new card (id 0) is sent without it.
        if (id!=0){
            dataParams.put("Id", id);
        }
        return observe(AppApplication.apiService.submitBank(buildFormParams(dataParams))).map(new PayLoad_null<String>() {
            @Override
            public String apply(BaseResponse<String> data) {
                return super.apply(data);
            }
        });
    }

    /**删除银行卡
     * */
    public Observable<String> delBank(int id) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("id", id);
        return observe(AppApplication.apiService.delBank(buildFormParams(dataParams))).map(new PayLoad_null<String>() {
            @Override
            public String apply(BaseResponse<String> data) {
                return super.apply(data);
            }
        });
    }

    /**获取待签约银行卡信息
     * */
    public Observable<BankData> getBankData(String bankNo) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("bankno", bankNo);
        return observe(AppApplication.apiService.getBankData(buildFormParams(dataParams))).map(new PayLoad<BankData>() {
            @Override
            public BankData apply(BaseResponse<BankData> data) {
                return super.apply(data);
            }
        });
    }

    /**签约银行卡
     * */
    public Observable<String> signBank(String user_id, String result_sign) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("user_id", user_id);
        dataParams.put("result_sign", result_sign);
        return observe(AppApplication.apiService.signBank(buildFormParams(dataParams))).map(new PayLoad_null<String>() {
            @Override
            public String apply(BaseResponse<String> data) {
                return super.apply(data);
            }
        });
    }

    /*
    * 记录请求借款地址
    * */
    public Observable<String> setAdress(String add) {

        // The address is sent as the adress query parameter together with the user id, with no
        // signature.
        return observe(AppApplication.apiService.setAdress(DataHandle.getIns().getUser().getUserId(), add)).map(new PayLoad_null<String>() {
            @Override
            public String apply(BaseResponse<String> userBaseResponse) {
                return super.apply(userBaseResponse);
            }
        });
    }


    /**获取用户认证信息
     * */
    public Observable<UserCert> getUserCert() {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        return observe(AppApplication.apiService.getUserCert(buildFormParams(dataParams))).map(new PayLoad<UserCert>() {
            @Override
            public UserCert apply(BaseResponse<UserCert> data) {
                return super.apply(data);
            }
        });
    }

    /**提交用户认证信息
     * */
    public Observable<UserCert> submitCert(String certNo, String realname, File img1, File img2, File img3) {
        TreeMap<String, Object> dataParams = new TreeMap<>();
        dataParams.put("token", DataHandle.getIns().getUser().getToken());
        dataParams.put("certno", certNo);
        dataParams.put("realname", realname);
        // Each key carries a filename into the part header: Retrofit writes form-data; name="key",
        // so the embedded quotes turn it into name="file"; filename="img1.png". All three parts
        // share the form name file and differ only in filename, which keeps them distinct ArrayMap
        // keys.
        ArrayMap<String, File> fileMap = new ArrayMap<>();
        fileMap.put("file\"; filename=\"img1.png", img1);
        fileMap.put("file\"; filename=\"img2.png", img2);
        fileMap.put("file\"; filename=\"img3.png", img3);
        // Certification number, real name and token travel in the signed data part alongside the
        // three images in one multipart request.
        return observe(AppApplication.apiService.submitCert(buildMultipartParams(dataParams,fileMap))).map(
                new PayLoad<UserCert>() {
                    @Override
                    public UserCert apply(BaseResponse<UserCert> data) {
                        return super.apply(data);
                    }
                });
    }
}
