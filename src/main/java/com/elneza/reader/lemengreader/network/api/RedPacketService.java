/*
 * Declares Retrofit endpoints for gifts and red packets. Each method posts its map as form fields
 * to a path under the configured base URL and returns a Single that emits one decoded body or an
 * error. Gift calls cover listing, sending and messages. Red-packet calls cover list, latest,
 * grab, detail, detail list, question, read and send. The interface keeps no state and enforces no
 * call order, and the caller builds every parameter map.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.DataEntity;
import com.elneza.reader.lemengreader.bean.EmptyEntity;
import com.elneza.reader.lemengreader.bean.GiftEntity;
import com.elneza.reader.lemengreader.bean.GiftMsgEntity;
import com.elneza.reader.lemengreader.bean.RedPacketDetailEntity;
import com.elneza.reader.lemengreader.bean.RedPacketDetailItemEntity;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.bean.RedPacketQuestionEntity;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method here is form-encoded, so Retrofit writes each map entry as one name=value field of
 * the POST body, and a null map, key or value makes Retrofit fail the call. getRedPacketQuestion
 * and getRedPacketQuestionAlt post to the same path and decode into the same type, and
 * readRedPacket also decodes into that type. Only getGiftMessages wraps its result in
 * BaseResponse.
 */
@SuppressWarnings("unused")
public interface RedPacketService {
    /**
     * Gift 列表
     */
    @FormUrlEncoded
    @POST("gift/list")
    Single<GiftEntity> listGifts(@FieldMap Map<String, String> params);

    /**
     * 送出打赏礼物
     */
    @FormUrlEncoded
    @POST("gift/send")
    Single<EmptyEntity> sendGift(@FieldMap Map<String, String> params);
    /**
     * Red Packet 列表
     */
    @FormUrlEncoded
    @POST("redenvelope/list")
    Single<RedPacketEntity> listRedPackets(@FieldMap Map<String, String> params);
    /**
     * Latest Red Packet 列表
     */
    @FormUrlEncoded
    @POST("redenvelope/latest")
    Single<RedPacketEntity> getLatestRedPacket(@FieldMap Map<String, String> params);
    /**
     * Grab Red Packet
     */
    @FormUrlEncoded
    @POST("redenvelope/grab")
    Single<EmptyEntity> grabRedPacket(@FieldMap Map<String, String> params);


    /**
     * Red Packet detail
     */
    @FormUrlEncoded
    @POST("redenvelope/detail")
    Single<RedPacketDetailEntity> getRedPacketDetail(@FieldMap Map<String, String> params);


    /**
     * Red Packet detail list
     */
    @FormUrlEncoded
    @POST("redenvelope/detail/list")
    Single<RedPacketDetailItemEntity> listRedPacketDetails(@FieldMap Map<String, String> params);

    /**
     * Red Packet 提问
     */
    @FormUrlEncoded
    @POST("redenvelope/question")
    Single<RedPacketQuestionEntity> getRedPacketQuestion(@FieldMap Map<String, String> params);

    /**
     * Red Packet 提问
     */
    @FormUrlEncoded
    @POST("redenvelope/question")
    Single<RedPacketQuestionEntity> getRedPacketQuestionAlt(@FieldMap Map<String, String> params);

    /**
     * 红包阅读
     */
    @FormUrlEncoded
    @POST("redenvelope/read")
    Single<RedPacketQuestionEntity> readRedPacket(@FieldMap Map<String, String> params);

    /**
     * 获取打赏消息
     */
    @FormUrlEncoded
    @POST("gift/msg")
    Single<BaseResponse<GiftMsgEntity>> getGiftMessages(@FieldMap Map<String, String> params);


    /**
     * 发送红包
     */
    @FormUrlEncoded
    @POST("redenvelope/send")
    Single<DataEntity> sendRedPacket(@FieldMap Map<String,String> params);
}
