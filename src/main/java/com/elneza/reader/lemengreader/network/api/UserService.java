/*
 * Declares Retrofit endpoints for user accounts: guest, mobile and third-party login, verify
 * codes, phone binding, profile changes, tasks and their coupons, a share coupon and an upload
 * token. Every call is a POST whose arguments travel as URL query parameters rather than as body
 * fields, and each returns a Single that emits once. The interface holds no state and enforces no
 * call order. Any sequencing, such as getting a code from sendVerifyCode before loginByMobile or
 * bindMobile submits it, lies with the caller.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.BindPhoneEntity;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.GoodCommentGetEntity;
import com.elneza.reader.lemengreader.bean.HeadNickInfoEntity;
import com.elneza.reader.lemengreader.bean.LoginByEntity;
import com.elneza.reader.lemengreader.bean.LoginEntity;
import com.elneza.reader.lemengreader.bean.PersonInfoEntity;
import com.elneza.reader.lemengreader.bean.QiniuTokenEntity;
import com.elneza.reader.lemengreader.bean.TaskListEntity;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface UserService {

    /**
     * 游客登录
     */
    @POST("login/guest/login")
    Single<LoginEntity> guestLogin();

    /**
     * 完成任务
     */
    @POST("member/task/finish")
    Single<EditReplayEntity> finishTask(@Query("taskid")String taskId);
    /**
     * 获取验证码
     */
    @POST("login/verify/code")
    Single<BaseResponse> sendVerifyCode(@Query("phoneNum")String phoneNum, @Query("type")String type);

    /**
     * 绑定第三方登录
     */
    @POST("login/bind/third")
    Single<BaseResponse<LoginByEntity>> bindThirdParty(@Query("logintype")String type, @Query("nick")String nick, @Query("header")String header, @Query("sex")String sex, @Query("openid")String openid, @Query("unionid")String unionid);
    /**
     * 获取个人资料信息
     */
    @POST("login/start/info")
    Single<BaseResponse<PersonInfoEntity>> getStartInfo();

    /**
     * 获取分享优惠券
     */
    @POST("eshop/share/coupon")
    Single<EditReplayEntity> getShareCoupon(@Query("date")String date);

    /**
     * 绑定手机号
     */
    @POST("login/bind/mobile")
    Single<BaseResponse<BindPhoneEntity>> bindMobile(@Query("phoneNum")String phoneNum, @Query("verifyCode")String code);

    /**
     * 获取任务列表
     */
    @POST("member/task/list")
    Single<BaseResponse<TaskListEntity>> getTaskList();

    /**
     * 获取任务奖励优惠券
     */
    @POST("member/task/coupon")
    Single<BaseResponse<GoodCommentGetEntity>> getTaskCoupon(@Query("taskid")String taskId);

    /**
     * 手机号登录
     */
    @POST("login/mobile/login")
    Single<BaseResponse<LoginByEntity>> loginByMobile(@Query("phoneNum")String phoneNum, @Query("verifyCode")String code);

    /**
     * 获取七牛token
     */
    @POST("qiniu/get/token")
    Single<BaseResponse<QiniuTokenEntity>> getQiniuToken();

    /**
     * 修改个人信息
     */
    @POST("member/modify/info")
    Single<BaseResponse<HeadNickInfoEntity>> modifyInfo(@Query("nick")String nick, @Query("header")String header);

}
