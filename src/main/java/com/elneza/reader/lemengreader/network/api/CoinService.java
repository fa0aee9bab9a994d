/*
 * Declares the coin detail endpoint; unlike the other services it posts a form-encoded body, and
 * every entry of the map becomes one form field.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.bean.CoinIncomeEntity;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CoinService {
    @FormUrlEncoded
    @POST("coin/detail")
    Single<CoinIncomeEntity> getCoinDetail(@FieldMap Map<String, String> paramsMap);
}
