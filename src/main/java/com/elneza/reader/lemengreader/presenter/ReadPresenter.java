/*
 * Runs the reading screen's network work: most public methods send a request through
 * RetrofitHelper, come back on the main thread, and turn the reply into view callbacks,
 * SharedPreUtils entries, EventBus posts or toasts. Shelf add and remove share one observer, which
 * reads the isCollected field to pick its message, so updateCollection sets that field before
 * either request is sent. Chapter downloads are chained with Single.concat, paired with a queue of
 * titles in request order, and written through BookRepository. The live batch is kept in
 * mSubscription so that a new batch or detachView can cancel it.
 */
package com.elneza.reader.lemengreader.presenter;

import android.app.Activity;
import android.content.Context;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.RxPresenter;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.AutoBuyEntity;
import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntity;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.EditReplayCommentEntity;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.ReadTimeEntity;
import com.elneza.reader.lemengreader.bean.ThemeListBean;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.LogUtils;
import com.elneza.reader.lemengreader.utils.MD5Utils;
import com.elneza.reader.lemengreader.utils.RxUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.widget.page.TxtChapter;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {

    /**
     * Upstream subscription of the current chapter download batch, set in onSubscribe; it is
     * cancelled before a new batch starts and in detachView, so an older batch stops delivering
     * results.
     */
    private Subscription mSubscription;

    private Context mContext;

    /**
     * The same object as mContext, cast in the constructor, so the presenter must be built with an
     * Activity or the cast throws ClassCastException; the shelf observer uses it to skip toasts
     * once the activity is destroyed.
     */
    private Activity mActivity;

    /**
     * Built once in the constructor and reused by both addCollect and cancelCollect, so it holds
     * no per-request state of its own.
     */
    private SingleObserver<EditReplayEntity> singleObserver;

    /**
     * True when the last updateCollection call asked to add the book to the shelf, false when it
     * asked to remove it.
     */
    private boolean isCollected;

    public ReadPresenter(Context context) {
        mContext = context;
        mActivity = (Activity) context;
        singleObserver = new SingleObserver<EditReplayEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EditReplayEntity editReplayEntity) {
                handleCollectResult(editReplayEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Nothing is shown once the activity is destroyed; otherwise the failure text
                // follows the direction that was requested.
                if (mActivity.isDestroyed()) return;
                if (isCollected) {
                    ToastUtil.showToast("收藏失败");
                } else {
                    ToastUtil.showToast("取消收藏失败");
                }
            }

            private void handleCollectResult(EditReplayEntity editReplayEntity) {
                if (mActivity.isDestroyed()) return;
                // Success needs a non-null reply, non-null data and a data business code of "0";
                // anything else, a null reply included, takes the failure branch. On success,
                // EventBus message 2003 is posted before the success toast.
                if (null != editReplayEntity && null != editReplayEntity.getData() && "0".equals(editReplayEntity.getData().getBusCode())) {
                    EventBus.getDefault().post(new EventBusMessage(2003));
                    if (isCollected) {
                        ToastUtil.showToast("收藏成功");
                    } else {
                        ToastUtil.showToast("取消收藏成功");
                    }
                } else {
                    if (isCollected) {
                        ToastUtil.showToast("收藏失败");
                    } else {
                        ToastUtil.showToast("取消收藏失败");
                    }
                }
            }

        };
    }


    @Override
    public void uploadReadTime(long readTime) {
        // Milliseconds are cut to whole seconds and anything under a minute is dropped: 59_999 ms
        // gives 59 and sends nothing, while 125_400 ms gives 125 and sends "125".
        long time = readTime / 1000;
        if (time < 60) {
            return;
        }
        // observeOn comes before map, so the HttpResultFunc unwrap and the subscriber both run on
        // the main thread while the request is subscribed on io; the other request methods here
        // use the same order.
        RetrofitHelper.getBookService().updateReadTime(time + "")
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        handleReadTime((ReadTimeEntity) object);
                    }

                    public void handleReadTime(ReadTimeEntity readTimeEntity) {
                        super.onSuccess(readTimeEntity);
                        // Only a business code of "0" counts; then the minutes value with a fixed
                        // suffix is posted as EventBus message 3001, and the view's read-time
                        // counter is reset to 0.
                        if ("0".equals(readTimeEntity.getBusCode())) {
                            if (!StringUtils.isBlank(readTimeEntity.getMinutes() + "")) {
                                String time = readTimeEntity.getMinutes() + "分钟";
                                EventBus.getDefault().post(new EventBusMessage(3001, time));
                                if (null != mView) {
                                    mView.resetReadTime(0);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void loadAccountInfo() {
        RetrofitHelper
                .getPayService()
                .getAccountInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        handleAccountInfo((AccountInfoEntity) object);
                    }

                    public void handleAccountInfo(AccountInfoEntity accountInfoEntity) {
                        super.onSuccess(accountInfoEntity);
                        // A null reply or a business code other than "0" shows the fetch-failed
                        // toast; on success the coin and coupon balances are cached under
                        // remain_coin and remain_coupon before the view is updated.
                        if (null != accountInfoEntity && "0".equals(accountInfoEntity.getBusCode())) {
                            SharedPreUtils.getInstance().putInt("remain_coin", accountInfoEntity.getCoin());
                            SharedPreUtils.getInstance().putInt("remain_coupon", accountInfoEntity.getCoupon());
                            if (null != mView) {
                                mView.showAccountInfo(accountInfoEntity.getCoin(), accountInfoEntity.getCoupon());
                            }
                        } else {
                            ToastUtil.showToast(StringUtils.getResourceString(R.string.get_recharge_record_fail));
                        }
                    }
                });
    }

    @Override
    public void enableAutoBuy() {
        RetrofitHelper.getPayService().changeAutoBuySwitch(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        handleAutoBuy((AutoBuyEntity) object);
                    }

                    public void handleAutoBuy(AutoBuyEntity autoBuyEntity) {
                        super.onSuccess(autoBuyEntity);
                        // Every reply that reaches onSuccess is treated as enabled, whatever its
                        // business code: the view shows the switch on and auto_buy is stored as 1.
                        if (null != mView) {
                            mView.showAutoBuy(1);
                        }
                        SharedPreUtils.getInstance().putInt("auto_buy", 1);
                    }
                });
    }

    @Override
    public void loadCommentNum(String bookId) {
        // Asks for the comment total of this book id with the type "book"; any non-null reply is
        // shown, with no business-code check.
        RetrofitHelper.getCommentService()
                .getCommentTotal(bookId, "book")
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        handleCommentNum((EditReplayCommentEntity) object);
                    }

                    public void handleCommentNum(EditReplayCommentEntity editReplayCommentEntity) {
                        super.onSuccess(editReplayCommentEntity);
                        if (null != editReplayCommentEntity) {
                            if (null != mView) {
                                mView.showCommentNum(editReplayCommentEntity.getNum());
                            }
                        }
                    }
                });
    }

    @Override
    public void updateRecommend(boolean isOpen, String finishedBook) {
        // finishedBook is the book id sent to the recommendation service.
        RetrofitHelper.getBookService().getRecommendByBid(finishedBook)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object object) {
                        handleRecommend((ThemeListBean) object);
                    }

                    public void handleRecommend(ThemeListBean themeListBean) {
                        super.onSuccess(themeListBean);
                        // With isOpen true the reply only records, under recommend_is_open,
                        // whether a book list came back, and the view is not touched. With isOpen
                        // false, a "0" business code shows the percentage and the list, and any
                        // other non-null reply, or one that arrives with no view, shows the server
                        // message as a toast.
                        if (isOpen) {
                            boolean showRecommend = false;
                            if (null != themeListBean && null != themeListBean.getBookList()) {
                                showRecommend = true;
                            }
                            SharedPreUtils.getInstance().putBoolean("recommend_is_open", showRecommend);
                        } else {
                            if (null != themeListBean && null != mView && themeListBean.getBusCode().equals("0")) {
                                mView.showRecommendBooks(themeListBean.getPercentage(), themeListBean.getBookList());
                            } else if (null != themeListBean) {
                                ToastUtil.showToast(themeListBean.getBusMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Both shelf requests report to the shared singleObserver, so the result toast follows
     * isCollected rather than which of these two methods ran.
     */
    private void cancelCollect(String bookId) {
        RetrofitHelper.getBookService().removeFromShelf(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    /**
     * Adds the book to the shelf; the reply goes through the same observer as cancelCollect.
     */
    private void addCollect(String bookId) {
        RetrofitHelper.getBookService().addToShelf(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    @Override
    public void updateCollection(String bookId, boolean collected) {
        // The requested state is kept in a field that the shared observer reads for its message,
        // so a second call made before the first reply changes the text shown for the first.
        // The caller passes whether the book is on the shelf now, so the requested state is the
        // opposite.
        isCollected = !collected;
        if (isCollected) {
            addCollect(bookId);
        } else {
            cancelCollect(bookId);
        }
    }

    @Override
    public void loadChapterList(String bookId) {
        // Before the list reaches the view, each chapter gets an id from the short MD5 of its link
        // and is tagged with the requesting book id, so two chapters with the same link share an
        // id.
        addDisposable(RetrofitHelper.getChapterList2(bookId, "").doOnSuccess(new Consumer<List<BookChapterBean>>() {
            @Override
            public void accept(List<BookChapterBean> bookChapterBeans) throws Exception {
                for (BookChapterBean bean :
                        bookChapterBeans) {
                    bean.setId(MD5Utils.md5Short(bean.getLink()));
                    bean.setBookId(bookId);
                }
            }
        }).compose(RxUtils::toSingleIoToMain).subscribe((bookChapters -> {
            // Errors are only logged, so a failed load leaves the view without a showChapterList
            // call.
            mView.showChapterList(bookChapters);
        }), throwable -> {
            LogUtils.error(throwable);
        }));
    }

    @Override
    public void downloadChapters(String bookId, List<TxtChapter> txtChapters) {
        // A null list returns before anything else and leaves a running batch alone; an empty list
        // still cancels the running batch and then subscribes to an empty concat that completes at
        // once.
        if (txtChapters == null) {
            return;
        }
        int size = txtChapters.size();
        // Cancelling the previous batch first means only the latest list keeps saving chapters and
        // calling the view.
        if (mSubscription != null) {
            mSubscription.cancel();
        }

        List<Single<BaseResponse<BookChapterDetailEntity>>> chapterSingles = new ArrayList<>(txtChapters.size());
        // titles are taken off in the same order as the chapter requests
        final ArrayDeque<String> titles = new ArrayDeque<>(txtChapters.size());

        // Requests and titles are added in the same loop, so the i-th queued title belongs to the
        // i-th request.
        for (int i = 0; i < size; i++) {
            TxtChapter txtChapter = txtChapters.get(i);
            chapterSingles.add(RetrofitHelper.getChapterContent(txtChapter.getBookId(), txtChapter.getLink()));
            titles.add(txtChapter.getTitle());
        }

        // Single.concat subscribes to each chapter request only after the previous one finishes,
        // so replies come back in list order, which keeps the title queue lined up. The map runs
        // on io, before the switch to the main thread, and the first error ends the whole stream,
        // so later chapters are not fetched.
        Single.concat(chapterSingles)
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<BookChapterDetailEntity>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BookChapterDetailEntity>() {
                    // The first title is taken when the subscriber is built, so each successful
                    // chapter saves under the current title and then advances; a failed business
                    // code advances it too, so later chapters keep their own titles.
                    String title = titles.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item at once while concat still fetches them one by one;
                        // the subscription is stored so later calls and detachView can cancel it.
                        s.request(Integer.MAX_VALUE);
                        mSubscription = s;
                    }

                    @Override
                    public void onNext(BookChapterDetailEntity bookChapterDetailEntity) {
                        handleChapterResult(bookChapterDetailEntity);
                    }

                    private void handleChapterResult(BookChapterDetailEntity bookChapterDetailEntity) {
                        // For a "0" code, the start-word offset is stored under book id + response
                        // title + "start", the total words under book id + "total" and the index
                        // under book id + "index", the last two overwritten by each later chapter.
                        // The text is written under the queued title, not the response title.
                        // Example with chapters A then B: A is saved as A and the title moves to
                        // B, then B is saved as B and the title becomes null.
                        if ("0".equals(bookChapterDetailEntity.getBusCode())) {
                            SharedPreUtils.getInstance().putInt(bookChapterDetailEntity.getBookId() + bookChapterDetailEntity.getTitle() + "start", bookChapterDetailEntity.getStartWords());
                            SharedPreUtils.getInstance().putInt(bookChapterDetailEntity.getBookId() + "total", bookChapterDetailEntity.getTotalWords());
                            BookRepository.getInstance().writeBookFile(bookId, title, bookChapterDetailEntity.getContent());
                            SharedPreUtils.getInstance().putInt(bookChapterDetailEntity.getBookId() + "index", bookChapterDetailEntity.getIndex());
                            title = titles.poll();
                            // A copy without the chapter text is also saved, which keeps the
                            // chapter's pay details.
                            BookChapterDetailEntityForPayPopup detailEntityForPayPopup = toPayPopup(bookChapterDetailEntity);
                            BookRepository.getInstance().savePayPopupDetail(detailEntityForPayPopup);
                            mView.onChapterLoaded();
                        } else {
                            title = titles.poll();
                            mView.onChapterLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure counts as a load failure only while no chapter result has
                        // arrived yet, meaning the title still matches the first requested one; later
                        // errors are only logged.
                        if (txtChapters.get(0).getTitle().equals(title)) {
                            mView.onChapterLoadFailed();
                        }
                        // Reaching here ends the batch, since concat stops at the first error.
                        LogUtils.error(t);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the auth, business code and message, ids, coin and coupon, index, charge and purchase
     * flags, order, price, status, title, buy settings and word counts into a new bean; the
     * chapter content is not copied.
     */
    private BookChapterDetailEntityForPayPopup toPayPopup(BookChapterDetailEntity bookChapterDetailEntity) {
        BookChapterDetailEntityForPayPopup bookChapterDetailEntityForPayPopup = new BookChapterDetailEntityForPayPopup();
        bookChapterDetailEntityForPayPopup.setAuth(bookChapterDetailEntity.getAuth());
        bookChapterDetailEntityForPayPopup.setBusCode(bookChapterDetailEntity.getBusCode());
        bookChapterDetailEntityForPayPopup.setBusMsg(bookChapterDetailEntity.getBusMsg());
        bookChapterDetailEntityForPayPopup.setBookId(bookChapterDetailEntity.getBookId());
        bookChapterDetailEntityForPayPopup.setChapterId(bookChapterDetailEntity.getChapterId());
        bookChapterDetailEntityForPayPopup.setCoin(bookChapterDetailEntity.getCoin());
        bookChapterDetailEntityForPayPopup.setCoupon(bookChapterDetailEntity.getCoupon());
        bookChapterDetailEntityForPayPopup.setIndex(bookChapterDetailEntity.getIndex());
        bookChapterDetailEntityForPayPopup.setIsCharge(bookChapterDetailEntity.getIsCharge());
        bookChapterDetailEntityForPayPopup.setIsBuy(bookChapterDetailEntity.getIsBuy());
        bookChapterDetailEntityForPayPopup.setOrder(bookChapterDetailEntity.getOrder());
        bookChapterDetailEntityForPayPopup.setPrice(bookChapterDetailEntity.getPrice());
        bookChapterDetailEntityForPayPopup.setStatus(bookChapterDetailEntity.getStatus());
        bookChapterDetailEntityForPayPopup.setTitle(bookChapterDetailEntity.getTitle());
        bookChapterDetailEntityForPayPopup.setBuyOnce(bookChapterDetailEntity.getBuyOnce());
        bookChapterDetailEntityForPayPopup.setBuyType(bookChapterDetailEntity.getBuyType());
        bookChapterDetailEntityForPayPopup.setStartWords(bookChapterDetailEntity.getStartWords());
        bookChapterDetailEntityForPayPopup.setTotalWords(bookChapterDetailEntity.getTotalWords());
        return bookChapterDetailEntityForPayPopup;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the running chapter batch after the base class detaches the view, so no more
        // chapter results are saved or reported.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
    }
}
