/*
 * Declares three message endpoints, all POSTs returning BaseResponse<MessageEntity>: the message
 * count, marking messages read by an ids string, and listing by mtype with page and size.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.MessageEntity;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    @POST("mess/num")
    Single<BaseResponse<MessageEntity>> getMessageCount();

    @POST("mess/read")
    Single<BaseResponse<MessageEntity>> markMessagesRead(@Query("ids") String messageIds);

    @POST("mess/query/list")
    Single<BaseResponse<MessageEntity>> getMessageList(@Query("mtype") String messageType, @Query("page") int page, @Query("size") int size);
}
