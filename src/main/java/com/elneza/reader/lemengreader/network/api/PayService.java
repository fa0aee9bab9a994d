/*
 * Declares the shop endpoints under eshop/: charge levels, recharge and consumption records, book
 * and chapter purchase, Alipay and WeChat payment orders, account info, the auto-buy switch,
 * coupons and the prize game. Every method is a POST with query parameters, and every result is a
 * BaseResponse, so HttpResultFunc can unwrap each of them. Paged lists take page and size as ints,
 * passed through unchanged.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.AliPayEntity;
import com.elneza.reader.lemengreader.bean.AutoBuyEntity;
import com.elneza.reader.lemengreader.bean.BookChapterBuyEntity;
import com.elneza.reader.lemengreader.bean.BookWholeBuyEntity;
import com.elneza.reader.lemengreader.bean.ConsumeRecordEntity;
import com.elneza.reader.lemengreader.bean.MyCouponEntity;
import com.elneza.reader.lemengreader.bean.MyPrizeRecordEntity;
import com.elneza.reader.lemengreader.bean.PrizeEntity;
import com.elneza.reader.lemengreader.bean.PrizeListEntity;
import com.elneza.reader.lemengreader.bean.RechargeRecordEntity;
import com.elneza.reader.lemengreader.bean.RechargeTypeEntity;
import com.elneza.reader.lemengreader.bean.WeiXinPayEntity;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayService {

    @POST("eshop/charge/level")
    Single<BaseResponse<RechargeTypeEntity>> getChargeLevels();

    /**
     * changeAutoBuySwitch sets the switch with an int status, and getAutoBuySwitch reads it; both
     * return the same AutoBuyEntity model.
     */
    @POST("eshop/change/switch")
    Single<BaseResponse<AutoBuyEntity>> changeAutoBuySwitch(@Query("status") int status);

    @POST("eshop/charge/record")
    Single<BaseResponse<RechargeRecordEntity>> getRechargeRecords(@Query("page") int page, @Query("size") int size);

    /**
     * Unlike the other methods, the wrapped type here is the nested BookWholeBuyEntity.DataBean
     * rather than a top-level entity.
     */
    @POST("eshop/book/buy")
    Single<BaseResponse<BookWholeBuyEntity.DataBean>> getBookBuyInfo(@Query("bid") String bid);

    @POST("eshop/chapter/buy")
    Single<BaseResponse<BookChapterBuyEntity>> buyChapter(@Query("bid") String bid, @Query("cid") String cid, @Query("type") String type);

    /**
     * payWithAlipay and payWithWeixin send the same gid, gtype, bid and rtype query parameters and
     * differ only in path and result type.
     */
    @POST("eshop/virt/alipay")
    Single<BaseResponse<AliPayEntity>> payWithAlipay(@Query("gid") String gid, @Query("gtype") String gtype, @Query("bid") String bid, @Query("rtype") String rtype);

    @POST("eshop/account/info")
    Single<BaseResponse<AccountInfoEntity>> getAccountInfo();

    @POST("eshop/consume/record")
    Single<BaseResponse<ConsumeRecordEntity>> getConsumeRecords(@Query("page") int page, @Query("size") int size);

    @POST("eshop/virt/wxpay")
    Single<BaseResponse<WeiXinPayEntity>> payWithWeixin(@Query("gid") String gid, @Query("gtype") String gtype, @Query("bid") String bid, @Query("rtype") String rtype);

    @POST("eshop/query/switch")
    Single<BaseResponse<AutoBuyEntity>> getAutoBuySwitch();

    @POST("eshop/coupon/detail")
    Single<BaseResponse<MyCouponEntity>> getCouponDetails(@Query("page") int page, @Query("size") int size);

    @POST("eshop/prize/list")
    Single<BaseResponse<PrizeListEntity>> getPrizeList();

    /**
     * playGame takes no arguments; getPrizeList and getPrizeRecords give the prize catalogue and
     * the user's won prizes that go with it.
     */
    @POST("eshop/game/play")
    Single<BaseResponse<PrizeEntity>> playGame();

    @POST("eshop/prize/record")
    Single<BaseResponse<MyPrizeRecordEntity>> getPrizeRecords();
}
