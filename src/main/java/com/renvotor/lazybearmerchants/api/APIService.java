/*
 * Declares the server's endpoints for Retrofit, which builds the implementation from these
 * annotations. Each method is a POST to a path relative to the client's base address. Each returns
 * a Call that the caller runs, here with enqueue, and whose body is a BaseBean wrapping the typed
 * data. Most calls send form fields; one uploads multipart parts and one sends a raw body with a
 * query parameter.
 */
package com.renvotor.lazybearmerchants.api;

import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.BalanceListBean;
import com.renvotor.lazybearmerchants.bean.BankListBean;
import com.renvotor.lazybearmerchants.bean.GodsDetailBean;
import com.renvotor.lazybearmerchants.bean.GoodsCatListBean;
import com.renvotor.lazybearmerchants.bean.GoodsListBean;
import com.renvotor.lazybearmerchants.bean.LoginUserBean;
import com.renvotor.lazybearmerchants.bean.MyOrderBean;
import com.renvotor.lazybearmerchants.bean.NewsListBean;
import com.renvotor.lazybearmerchants.bean.OrderDetailBean;
import com.renvotor.lazybearmerchants.bean.RmoneyListBean;
import com.renvotor.lazybearmerchants.bean.ShopExBean;
import com.renvotor.lazybearmerchants.bean.ShopGoodsBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoMBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoTypeBean;
import com.renvotor.lazybearmerchants.bean.ShopIsJDBean;
import com.renvotor.lazybearmerchants.bean.ShopIsRestBean;
import com.renvotor.lazybearmerchants.bean.ShopQRBean;
import com.renvotor.lazybearmerchants.bean.ShopShowInfoBean;
import com.renvotor.lazybearmerchants.bean.ShopTGListBean;
import com.renvotor.lazybearmerchants.bean.VersionInfo;
import com.renvotor.lazybearmerchants.bean.WxPay;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The server's calls. Each takes its arguments in the order its caller passes them.
 */
public interface APIService {

    @FormUrlEncoded
    @POST("getVersionCode")
    Call<BaseBean<VersionInfo>> getVersionCode(@Field("platform") String platform, @Field("appType") int appType);

    @FormUrlEncoded
    @POST("getSmsCode")
    Call<BaseBean<String>> getSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("userLogin")
    Call<BaseBean<LoginUserBean>> userLogin(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    /**
     * The caller builds every part itself, name and content included; nothing is added here.
     */
    @Multipart
    @POST("upLoadPhoto")
    Call<BaseBean<List<String>>> upLoadPhoto(@Part List<MultipartBody.Part> parts);

    /**
     * Ten text fields in this fixed order. Since all are String, swapping two arguments at a call
     * site still compiles and sends the wrong values.
     */
    @FormUrlEncoded
    @POST("submitAudit")
    Call<BaseBean<String>> submitAudit(@Field("phone") String phone, @Field("businessName") String businessName,
                                       @Field("businessLon") String businessLon, @Field("businessLat") String businessLat,
                                       @Field("businessLicense") String businessLicense, @Field("idCardFront") String idCardFront,
                                       @Field("idCardBack") String idCardBack, @Field("province") String province,
                                       @Field("city") String city, @Field("street") String street);

    @FormUrlEncoded
    @POST("getShopInfo")
    Call<BaseBean<ShopInfoMBean>> getShopInfo(@Field("phone") String phone);

    /**
     * isRest and isJD each send one int flag next to shopId and get back their own bean type.
     */
    @FormUrlEncoded
    @POST("isRest")
    Call<BaseBean<ShopIsRestBean>> isRest(@Field("shopId") String shopId, @Field("isLicense") int isLicense);

    @FormUrlEncoded
    @POST("isJD")
    Call<BaseBean<ShopIsJDBean>> isJD(@Field("shopId") String shopId, @Field("autoOrder") int autoOrder);

    @FormUrlEncoded
    @POST("getQRCode")
    Call<BaseBean<ShopQRBean>> getQRCode(@Field("shopId") String shopId, @Field("qrcodeType") int qrcodeType, @Field("source") int source);

    @POST("findShopHY")
    Call<BaseBean<List<ShopInfoTypeBean>>> findShopHY();

    @FormUrlEncoded
    @POST("findShopCategory")
    Call<BaseBean<List<ShopInfoTypeBean>>> findShopCategory(@Field("parentId") String parentId);

    @FormUrlEncoded
    @POST("getShopInfoChange")
    Call<BaseBean<ShopInfoBean>> getShopInfoChange(@Field("shopId") String shopId);

    /**
     * Twelve fields sent in one form; any the caller passes as null are left out of the request,
     * not sent empty.
     */
    @FormUrlEncoded
    @POST("submitShopInfo")
    Call<BaseBean<String>> submitShopInfo(@Field("shopId") String shopId, @Field("shopPhone") String shopPhone,
                                          @Field("shopName") String shopName, @Field("parentId") String parentId,
                                          @Field("catId") String catId, @Field("beginTime") String beginTime,
                                          @Field("endTime") String endTime, @Field("personMoney") String personMoney,
                                          @Field("allMoney") String allMoney, @Field("reduceMoney") String reduceMoney,
                                          @Field("shopLogo") String shopLogo, @Field("shopPic") String shopPic);

    /**
     * page goes as decimal text, e.g. page 2 sends page=2.
     */
    @FormUrlEncoded
    @POST("getGoodsList")
    Call<BaseBean<GoodsListBean>> getGoodsList(@Field("shopId") String shopId, @Field("isSale") String isSale,
                                               @Field("productName") String productName, @Field("page") int page);

    @FormUrlEncoded
    @POST("upDownGoods")
    Call<BaseBean<String>> upDownGoods(@Field("goodsId") String goodsId, @Field("isSale") int isSale);

    @FormUrlEncoded
    @POST("delGoods")
    Call<BaseBean<String>> delGoods(@Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("getGoodsCatList")
    Call<BaseBean<List<GoodsCatListBean>>> getGoodsCatList(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("addUpdateShopCat")
    Call<BaseBean<String>> addUpdateShopCat(@Field("catName") String catName, @Field("shopId") String shopId,
                                            @Field("goodsCatId") String goodsCatId);

    @FormUrlEncoded
    @POST("getGoodsDetail")
    Call<BaseBean<GodsDetailBean>> getGoodsDetail(@Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("submitUpdateGoodsInfo")
    Call<BaseBean<String>> submitUpdateGoodsInfo(@Field("goodsCatId") String goodsCatId, @Field("goodsName") String goodsName,
                                                 @Field("goodsDetail") String goodsDetail, @Field("shopId") String shopId,
                                                 @Field("imgList") String imgList, @Field("goodsId") String goodsId);

    /**
     * Not form-encoded: the body goes as built, with its own content type, and goodsId is added to
     * the URL as ?goodsId=…. A null goodsId is left out of the URL.
     */
    @POST("addUpdateGoodsPF")
    Call<BaseBean<String>> addUpdateGoodsPF(@Body RequestBody body, @Query("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("getShopShowInfo")
    Call<BaseBean<ShopShowInfoBean>> getShopShowInfo(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("getShopGoodsList")
    Call<BaseBean<List<ShopGoodsBean>>> getShopGoodsList(@Field("shopId") String shopId);

    /**
     * Orders are fetched by merId, not shopId.
     */
    @FormUrlEncoded
    @POST("getShopOrders")
    Call<BaseBean<MyOrderBean>> getShopOrders(@Field("merId") String merId, @Field("orderType") String orderType, @Field("page") int page);

    @FormUrlEncoded
    @POST("changeOrderStatus")
    Call<BaseBean<String>> changeOrderStatus(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("getOrderDetailInfo")
    Call<BaseBean<OrderDetailBean>> getOrderDetailInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("shopReplyOrder")
    Call<BaseBean<String>> shopReplyOrder(@Field("orderId") String orderId, @Field("shopReply") String shopReply);

    @POST("getShopExList")
    Call<BaseBean<ShopExBean>> getShopExList();

    /**
     * balancePay, aliPay and wxPay send the same seven fields in the same order. Only the answer
     * differs: wxPay returns a WxPay bean, where the other two return a string.
     */
    @FormUrlEncoded
    @POST("balancePay")
    Call<BaseBean<String>> balancePay(@Field("shopId") String shopId, @Field("promoteId") String promoteId, @Field("price") String price,
                                      @Field("promoteType") String promoteType, @Field("beginTime") String beginTime,
                                      @Field("endTime") String endTime, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("aliPay")
    Call<BaseBean<String>> aliPay(@Field("shopId") String shopId, @Field("promoteId") String promoteId, @Field("price") String price,
                                  @Field("promoteType") String promoteType, @Field("beginTime") String beginTime,
                                  @Field("endTime") String endTime, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("wxPay")
    Call<BaseBean<WxPay>> wxPay(@Field("shopId") String shopId, @Field("promoteId") String promoteId, @Field("price") String price,
                                @Field("promoteType") String promoteType, @Field("beginTime") String beginTime,
                                @Field("endTime") String endTime, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("getShopTGList")
    Call<BaseBean<ShopTGListBean>> getShopTGList(@Field("shopId") String shopId, @Field("page") int page);

    /**
     * BankCardListAct passes "0" as type and the merchant id as userId.
     */
    @FormUrlEncoded
    @POST("getBankCardList")
    Call<BaseBean<List<BankListBean>>> getBankCardList(@Field("type") String type, @Field("userId") String userId);

    /**
     * Here userId comes before type, the reverse of getBankCardList, so arguments must follow this
     * declaration and not the other call.
     */
    @FormUrlEncoded
    @POST("addBankCard")
    Call<BaseBean<String>> addBankCard(@Field("userId") String userId, @Field("type") String type, @Field("bankName") String bankName,
                                       @Field("bankAccount") String bankAccount, @Field("holderName") String holderName,
                                       @Field("branchName") String branchName);

    /**
     * The only balance call without userId or type; just the amount is sent.
     */
    @FormUrlEncoded
    @POST("userDZBalance")
    Call<BaseBean<String>> userDZBalance(@Field("amount") String amount);

    /**
     * timeType is the only int among these six fields; the rest are text.
     */
    @FormUrlEncoded
    @POST("applyBalance")
    Call<BaseBean<String>> applyBalance(@Field("type") String type, @Field("userId") String userId, @Field("amount") String amount,
                                        @Field("timeType") int timeType, @Field("bankCardId") String bankCardId,
                                        @Field("txPwd") String txPwd);

    /**
     * type then userId here, while getRmoneyList below takes userId then type.
     */
    @FormUrlEncoded
    @POST("getBalanceList")
    Call<BaseBean<BalanceListBean>> getBalanceList(@Field("type") String type, @Field("userId") String userId, @Field("page") int page);

    @FormUrlEncoded
    @POST("addChangeTXPwd")
    Call<BaseBean<String>> addChangeTXPwd(@Field("userId") String userId, @Field("type") String type, @Field("oldPwd") String oldPwd,
                                          @Field("newPwd") String newPwd, @Field("againPwd") String againPwd);

    @FormUrlEncoded
    @POST("getRmoneyList")
    Call<BaseBean<RmoneyListBean>> getRmoneyList(@Field("userId") String userId, @Field("type") String type, @Field("page") int page);

    /**
     * Order is money, userId, type.
     */
    @FormUrlEncoded
    @POST("gotoBalance")
    Call<BaseBean<String>> gotoBalance(@Field("money") String money, @Field("userId") String userId, @Field("type") String type);

    /**
     * type is an int here, unlike the String type of the balance calls.
     */
    @FormUrlEncoded
    @POST("getNewsList")
    Call<BaseBean<NewsListBean>> getNewsList(@Field("userId") String userId, @Field("type") int type, @Field("page") int page);
}
