/*
 * Declares the comment endpoints: counting, listing and reading comments attached to a relacode
 * and relatype pair, posting comments and replies, and praising. Every method is a POST with query
 * parameters, so comment text travels URL-encoded in the URL. Every result is a BaseResponse,
 * which HttpResultFunc can unwrap.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.CommentListEntity;
import com.elneza.reader.lemengreader.bean.EditReplayCommentEntity;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getCommentDetail and getCommentList both yield CommentListEntity, while getCommentTotal,
 * sendComment, sendReply and praiseComment all yield EditReplayCommentEntity. A reply names the
 * target user id, nickname, message text and message id explicitly, all as strings. The praise
 * status is an int passed through unchanged.
 */
public interface CommentService {

    /**
     * 功能：查询 评论详情
     * 参数：comid 评论id
     *      replynum 回复数量
     */
    @POST("comment/detail")
    Single<BaseResponse<CommentListEntity>> getCommentDetail(@Query("comid") String comid,@Query("replynum") int replynum);

    /**
     * 功能：查询 评论总数
     * 参数：relacode 关联CODE
     *      relatype 类型
     */
    @POST("comment/total")
    Single<BaseResponse<EditReplayCommentEntity>> getCommentTotal(@Query("relacode") String relacode, @Query("relatype") String relatype);

    /**
     * 功能：查询 评论列表
     * 参数：relacode 关联CODE
     *      relatype 类型
     *      replynum 查询几条回复
     *      querytype 查询类型
     *      page
     *      size
     */
    @POST("comment/list")
    Single<BaseResponse<CommentListEntity>> getCommentList(@Query("relacode") String relacode,
                                                           @Query("relatype") String relatype,
                                                           @Query("replynum") int replynum,
                                                           @Query("querytype") String querytype,
                                                           @Query("page") int page,
                                                           @Query("size") int size);

    /**
     * 功能： 发送评论
     * 参数：relacode 关联CODE
     *      relatype 类型
     *      content 评论内容
     */
    @POST("comment/send")
    Single<BaseResponse<EditReplayCommentEntity>> sendComment(@Query("relacode") String relacode,
                                      @Query("relatype") String relatype,
                                      @Query("content") String content);

    /**
     * 功能：评论回复
     * 参数：comid 评论id
     *      content 评论内容
     *      reuid 被回复用户id
     *      reunick 被回复用户昵称
     *      remsg 被回复的内容
     *      remid 被回复的id
     */
    @POST("comment/reply/send")
    Single<BaseResponse<EditReplayCommentEntity>> sendReply(@Query("comid") String comid,
                                     @Query("content") String content,
                                     @Query("reuid") String reuid,
                                     @Query("reunick") String reunick,
                                     @Query("remsg") String remsg,
                                     @Query("remid") String remid);

    /**
     * 功能：评论点赞
     * 参数：comid 评论id
     *      status 点赞状态
     */
    @POST("comment/praise")
    Single<BaseResponse<EditReplayCommentEntity>> praiseComment(@Query("comid") String comid, @Query("status") int status);



}
