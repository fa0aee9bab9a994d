/*
 * Declares the book, chapter, shelf, search, ranking and reading-record endpoints as a Retrofit
 * interface, used through RetrofitHelper.getBookService(), getChapterList2 and getChapterContent.
 * Every method is a POST whose arguments travel as URL query parameters rather than a body, with
 * paths resolved against the shared base URL. Each method returns a Single that issues the request
 * when subscribed. Some results are plain entities and others are BaseResponse wrappers, and only
 * the wrapped ones fit RetrofitHelper.HttpResultFunc.
 */
package com.elneza.reader.lemengreader.network.api;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.BookAllFreeEntity;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntity;
import com.elneza.reader.lemengreader.bean.BookChapterListEntity;
import com.elneza.reader.lemengreader.bean.BookClassifyEntity;
import com.elneza.reader.lemengreader.bean.BookDateEntity;
import com.elneza.reader.lemengreader.bean.BookDetailEntity;
import com.elneza.reader.lemengreader.bean.BookFreeEntity;
import com.elneza.reader.lemengreader.bean.BookListEntity;
import com.elneza.reader.lemengreader.bean.BookRelatedEntity;
import com.elneza.reader.lemengreader.bean.BookSearchEntity;
import com.elneza.reader.lemengreader.bean.BookUpdateEntity;
import com.elneza.reader.lemengreader.bean.ChpClickStatisticsEntity;
import com.elneza.reader.lemengreader.bean.DataEntity;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.ExitBookEntity;
import com.elneza.reader.lemengreader.bean.HandPickTypeEntity;
import com.elneza.reader.lemengreader.bean.HotBookEntity;
import com.elneza.reader.lemengreader.bean.HotWordsEntity;
import com.elneza.reader.lemengreader.bean.MyCollectionEntity;
import com.elneza.reader.lemengreader.bean.NewHandPickChoiceMoreRecom;
import com.elneza.reader.lemengreader.bean.NewHandPickEntity;
import com.elneza.reader.lemengreader.bean.ReadRecordsEntity;
import com.elneza.reader.lemengreader.bean.ReadTimeEntity;
import com.elneza.reader.lemengreader.bean.ThemeListBean;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getChapterListSorted and getChapterListPage share the book/chapter/list path; the paged form
 * only adds page and size, and getChapterList2 in RetrofitHelper uses the unpaged one.
 */
public interface BookService {

    /**
     * Returns the classification entity directly rather than a BaseResponse, so HttpResultFunc
     * cannot be applied to it.
     */
    @POST("book/type")
    Single<BookClassifyEntity> getBookTypes();

    /**
     * page and size are forwarded exactly as given; this free/books path is separate from
     * free/list, which takes no paging.
     */
    @POST("free/books")
    Single<BookAllFreeEntity> getFreeBooks(@Query("page") int page, @Query("size") int size);

    /**
     * bid is the book id as a string, the same key that the chapter, shelf and record endpoints
     * use.
     */
    @POST("book/query/detail")
    Single<BookDetailEntity> getBookDetail(@Query("bid") String bid);

    /**
     * Saves a reading position; here cid and index are ints, while getChapterDetail and
     * sendChapterClick take cid as a string.
     */
    @POST("book/record/index")
    Single<DataEntity> recordBookIndex(@Query("bid") String bid, @Query("cid") int cid, @Query("index") int index);
    //获取章节目录
    @POST("book/chapter/list")
    Single<BookChapterListEntity> getChapterListSorted(@Query("bid") String bid, @Query("sort") String sort);
    //分页获取章节目录
    @POST("book/chapter/list")
    Single<BookChapterListEntity> getChapterListPage(@Query("bid") String bookId, @Query("sort") String sort, @Query("page") int page, @Query("size") int size);
    //章节点击统计
    @POST("statis/chapter/click")
    Single<ChpClickStatisticsEntity> sendChapterClick(@Query("bid") String bid, @Query("cid") String cid, @Query("from") String from);
   //书籍详情页的相关书籍列表
    @POST("book/detail/list")
    Single<BookRelatedEntity> getRelatedBooks(@Query("bid") String bid, @Query("author") String author, @Query("type") String type, @Query("page") int page);
   //免费小说列表
    @POST("free/list")
    Single<BookFreeEntity> getFreeList();
    //精选推荐，获取更多推荐
    @POST("book/choice/recom")
    Single<NewHandPickChoiceMoreRecom> getChoiceRecommendations(@Query("page") int page, @Query("size") int size);
    //根据书籍id推荐相关书籍
    @POST("book/recom/by/bid")
    Single<BaseResponse<ThemeListBean>> getRecommendByBid(@Query("bid") String bid);
    //根据类型查询书籍
    @POST("book/type/books")
    Single<BookListEntity> getBooksByType(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    //章节详情
    @POST("book/chapter/content")
    Single<BaseResponse<BookChapterDetailEntity>> getChapterDetail(@Query("bid") String bookId, @Query("cid") String cid);
    //热门小说
    @POST("book/hot/books")
    Single<BaseResponse<HotBookEntity>> getHotBooks();
    //查询用户书架
    @POST("book/shelf/list")
    Single<MyCollectionEntity> getShelfList(@Query("page") int page, @Query("size") int size);

    /**
     * Home page data comes wrapped in BaseResponse, so HttpResultFunc can unwrap it; type is sent
     * unchanged.
     */
    @POST("book/homepage")
    Single<BaseResponse<NewHandPickEntity>> getHomepage(@Query("type") String type);

    /**
     * Shares BookListEntity with getBooksByType and getRankList, so all three can be parsed by the
     * same code; of the three, only getRankList takes no paging.
     */
    @POST("book/tag/list")
    Single<BookListEntity> getBooksByTag(@Query("tag") String tag, @Query("page") int page, @Query("size") int size);

    @POST("book/query/type")
    Single<HandPickTypeEntity> getQueryTypes();

    /**
     * Reading history is paged by page and size; deleteReadRecord removes one book's entry by bid.
     */
    @POST("book/read/record")
    Single<ReadRecordsEntity> getReadRecords(@Query("page") int page, @Query("size") int size);

    //阅读偏好
    @POST("read/prefer")
    Single<EditReplayEntity> getReadPrefer(@Query("type") String type);
    //小说搜索
    @POST("book/search/book")
    Single<BookSearchEntity> searchBooks(@Query("title") String title, @Query("page") int page, @Query("size") int size);

    @POST("book/hot/word")
    Single<HotWordsEntity> getHotWords();

    @POST("book/rank/list")
    Single<BookListEntity> getRankList(@Query("type") String type);

    /**
     * date is a string passed through unchanged, alongside page and size.
     */
    @POST("book/update/list")
    Single<BookUpdateEntity> getUpdateList(@Query("date") String date, @Query("page") int page, @Query("size") int size);

    @POST("book/date/list")
    Single<BookDateEntity> getDateList();
    //添加至书架
    @POST("book/add/shelf")
    Single<EditReplayEntity> addToShelf(@Query("bid") String bid);

    @POST("book/quit/popup")
    Single<ExitBookEntity> getQuitPopup();
    //书架删除
    @POST("book/shelf/delete")
    Single<EditReplayEntity> removeFromShelf(@Query("bid") String bid);



    //删除阅读记录
    @POST("book/record/delete")
    Single<EditReplayEntity> deleteReadRecord(@Query("bid") String bid);


    //更新阅读时长
    @POST("member/read/update")
    Single<BaseResponse<ReadTimeEntity>> updateReadTime(@Query("seconds") String seconds);

}
