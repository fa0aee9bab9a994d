/*
 * Declares two parameterless invite endpoints; the records one returns its entity directly, while
 * the list is wrapped in BaseResponse, so only the list fits HttpResultFunc.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.InviteFriendRecordEntity;
import com.elneza.reader.lemengreader.bean.InviteMessageEntity;

import io.reactivex.Single;

import retrofit2.http.POST;

public interface InviteService {

    @POST("member/invite/record")
    Single<InviteFriendRecordEntity> getInviteRecords();

    @POST("member/invite/list")
    Single<BaseResponse<InviteMessageEntity>> getInviteList();

}
