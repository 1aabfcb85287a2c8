package cn.com.iv.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.com.iv.db.AppDatabase;
import cn.com.iv.model.Banner;
import cn.com.iv.model.BaseResponseModel;
import cn.com.iv.model.CallBack;
import cn.com.iv.model.Category;
import cn.com.iv.model.Config;
import cn.com.iv.model.CopyConfig;
import cn.com.iv.model.FeedBackMessage;
import cn.com.iv.model.HomePopup;
import cn.com.iv.model.HotKey;
import cn.com.iv.model.HotSearch;
import cn.com.iv.model.InitInfo;
import cn.com.iv.model.Message;
import cn.com.iv.model.Product;
import cn.com.iv.model.SettingItem;
import cn.com.iv.model.User;
import cn.com.iv.model.WithdrawHistory;
import cn.com.iv.model.WxAuthInfo;
import cn.com.iv.util.AppInitializer;
import cn.com.iv.util.EncryptUtils;
import cn.com.iv.util.MetaDataReader;
import cn.com.iv.util.UpdateChecker;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's backend: the address is the manifest meta-data "api_url". Every request to it carries
 * the common parameters and a signature. A reply is {success, message, data, ...}; one whose
 * success is false reaches the caller as an error carrying the reply's message, and calls declared
 * with the bare data type receive the reply's data.
 */
public class ApiClient {

    public static final String BASE_URL = MetaDataReader.get("api_url");
    public static final String inviteUrl = BASE_URL + "h5/invite";
    public static final String friendsUrl = BASE_URL + "h5/friends";
    public static final String noviceRedUrl = BASE_URL + "h5/novice_red";
    public static final String newsUrl = BASE_URL + "h5/news";

    /** Also the salt of the Alipay binding signature (ChangeNicknameActivity). */
    private static final String SIGN_KEY = "SIGN_SALT_PLACEHOLDER";

    private static Api api;

    public static synchronized Api getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(sign(chain.request())))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(new ReplyConverterFactory())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /** The parameters every request carries: the signed-in user's id (when there is one) and the time. */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppDatabase.getInstance(AppInitializer.getContext()).userDao().getUserId());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * The non-null params sorted by name plus "sign": the MD5 of "k1=v1&k2=v2&...&key=" and the key.
     */
    public static Map<String, String> signParams(Map<String, String> params) {
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                signed.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        signed.put("sign", EncryptUtils.encrypt(text + "key=" + SIGN_KEY));
        return signed;
    }

    /** Each value as a text part of a multipart request. */
    public static Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        return parts;
    }

    /**
     * Adds the common parameters to a request for the backend and signs all its parameters (query
     * and form). Multipart requests come signed by their caller; other hosts are left alone.
     */
    private static Request sign(Request request) {
        if (!request.url().toString().startsWith(BASE_URL) || request.body() instanceof MultipartBody) {
            return request;
        }
        Map<String, String> params = getCommonParams();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : signParams(params).entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
            return request.newBuilder().post(body.build()).build();
        }
        HttpUrl.Builder signedUrl = url.newBuilder().query(null);
        for (Map.Entry<String, String> entry : signParams(params).entrySet()) {
            signedUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return request.newBuilder().url(signedUrl.build()).build();
    }

    /**
     * Gson conversion of the backend's replies: success false becomes an error with the reply's
     * message; for a call not declared as BaseResponseModel the reply's data is converted. Replies
     * without "success" (other services, such as WeChat's) are converted as they are.
     */
    private static class ReplyConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gson = GsonConverterFactory.create();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            boolean wholeReply = getRawType(type) == BaseResponseModel.class;
            // A reply declared without data (BaseResponseModel<Void>) is read as a plain BaseResponseModel:
            // on Java 9 and later Gson cannot make an adapter for Void.
            boolean noData = wholeReply && getParameterUpperBound(0, (ParameterizedType) type) == Void.class;
            Converter<ResponseBody, ?> converter = gson.responseBodyConverter(noData ? BaseResponseModel.class : type, annotations, retrofit);
            return body -> {
                JsonElement reply = new JsonParser().parse(body.string());
                if (reply.isJsonObject() && reply.getAsJsonObject().has("success")) {
                    JsonObject object = reply.getAsJsonObject();
                    if (!object.get("success").getAsBoolean()) {
                        throw new IOException(object.get("message").getAsString());
                    }
                    if (!wholeReply) {
                        reply = object.get("data");
                    }
                }
                return converter.convert(ResponseBody.create(body.contentType(), reply.toString()));
            };
        }
    }

    public interface Api {

        @GET("api/user/info")
        Observable<BaseResponseModel<User>> getUserInfo(@Query("uid") String uid);

        /** The signed-in user. */
        @GET("api/user/info")
        Observable<BaseResponseModel<User>> getUserInfo();

        @GET("api/user/info")
        Observable<BaseResponseModel<User>> getUser(@Query("uid") String uid);

        /** type: 0 bind phone, 1 reset password, 2 register; data is the text to show. */
        @FormUrlEncoded
        @POST("api/sms/send")
        Observable<BaseResponseModel<String>> sendSmsCode(@Field("uid") String uid, @Field("phone") String phone, @Field("type") int type);

        /** The form that follows a passed captcha, whose token is validate. */
        @FormUrlEncoded
        @POST("api/sms/send_captcha")
        Observable<BaseResponseModel<Void>> sendSmsCode(@Field("phone") String phone, @Field("type") int type, @Field("validate") String validate);

        @FormUrlEncoded
        @POST("api/user/register")
        Observable<BaseResponseModel<String>> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        @FormUrlEncoded
        @POST("api/user/reset_password")
        Observable<BaseResponseModel<String>> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        /** type "1" by phone and password, "2" by WeChat. */
        @FormUrlEncoded
        @POST("api/user/login")
        Observable<BaseResponseModel<String>> login(@Field("type") String type, @Field("phone") String phone, @Field("password") String password,
                                                    @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                                    @Field("openid") String openid, @Field("unionid") String unionid);

        @FormUrlEncoded
        @POST("api/user/bind_phone")
        Observable<BaseResponseModel<String>> bindPhone(@Field("uid") String uid, @Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        /** Binds the phone to the signed-in user. */
        @FormUrlEncoded
        @POST("api/user/bind_phone")
        Observable<BaseResponseModel<Void>> bindPhone(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("api/user/nickname")
        Observable<BaseResponseModel<String>> changeNickname(@Field("nickname") String nickname, @Field("uid") String uid);

        /** zfb_sign: EncryptUtils.encrypt(uid + account + salt). The reply carries the account as zfbuid. */
        @FormUrlEncoded
        @POST("api/user/bind_alipay")
        Observable<BaseResponseModel<String>> bindAlipay(@Field("uid") String uid, @Field("account") String account, @Field("zfb_sign") String sign);

        @FormUrlEncoded
        @POST("api/user/bind_taobao")
        Observable<BaseResponseModel<String>> bindTaobao(@Field("uid") String uid, @Field("nick") String nick, @Field("avatar") String avatar,
                                                         @Field("openid") String openId, @Field("opensid") String openSid);

        @FormUrlEncoded
        @POST("api/user/bind_wechat")
        Observable<BaseResponseModel<String>> bindWechat(@Field("uid") String uid, @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                                         @Field("openid") String openid, @Field("unionid") String unionid);

        @Multipart
        @POST("api/user/avatar")
        Observable<BaseResponseModel<User>> uploadAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

        @GET
        Observable<WxAuthInfo> getWxAccessToken(@Url String url, @Query("grant_type") String grantType, @Query("appid") String appId,
                                                @Query("secret") String secret, @Query("code") String code);

        @GET
        Observable<WxAuthInfo> getWxUserInfo(@Url String url, @Query("access_token") String accessToken, @Query("openid") String openId);

        @GET("api/init")
        Observable<BaseResponseModel<InitInfo>> getInitInfo();

        @GET("api/version")
        Observable<BaseResponseModel<UpdateChecker.VersionInfo>> getNewestVersion();

        @GET("api/home_popup")
        Observable<BaseResponseModel<HomePopup>> getHomePopup();

        @GET("api/hot_keys")
        Observable<List<HotKey>> getHotKeys();

        /** Flags and withdraw amounts ([money, real money] lists per channel). */
        @GET("api/config")
        Observable<Config> getConfig();

        @GET("api/copy_config")
        Observable<CopyConfig> getCopyConfig();

        @GET("api/hot_search")
        Observable<List<HotSearch>> getHotSearch();

        @GET("api/categories")
        Observable<List<Category>> getCategories();

        /** Items of a setting group (1 to 5); image paths are relative to the reply's lj. */
        @GET("api/settings")
        Observable<BaseResponseModel<List<SettingItem>>> getSettingItems(@Query("group") String group);

        /** Image paths are relative to the reply's lj. */
        @GET("api/banners")
        Observable<BaseResponseModel<List<Banner>>> getBanners();

        @GET("api/products/sale")
        Observable<List<Product>> getSaleProducts(@Query("size") String size, @Query("page") String page, @Query("rate") String rate);

        /** page from 1; sort: 1 sales, 2 coupon, 4 discount, none popular; hd: special type; shoptype: B Tmall, C Taobao. */
        @GET("api/products")
        Observable<BaseResponseModel<List<Product>>> getProducts(@Query("catid") String catId, @Query("page") int page, @Query("sort") String sort,
                                                                 @Query("size") String size, @Query("min_price") Float minPrice, @Query("max_price") Float maxPrice,
                                                                 @Query("hd") String hd, @Query("shoptype") String shopType, @Query("rate") String rate,
                                                                 @Query("keyword") String keyword);

        @GET("api/products")
        Observable<BaseResponseModel<List<Product>>> getProductList(@Query("catid") String catId, @Query("page") int page, @Query("sort") String sort,
                                                                    @Query("size") String size, @Query("min_price") Float minPrice, @Query("max_price") Float maxPrice,
                                                                    @Query("hd") String hd, @Query("shoptype") String shopType, @Query("rate") String rate,
                                                                    @Query("keyword") String keyword);

        /** page from 0. */
        @GET("api/products/search")
        Observable<BaseResponseModel<List<Product>>> searchProducts(@Query("keyword") String keyword, @Query("rate") String rate, @Query("page") int page);

        /** data: "goodsId-count," pairs. */
        @FormUrlEncoded
        @POST("api/report")
        Observable<String> report(@Field("type") String type, @Field("data") String data);

        /** type 0 messages with goods, 1 notices. */
        @GET("api/messages")
        Observable<BaseResponseModel<List<Message>>> getMessages(@Query("type") int type, @Query("page") int page);

        @GET("api/feedback")
        Observable<BaseResponseModel<List<FeedBackMessage>>> getFeedbackMessages(@Query("page") int page);

        /** Signed params with type "0" text (content) or "1" image (file). */
        @Multipart
        @POST("api/feedback/send")
        Observable<BaseResponseModel<FeedBackMessage>> sendFeedback(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

        /** The account last used for withdrawals of this type (1 Alipay, 2 WeChat, 3 phone bill). */
        @GET("api/withdraw/account")
        Observable<BaseResponseModel<CallBack>> getWithdrawAccount(@Query("type") int type);

        @FormUrlEncoded
        @POST("api/withdraw/alipay")
        Observable<BaseResponseModel<String>> withdrawToAlipay(@Field("money") int money, @Field("name") String name, @Field("account") String account, @Field("token") String token);

        @FormUrlEncoded
        @POST("api/withdraw/wechat")
        Observable<BaseResponseModel<String>> withdrawToWechat(@Field("money") int money, @Field("name") String name, @Field("token") String token);

        @FormUrlEncoded
        @POST("api/withdraw/phone_bill")
        Observable<BaseResponseModel<String>> rechargePhoneBill(@Field("money") int money, @Field("mobile") String mobile, @Field("token") String token);

        /** Withdraws the whole available balance to the bound Alipay account. */
        @FormUrlEncoded
        @POST("api/withdraw/request")
        Observable<BaseResponseModel<String>> requestWithdraw(@Field("uid") String uid);

        @GET("api/withdraw/history")
        Observable<BaseResponseModel<List<WithdrawHistory>>> getWithdrawHistory(@Query("page") int page);

        @POST("api/new_pack")
        Flowable<BaseResponseModel<User>> receiveNewPack();

        /** data: the text to show. */
        @POST("api/red_envelope")
        Observable<String> grabRedEnvelope();

        /** orders: the paid orders as JSON. */
        @FormUrlEncoded
        @POST("api/orders")
        Observable<BaseResponseModel<Void>> uploadPaidOrders(@Field("uid") String uid, @Field("orders") String orders);
    }
}
