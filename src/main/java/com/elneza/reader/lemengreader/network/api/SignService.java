/*
 * Three member sign-in POSTs: fetch the week's sign record, sign for today, and sign for a past
 * day.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.SignEntity;
import com.elneza.reader.lemengreader.bean.SignWeekEntity;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignService {
    @POST("member/sign/week")
    Single<BaseResponse<SignWeekEntity>> getWeekSign();


    @POST("member/sign/today")
    Single<BaseResponse<SignEntity>> getTodaySign();


    /**
     * The date is sent unchanged as the supdate query parameter.
     */
    @POST("member/sign/sup")
    Single<BaseResponse<SignEntity>> signSupplement(@Query("supdate")String date);

}
