/*
 * A single parameterless POST to sys/init that returns system configuration wrapped in
 * BaseResponse.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.SysInitEntity;

import io.reactivex.Single;

import retrofit2.http.POST;

public interface SystemService {
    /**
     * 获取系统配置信息
     */
    @POST("sys/init")
    Single<BaseResponse<SysInitEntity>>getSysInit();
}
