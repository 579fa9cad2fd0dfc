/*
 * Declares the HTTP endpoints from which Retrofit builds the service object that Api reaches
 * through AppApplication.apiService. Methods above the divider return Observable<BaseResponse<T>>
 * for the PayLoad mappers to unpack, and send either form fields through @FieldMap, @Query values
 * on a POST with no body, or multipart parts through @PartMap. A path starting with / replaces the
 * base URL's path, while one without it, such as api/Magasin/Acheter, is appended to it; the two
 * agree only when the base URL has no path. Methods below the divider return Call, run with
 * execute or enqueue.
 */
package com.sl.sellmachine.http.retrofit;

import com.quatera.wallet.api.data.Bank;
import com.quatera.wallet.api.data.BankCheckResult;
import com.quatera.wallet.api.data.BankData;
import com.quatera.wallet.api.data.Shop;
import com.quatera.wallet.api.data.User_Search;
import com.sl.sellmachine.model.Borrow;
import com.sl.sellmachine.model.Goods;
import com.sl.sellmachine.model.Order;
import com.sl.sellmachine.model.PayRequest;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserCert;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ApiService API
 */

public interface ApiService {
    /**
     * 用户登录
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/Login")
    Observable<BaseResponse<User>> login(@FieldMap Map<String, String> parameters);


    /**
     * 用户注册
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<BaseResponse<String>> register(@FieldMap Map<String, String> parameters);


    /**
     * 获取验证码
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getcode")
    Observable<BaseResponse<String>> getcode(@FieldMap Map<String, String> parameters);


    /*获取个人中心页信息*/
    @POST("/api/Magasin/ShowUserInfo")
    Observable<BaseResponse<User_Search>> showUserInfo(@Query("UserID") long UserID);


    /*获取货架列表
   * */
    @POST("/api/Magasin/ShowMagasinList")
    Observable<BaseResponse<List<Shop>>> showMagasinList(@Query("PlateID") int PlateID);


    /*获取货物列表
    * */
    @POST("/api/Magasin/ShowMarchandiseList")
    Observable<BaseResponse<List<Goods>>> showMarchandiseList(@Query("magid") int magid);

    /*提交选购订单
    * */
    @POST("api/Magasin/Acheter")
    Observable<BaseResponse<PayRequest>> acheter(@Query("userid") Long userid, @Query("marid") int marid,@Query("phase") String phase);

    /*提交支付请求
        * */
    @POST("api/Magasin/Payer")
    Observable<BaseResponse<PayRequest>> payer(@Query("AchatID") String achatid);

    /*查看已购订单
   * */
    @POST("api/Magasin/ShowOrderList")
    Observable<BaseResponse<List<Order>>> showOrderList(@Query("UserID") Long userid);


    /*获取借款列表
        */
    @FormUrlEncoded
    @POST("api/Loan/GetBorrowDetail")
    Observable<BaseResponse<Borrow>> getBorrowDetail(@FieldMap Map<String, String> parameters);

    /*检测银行卡号是否可用
        */
    @FormUrlEncoded
    @POST("/api/userbank/checkBankNo")
    Observable<BaseResponse<BankCheckResult>> checkBankNo(@FieldMap Map<String, String> parameters);

    /*获取用户绑卡信息
        * */
    @FormUrlEncoded
    @POST("/api/userbank/getMyBank")
    Observable<BaseResponse<ArrayList<Bank>>> getMyBank(@FieldMap Map<String, String> parameters);

    /*绑卡/修改银行卡
    * */
    @FormUrlEncoded
    @POST("/api/userbank/submitBank")
    Observable<BaseResponse<String>> submitBank(@FieldMap Map<String, String> parameters);

    /*删除银行卡
   * */
    @FormUrlEncoded
    @POST("/api/userbank/delBank")
    Observable<BaseResponse<String>> delBank(@FieldMap Map<String, String> parameters);

    /*获取待签约银行卡信息
   * */
    @FormUrlEncoded
    @POST("/api/userbank/getbankdata")
    Observable<BaseResponse<BankData>> getBankData(@FieldMap Map<String, String> parameters);

    /*签约银行卡
   * */
    @FormUrlEncoded
    @POST("/api/userbank/signBank")
    Observable<BaseResponse<String>> signBank(@FieldMap Map<String, String> parameters);
    /*
    * 记录请求借款地址
    * */
    @POST("/api/Magasin/SetAdress")
    Observable<BaseResponse<String>> setAdress(@Query("userid") Long userid,@Query("adress") String adress);

    /*获取用户认证信息
   * */
    @FormUrlEncoded
    @POST("/api/usercert/getusercert")
    Observable<BaseResponse<UserCert>> getUserCert(@FieldMap Map<String, String> parameters);

    /*提交用户认证信息
   * */
    @Multipart
    @POST("/api/UserCert/submitCert")
    Observable<BaseResponse<UserCert>> submitCert(@PartMap Map<String, RequestBody> partMap);


    //==========================================官方Demo===============================================
    //请求方法不带请求体   path填写相对（相对于baseUrl）地址
    @HTTP(method = "GET", path = "blog/{id}", hasBody = false)
    Call<ResponseBody> getBlog1(@Path("id") int id);

    //请求方法不带请求体   path填写相对（相对于baseUrl）地址
    @GET("blog/{id}")
    Call<ResponseBody> getBlog2(@Path("id") int id);

    /*-----------------------Header-----------------------
     * @Headers
     */
    //函数请求头  写死 + 动态设置
    @GET("/headers?showAll=true")
    @Headers({
            "CustomHeader1: customHeaderValue1",
            "CustomHeader2: customHeaderValue2"
    })
    Call<ResponseBody> testHeader(@Header("CustomHeader3") String customHeaderValue3);

    //函数请求头  写死 + 查询参数
    @GET("/headers?showAll=true")
    @Headers({
            "CustomHeader1: customHeaderValue1"
    })
    Call<ResponseBody> testHeader1(@Query("start") int start, @Query("count") int count);

    /*-----------------------path、query、queryMap-----------------------
     * @Url @Query @QueryMap
     */
    //path：用于url中的占位符{}，和参数前面的带有{}的注解participle配合使用  Url 直接设置请求地址，不再和baseUrl拼接
    //query：用于GET中的参数拼接：key=value
    //queryMap：用于GET中的除了已经在接口地址中拼接的（query）的固定参数以外的动态参数
    @GET
    Call<ResponseBody> testUrlAndQuery(@Url String url, @Query("showAll") boolean showAll);


    /*-----------------------Field、FieldMap-----------------------
     * 注意这两个注解为 @POST 请求方式且@FormUrlEncoded注解。field回部封装
     */
    //用一个简单的 String 类型的字段和类型为 int 的字段作为参数。为正在使用的转换器添加表单字段值之前，它将首先被URL编码。
    @FormUrlEncoded
    @POST("/form")
    Call<ResponseBody> testFormUrlEncoded1(@Field("username") String name, @Field("age") int age);

    /**
     * Unlike testFormUrlEncoded1, the field names are not fixed in the annotation, so the caller's
     * keys become the form names. Each value is converted to a string by the Retrofit converter
     * before URL encoding, and Retrofit rejects a null key or value in the map with an
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("/form")
    Call<ResponseBody> testFormUrlEncoded2(@FieldMap Map<String, Object> map);

    /*-----------------------Part、PartMap、Multipart-----------------------
     * 注意这两个注解为 @POST 请求方式且@Multipart注解。
     * Part用户单文件上传，与@Field是同级的部分
     * PartMap：多个部分的请求体属性（键值对），与@FiledMap是同级的部分
     * 可以用@Part("info\"; filename=\"ic_tip.gif") RequestBody description替换到@Part("Description") RequestBody requestBody,参数描述
     */
    @Multipart
    @POST("/form")
    Call<ResponseBody> testFileUpload1(@Part("name") RequestBody name, @Part("age") RequestBody age, @Part MultipartBody.Part file);

    @Multipart
    @POST("/form")
    Call<ResponseBody> testFileUpload2(@PartMap Map<String, RequestBody> args, @Part MultipartBody.Part file);

    @Multipart
    @POST("/form")
    Call<ResponseBody> testFileUpload3(@PartMap Map<String, RequestBody> args);

    /**
     * 多文件上传：
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadMultipleFiles(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. A Call<String>
     * result needs a converter on the Retrofit instance that can produce String, and the int
     * userid becomes the text of the query value.
     */
    @GET("SearchUserById")
    Call<String> SearchUserById(@Query("userid") int userid);




    /*
     **搜索图书(GET异步请求)
     */
    @GET("book/search")
    Call<String> getSearchBooks(@Query("q") List<String> tag);

    /*
     **使用Get请求方法和参数和url分别传递,可以为异步可以供同步(上面)调用(实例中未调用
     */
    @GET("top250")
    Call<String> getTop250(@Query("start") int start, @Query("count") int count);

    /*
     **Post表单请求方法传递
     */
    @FormUrlEncoded
    @POST("top250")
    Call<String> getTop250_(@Field("start") int start, @Field("count") int count);

    /*
     **使用Get请求方法和利用QueryMap传递参数
     */
    @GET("top250")
    Call<String> getTop250_(@QueryMap Map<String, Object> options);
}
