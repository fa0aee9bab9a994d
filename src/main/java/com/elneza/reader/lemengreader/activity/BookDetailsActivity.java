/*
 * Shows one book's detail screen. The book id comes from the launching intent, and the screen
 * first fetches the book's details and the user's account balance. A successful detail reply fills
 * the header, purchase tabs, serial status, banner, tags and shelf state, then starts the comment,
 * related-book and gift requests. Those follow-up requests read the bookDetail field that this
 * reply sets. Clicks and EventBus messages change shared fields such as isShelved, collectCount,
 * rewardMode and relatedPage, and the asynchronous observers read these back on the main thread.
 * Adding to and removing from the shelf both report through one shared observer.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookItemAdapter;
import com.elneza.reader.lemengreader.adapter.CommentsAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.ActBannerBean;
import com.elneza.reader.lemengreader.bean.BookDetailEntity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookRelatedEntity;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.CommentListEntity;
import com.elneza.reader.lemengreader.bean.CommentsBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.GiftEntity;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.dialog.AddCommentDialog;
import com.elneza.reader.lemengreader.dialog.RewardPopupWindow;
import com.elneza.reader.lemengreader.dialog.WholeBuyDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.GlideActImageLoader;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.NumberUtils;
import com.elneza.reader.lemengreader.utils.ShareUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：书籍详情页
 */

public class BookDetailsActivity extends BaseActivity {

    /**
     * Line limit for the folded intro. initToolbar compares the laid-out line count against it,
     * and toggleShortInfo folds back to exactly this many lines.
     */
    public static final int SHORT_INFO_MAX_LINES = 4;
    /**
     * onPreCreate picks an index with nextInt(5), which matches these five entries, and initData
     * decodes that entry into backgroundBitmap. If an entry is added, the random bound must grow
     * or the new entry is never picked.
     */
    private static final int[] BACKGROUND_RES = {R.drawable.background, R.drawable.background_hill,
            R.drawable.background_house, R.drawable.background_leaf, R.drawable.background_street};
    /**
     * 同类的其它书籍
     */
    private List<BookItemBean> typeBookList;
    /**
     * 同作者其它书籍
     */
    private List<BookItemBean> authorBookList;
    /**
     * The views below are injected by ButterKnife from the layout that getLayoutId returns.
     */
    @BindView(R.id.rl_root)
    View rlRootView;
    @BindView(R.id.rl_book_detail)
    View mBookDetailRl;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_bookpic)
    ImageView mCoverImg;
    @BindView(R.id.tv_book_title)
    TextView mTitleTv;
    @BindView(R.id.tv_author)
    TextView mAuthorTv;
    @BindView(R.id.tv_words_number)
    TextView mBookStateTv;
    @BindView(R.id.tv_collection)
    TextView mCollectionTv;
    @BindView(R.id.tv_isover)
    TextView mBookIsOver;
    @BindView(R.id.tv_category_num)
    TextView mCategoryNumTv;
    @BindView(R.id.tv_short_info)
    TextView mShortInfoTv;
    @BindView(R.id.recycler_labels)
    RecyclerView recyclerLabels;
    @BindView(R.id.tv_author_other)
    TextView mAuthorOtherTv;
    @BindView(R.id.detail_recyclerview_author_other)
    RecyclerView mAuthorRecycler;
    @BindView(R.id.tv_hot_comments)
    TextView tvHotComments;
    @BindView(R.id.detail_recyclerview_hot)
    RecyclerView mLikeRecycler;
    @BindView(R.id.v_background)
    View vBackground;
    /**
     * Whole-book purchase tab. applyPurchaseState hides it when the book is already bought, and so
     * does message 1002 when it carries this book's id.
     */
    @BindView(R.id.rv_whole_buy_new)
    RelativeLayout rvWholeBuyNew;
    @BindView(R.id.tv_whole_buy_new)
    TextView tvWholeBuyNew;
    @BindView(R.id.iv_add_shelf_new)
    ImageView ivAddShelfNew;
    @BindView(R.id.tv_add_shelf_new)
    TextView tvAddShelfNew;
    @BindView(R.id.rv_add_shelf_new)
    RelativeLayout rvAddShelfNew;
    @BindView(R.id.tv_desc_detail_new)
    TextView tvDescDetailNew;
    @BindView(R.id.iv_whole_buy_new)
    ImageView ivWholeBuyNew;
    @BindView(R.id.iv_head_collection)
    ImageView ivHeadCollection;
    @BindView(R.id.iv_act_banner)
    Banner ivActBanner;
    @BindView(R.id.recycler_hot_comments)
    RecyclerView recyclerHotComments;
    @BindView(R.id.recycler_third_comments)
    RecyclerView recyclerThirdComments;
    @BindView(R.id.tv_reward_count)
    TextView tvRewardCount;
    @BindView(R.id.tv_flower_count)
    TextView tvFlowerCount;
    @BindView(R.id.iv_red_packet_point)
    ImageView redPacketPoint;
    @BindView(R.id.tv_write_comments)
    View mWriteComments;
    @BindView(R.id.tv_free_read_new)
    TextView tvReadNowNew;
    @BindView(R.id.iv_free_read_new)
    ImageView ivReadNowNew;
    @BindView(R.id.rv_free_read_new)
    RelativeLayout rvReadNowNew;
    @BindView(R.id.emptyLayout_book_datail)
    EmptyLayout mEmptyLayout;
    /**
     * Main content container. It is made visible on a successful detail reply and hidden on
     * failure, and onNewIntent scrolls it back to the top.
     */
    @BindView(R.id.scroll)
    View scroll;
    /**
     * Exactly one of the two footers below is visible after applyPurchaseState. detailFootTab
     * shows when neither limitFree nor buyOnce is set; otherwise detailFootTabThree shows.
     */
    @BindView(R.id.detail_foot_tab_three)
    View detailFootTabThree;
    @BindView(R.id.detail_foot_tab)
    View detailFootTab;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.rl_detail_hot_comment)
    RelativeLayout rlDetailHotComment;
    @BindView(R.id.iv_no_commentd)
    View ivNoCommentd;
    @BindView(R.id.tv_all_comments)
    TextView mAllComments;
    @BindView(R.id.iv_text_open)
    TextView textUp;
    @BindView(R.id.refresh_third_comments)
    SmartRefreshLayout mRefreshComments;
    @BindView(R.id.tv_add_shelf)
    TextView tvAddShelf;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_like_other)
    TextView tvLikeOther;
    /**
     * Full laid-out line count of the intro, measured in initToolbar. toggleShortInfo expands to
     * this count plus one.
     */
    private int introLineCount;
    /**
     * Set once initToolbar folds the intro. loadBookDetail calls initToolbar only while this is
     * false, so later reloads do not re-measure a folded intro.
     */
    private boolean introFolded;
    /**
     * Page number for the related-books request. It is reset to 1 on each successful detail load,
     * incremented after each page that has type books, and wrapped back to 1 when a later page
     * comes back empty.
     */
    private int relatedPage;
    /**
     * Data from the last detail reply; null until the first reply arrives. Click handlers and the
     * comment and related-book loads dereference it.
     */
    private BookDetailEntity.DataBean bookDetail;
    /**
     * Purchase fields, copied from bookDetail in applyPurchaseState. A discount strictly between 0
     * and 100 counts as a discount, and price is handed to WholeBuyDialog.
     */
    private boolean buyOnce = false;
    private boolean limitFree = false;
    private int discount = 100;
    private int price = 0;
    /**
     * 用户余额
     */
    private int coinBalance = -1;
    /**
     * Banner image URLs, rebuilt on each detail load in the same order as
     * bookDetail.getActBanner(). That shared order lets OnBannerClick map a position back to its
     * banner entry.
     */
    private List<String> bannerImages;
    /**
     * Server-side comment total from the last comment reply; it is passed to CommentsActivity.
     */
    private int commentTotal = 0;
    /**
     * Copied from bookDetail.isBookAuthor() and sent to RedPacketActivity as the "identity" extra.
     */
    private boolean isAuthor;
    private Bitmap backgroundBitmap;
    /**
     * QR image paths under Constants.BASE_PATH, handed to InviteFriendActivity when an "IV" banner
     * is tapped.
     */
    private final String qrCodePath100 = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "100.jpg";
    private final String qrCodePath200 = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "200.jpg";
    /**
     * flowerGifts is filled by giftType 2 and rewardGifts by giftType 1. showRewardPopup needs the
     * list for its mode to be non-empty before it shows anything.
     */
    private List<GiftEntity.DataBean.DataChildBean> flowerGifts = new ArrayList<>();
    private List<GiftEntity.DataBean.DataChildBean> rewardGifts = new ArrayList<>();
    /**
     * 1 means flower and 2 means reward. It is set before showRewardPopup and read again by the
     * popup's success listener when a send completes.
     */
    private int rewardMode;
    /**
     * Shared by addToShelf and removeFromShelf. It relies on toggleShelf having already flipped
     * isShelved to the requested state.
     */
    private SingleObserver<EditReplayEntity> shelfObserver;
    /**
     * commentList holds the non-hot comments from the last reply, trimmed to at most three;
     * hotCommentList holds the items marked "hot".
     */
    private List<CommentsBean> commentList;
    private List<CommentsBean> hotCommentList;
    /**
     * Optimistic shelf state. toggleShelf flips it before the request finishes, and shelfObserver
     * flips it back on failure.
     */
    private boolean isShelved;
    /**
     * Starts from the detail reply's collect count and moves by one on each successful shelf
     * change.
     */
    private int collectCount;
    private int backgroundIndex;
    /**
     * Created lazily on the first popup request and reused afterwards; released in onDestroy.
     */
    private RewardPopupWindow rewardPopupWindow;
    /**
     * Taken from the "book_id" extra, replaced in onNewIntent, and used by every request keyed by
     * book.
     */
    private String bookId;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        // Resets per-instance state and builds shelfObserver; no view is touched here.
        typeBookList = new ArrayList<>();
        authorBookList = new ArrayList<>();
        relatedPage = 1;
        introLineCount = 0;
        introFolded = false;
        bannerImages = new ArrayList<>();
        // Picks an index from 0 to 4 into BACKGROUND_RES.
        backgroundIndex = new Random().nextInt(5);
        // Without an intent, bookId stays null.
        if (getIntent() != null) {
            bookId = getIntent().getStringExtra("book_id");
        }
        shelfObserver = new SingleObserver<EditReplayEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EditReplayEntity editReplayEntity) {
                // The reply can arrive after the activity is destroyed; in that case no view is
                // updated.
                if (isDestroyed()) {
                    return;
                }
                // Success requires a busCode of "0". It posts message 2004, then renders the state
                // toggleShelf already set: limitFree books use the icon-and-text tab, other books
                // the plain text tab, and the header icon is updated in both cases.
                if (editReplayEntity != null && editReplayEntity.getData() != null && "0".equals(editReplayEntity.getData().getBusCode())) {
                    EventBus.getDefault().post(new EventBusMessage(2004));
                    if (isShelved) {
                        if (limitFree) {
                            ivAddShelfNew.setImageResource(R.drawable.already_in_shelf);
                            tvAddShelfNew.setText(R.string.string_bookcollection);
                            tvAddShelfNew.setTextColor(getResources().getColor(R.color.bookisread));
                        } else {
                            tvAddShelf.setText(R.string.string_bookcollection);
                        }
                        ivHeadCollection.setImageResource(R.drawable.iscollection);
                        // For example, with 12 collectors, a successful add shows 13 and a
                        // successful removal shows 11.
                        ++collectCount;
                    } else {
                        if (limitFree) {
                            ivAddShelfNew.setImageResource(R.drawable.add_into_shelf);
                            tvAddShelfNew.setText(R.string.string_bookintoshelf);
                            tvAddShelfNew.setTextColor(getResources().getColor(R.color.wordcolor));
                        } else {
                            tvAddShelf.setText(R.string.string_bookintoshelf);
                        }
                        ivHeadCollection.setImageResource(R.drawable.collect);
                        --collectCount;
                    }
                    String collect = String.format("%s人收藏", collectCount);
                    mCollectionTv.setText(collect);
                } else {
                    // A non-"0" reply shows a failure toast and restores isShelved to the state
                    // before toggleShelf.
                    isShelved = !isShelved;
                    ToastUtil.showToast("失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reverts toggleShelf's optimistic flip before the destroyed check, so the field
                // is restored even when no toast can be shown.
                isShelved = !isShelved;
                if (isDestroyed()) {
                    return;
                }
                ToastUtil.showToast("失败");
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the book id and reloads both account and detail. relatedPage and
        // the other per-book fields are reset inside the detail reply.
        bookId = intent.getStringExtra("book_id");
        loadAccountInfo();
        loadBookDetail();


        // Scrolls back to the top so the new book opens at its header.
        if (scroll != null) {
            scroll.scrollTo(0, 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The comments area is not paged here, so load-more is turned off.
        mRefreshComments.setEnableLoadMore(false);
        try {
            // A decode failure is only printed and leaves backgroundBitmap null, so the background
            // image is left unset.
            backgroundBitmap = ImageUtils.decodeRawBitmap(this.context, BACKGROUND_RES[backgroundIndex]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (backgroundBitmap != null) {
            ivBackground.setImageBitmap(backgroundBitmap);
        }

        mBookDetailRl.setFocusable(true);
        mBookDetailRl.setFocusableInTouchMode(true);
        mBookDetailRl.requestFocus();
        // Decorations are added once here because setupBookGrid runs on every related-books reply
        // and would stack a new decoration on each call.
        mLikeRecycler.addItemDecoration(new GridSpacingItemDecoration(10, 3));
        mAuthorRecycler.addItemDecoration(new GridSpacingItemDecoration(10, 3));
        recyclerLabels.addItemDecoration(new GridSpacingItemDecoration(context, 6));
        // Both requests start together and can finish in either order; coinBalance stays -1 until
        // the account reply arrives.
        this.loadAccountInfo();
        this.loadBookDetail();
        this.ivActBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Bounds-checks the position against the current banner list. This reads
                // bookDetail, which is set by the detail reply that made the banner visible.
                if (bookDetail.getActBanner() != null && bookDetail.getActBanner().size() - 1 >= position) {
                    ActBannerBean actBannerBean = bookDetail.getActBanner().get(position);
                    String showType = actBannerBean.getShowType();
                    // An analytics event with the banner's show type is logged before the
                    // dispatch, so unmatched types are still counted but do nothing else.
                    MobclickAgent.onEvent(context, "book_detail_recommend", showType);
                    switch (showType) {
                        case "BK":
                            MobclickAgent.onEvent(context, "book_detail_recommend_book", actBannerBean.getRelaId());
                            // "BK" opens another detail page for the banner's related id.
                            launchActivityWithExtra(BookDetailsActivity.class, "book_id", actBannerBean.getRelaId());
                            break;
                        case "H5":
                            MobclickAgent.onEvent(context, "book_detail_recommend_h5", actBannerBean.getTitle());
                            // "H5" passes code 51, the banner html and its title to JumpUtils.
                            JumpUtils.openByCode(context, 51, actBannerBean.getHtml(), actBannerBean.getTitle());
                            break;
                        case "FREE":
                            Intent intent = new Intent(context, HomeFreeModleActivity.class);
                            intent.putExtra("title_name", "免费");
                            startActivity(intent);
                            break;
                        case "CG":
                            launchActivity(RechargeActivity.class);
                            break;
                        case "IV":
                            Intent intent2 = new Intent(context, InviteFriendActivity.class);
                            intent2.putExtra("pic_path_of_100_100", qrCodePath100);
                            intent2.putExtra("pic_path_of_200_200", qrCodePath200);
                            startActivity(intent2);
                            break;
                        case "BIND":
                            launchActivity(BindPhoneActivity.class);
                            break;
                        case "QQ":
                            CommonUtils.openQqQrCode(BookDetailsActivity.this, actBannerBean.getRelaId());
                            break;
                    }
                }
            }
        });

    }

    private void updateRewardCounts() {
        tvFlowerCount.setText(NumberUtils.formatCount(bookDetail.getFlowerNum()));
        tvRewardCount.setText(NumberUtils.formatCount(bookDetail.getTipNum()));
    }

    /**
     * Sticky subscription on the main thread: a sticky message posted before this activity
     * registers is still delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(EventBusMessage msg) {
        if (msg == null) {
            return;
        }

        // 2003 reloads details; 1002 carries a book id and hides the whole-buy tab when it matches
        // this book; 3004 finishes the activity; 8001 reloads comments. Any other id is ignored.
        switch (msg.getMsgId()) {
            case 2003:
                loadBookDetail();
                break;
            case 1002:
                String value = (String) msg.getData();
                if (value.equals(bookId)) {
                    // The view is null-checked because a sticky message can be delivered on
                    // registration.
                    if (rvWholeBuyNew != null) {
                        rvWholeBuyNew.setVisibility(View.GONE);
                    }
                }
                break;
            case 3004:
                finish();
                break;
            case 8001:
                loadComments();
                break;
        }
    }

    @OnClick(value = {R.id.lin_book_info, R.id.rl_flower, R.id.rl_reward, R.id.tv_all_comments,
            R.id.rl_red_packet, R.id.tv_write_comments, R.id.tv_write_hot_comments, R.id.emptyLayout_book_datail,
            R.id.rv_whole_buy_new, R.id.tv_add_shelf, R.id.iv_head_collection, R.id.rv_free_read_new, R.id.tv_read,
            R.id.iv_head_back, R.id.iv_share, R.id.detail_center_catalog, R.id.iv_bookpic, R.id.tv_change
            ,R.id.rv_add_shelf_new
    })
    void onClick(View view) {
        // Several ids share one case, so the heart icon and both shelf tabs all call toggleShelf.
        switch (view.getId()) {
            case R.id.detail_center_catalog:
                //跳转目录
                Intent intent = new Intent(context, BookCategoryActivity.class);
                intent.putExtra("book_id", bookId);
                // The catalog always gets the shelf state. When details are loaded it also gets
                // "is_update", which is false only when isEnd is 1, plus the tag string.
                intent.putExtra("is_shelve", isShelved);//是否是收藏
                if (bookDetail != null) {
                    if (bookDetail.getIsEnd() == 1)
                        intent.putExtra("is_update", false);
                    else
                        intent.putExtra("is_update", true);
                    intent.putExtra("tag_book_list", bookDetail.getTag());
                }
                this.startActivity(intent);
                break;

            case R.id.lin_book_info:
                toggleShortInfo();
                break;
            case R.id.iv_head_collection:
            case R.id.rv_add_shelf_new:
            case R.id.tv_add_shelf:
                toggleShelf();
                break;
            case R.id.rl_red_packet:
                // This click, like the flower and reward cases, reads bookDetail without a null
                // check.
                MobclickAgent.onEvent(context, "detail_red_packet", bookDetail.getTitle());
                startRedPacket();
                break;
            case R.id.rl_flower:
                // The book's author is refused with a toast instead of getting the popup.
                if (!bookDetail.isBookAuthor()) {
                    MobclickAgent.onEvent(context, "detail_present_flowers", bookDetail.getTitle());
                    rewardMode = 1;
                    showRewardPopup();
                } else {
                    ToastUtil.showToast("作者本人不能献花哦！");
                }
                break;
            case R.id.rl_reward:
                if (!bookDetail.isBookAuthor()) {
                    MobclickAgent.onEvent(context, "detail_reward", bookDetail.getTitle());
                    rewardMode = 2;
                    showRewardPopup();
                } else {
                    ToastUtil.showToast("作者本人不能打赏哦！");
                }
                break;
            case R.id.rv_whole_buy_new:
                MobclickAgent.onEvent(context, "discount_bug_detail_page", bookId);
                // Needs a loaded balance. A discount from 1 to 99 uses the discounted dialog
                // constructor; for example, discount 80 with price 500 takes the first
                // constructor, while 0 or 100 takes the plain price constructor.
                if (coinBalance != -1) {
                    if (discount > 0 && discount < 100) {
                        new WholeBuyDialog(context, discount, price, coinBalance, bookId).show();
                    } else {
                        new WholeBuyDialog(context, price, coinBalance, bookId).show();
                    }
                } else {
                    ToastUtil.showToast("请刷新应用");
                }
                break;
            case R.id.tv_write_comments:
            case R.id.tv_write_hot_comments:
                new AddCommentDialog(context, 1, bookId).show();
                break;
            case R.id.emptyLayout_book_datail:
                // Tapping the error layout retries the detail request.
                this.loadBookDetail();
                break;
            case R.id.rv_free_read_new:
            case R.id.iv_bookpic:
            case R.id.tv_read:
                // Requires loaded details and a network type other than -1; otherwise a toast is
                // shown and nothing opens.
                if (bookDetail == null || NetWorkUtils.getNetworkType() == -1) {
                    ToastUtil.showToast("当前无网络");
                    return;
                }
                // Builds the reader's book record from the details; the update flag is false only
                // when isEnd is 1.
                CollBookBean bookBean = new CollBookBean();
                bookBean.set_id(bookDetail.getBookId());
                bookBean.setAuthor(bookDetail.getAuthor());
                bookBean.setCover(bookDetail.getCover());
                bookBean.setTitle(bookDetail.getTitle());
                bookBean.setShortIntro(bookDetail.getDesc());
                if (bookDetail.getIsEnd() == 1)
                    bookBean.setIsUpdate(false);
                else
                    bookBean.setIsUpdate(true);
                ReadActivity.launch(this.context, bookBean, isShelved, bookDetail.getTag());
                break;
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.iv_share:
                // Shares a web page keyed by book id, with the cover as thumbnail and the
                // description as text; nothing happens before details load.
                if (bookDetail != null) {
                    UMImage image = new UMImage(this, bookDetail.getCover());//网络图片
                    UMWeb web = new UMWeb("http://novel.example/newDetails.html?bid=" + bookDetail.getBookId());
                    web.setTitle(bookDetail.getTitle());
                    web.setThumb(image);  //缩略图
                    web.setDescription(bookDetail.getDesc());
                    ShareUtils.shareWeb(this, web);
                }

                break;
            case R.id.tv_all_comments://查看全部评论
                // Acts only while the link is visible, which loadComments turns on when a reply
                // has more than three non-hot comments.
                if (mAllComments.getVisibility() == View.VISIBLE) {
                    Intent intentComments = new Intent(context, CommentsActivity.class);
                    intentComments.putExtra("comment_count", commentTotal);
                    intentComments.putExtra("top_title_type", "全部评论");
                    intentComments.putExtra("other_message", bookDetail.getBookId());
                    startActivity(intentComments);
                }
                break;
            case R.id.tv_change://看看换换
                MobclickAgent.onEvent(context, "change_and_change");
                // Requests the next related page using the current relatedPage.
                loadRelatedBooks();
                break;
        }
    }

    private void startRedPacket() {
        // A blank book id shows a toast. The title comes from the title view, which the detail
        // reply fills.
        if (!TextUtils.isEmpty(bookId)) {
            Intent intent = new Intent(this, RedPacketActivity.class);
            intent.putExtra("book_id", bookId);
            intent.putExtra("book_name", mTitleTv.getText().toString());
            intent.putExtra("identity", isAuthor);
            startActivity(intent);
        } else {
            ToastUtil.showToast("书籍ID为空");
        }
    }

    private void showRewardPopup() {
        // If the list for the current mode is empty, it is requested and the method returns
        // without showing anything, so the user must tap again once the list has arrived. Mode 1
        // fetches giftType 2, and mode 2 fetches giftType 1.
        if (rewardMode == 1) {
            if (CommonUtils.isCollectionEmpty(flowerGifts)) {
                loadGifts(2);
                return;
            }
        } else if (rewardMode == 2) {
            if (CommonUtils.isCollectionEmpty(rewardGifts)) {
                loadGifts(1);
                return;
            }
        }

        // Built once, anchored on vBackground. Its listener reads rewardMode at send time, so it
        // follows whichever mode opened the popup last.
        if (rewardPopupWindow == null) {
            rewardPopupWindow = new RewardPopupWindow(this, vBackground, bookId);
            rewardPopupWindow.setSendGiftSuccessListener(new RewardPopupWindow.SendGiftSuccessListener() {
                @Override
                public void onSendSuccess(int gold, int flower) {
                    // After a send succeeds, the matching local count in bookDetail is increased
                    // and re-rendered without reloading details.
                    if (rewardMode == 1) {
                        //更新鲜花数量
                        bookDetail.setFlowerNum(bookDetail.getFlowerNum() + gold);
                        tvFlowerCount.setText(NumberUtils.formatCount(bookDetail.getFlowerNum()));
                    } else {
                        //更新打赏数量
                        bookDetail.setTipNum(bookDetail.getTipNum() + flower);
                        tvRewardCount.setText(NumberUtils.formatCount(bookDetail.getTipNum()));
                    }
                }
            });
        }
        // Shows the list that matches the mode, anchored on the root view.
        if (rewardMode == 1) {
            rewardPopupWindow.show(rewardMode, rlRootView, flowerGifts);
        } else if (rewardMode == 2) {
            rewardPopupWindow.show(rewardMode, rlRootView, rewardGifts);
        }
    }

    /**
     * 加载书籍详情
     */
    private void loadBookDetail() {
        // The request runs on the io scheduler and the reply is handled on the main thread;
        // BaseSubscriber does its own handling before the overrides below.
        RetrofitHelper.getBookService().getBookDetail(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BookDetailEntity>(context, TAG) {
                    @Override
                    public void onSuccess(BookDetailEntity bookDetailEntity) {
                        super.onSuccess(bookDetailEntity);
                        // bookDetail is overwritten before the destroyed check, so it always holds
                        // the latest reply.
                        bookDetail = bookDetailEntity.getData();

                        if (isDestroyed() || bookDetail == null) {
                            return;
                        }
                        if (bookDetail.getBusCode().equals("0")) {
                            // Order matters here: applyPurchaseState sets limitFree, which
                            // updateShelfState then reads to pick which shelf widgets to update.
                            applyPurchaseState();
                            mTitleTv.setText(bookDetail.getTitle());
                            mAuthorTv.setText(bookDetail.getAuthor());
                            mShortInfoTv.setText(bookDetail.getDesc());
                            if (
                                    context != null &&
                                            mCoverImg != null &&
                                            bookDetail != null &&
                                            bookDetail.getCover() != null &&
                                            bookDetail.getCover().length() > 0) {
                                ImageUtils.loadImage(context, bookDetail.getCover(), mCoverImg);
                            }
                            // The red dot is only ever shown here; a reload that reports the
                            // packet as read does not hide it.
                            if (bookDetail != null && !bookDetail.isEnvelopeRead()) {
                                redPacketPoint.setColorFilter(0xFFE61D15);
                                redPacketPoint.setVisibility(View.VISIBLE);
                            }
                            updateSerialStatus();
                            updateWordsAndCollectCount();
                            setupActBanner();
                            updateShelfState();
                            setupTags();
                            // The empty layout is switched to type 3 on success and type 1 on
                            // failure.
                            mEmptyLayout.setErrorType(3);
                            scroll.setVisibility(View.VISIBLE);
                            // Runs after bookDetail is set, because loadComments reads the book id
                            // from it.
                            loadComments();
                            isAuthor = bookDetail.isBookAuthor();
                            // Related books load only when the author is non-blank; relatedPage is
                            // reset so each loaded book starts at page 1.
                            if (!StringUtils.isBlank(bookDetail.getAuthor())) {
                                relatedPage = 1;
                                loadRelatedBooks();
                            }
                            updateRewardCounts();
                            loadAllGifts();
                        } else {
                            // A non-"0" busCode hides the content and both footers, shows the
                            // server message, and closes the screen.
                            mEmptyLayout.setErrorType(1);
                            scroll.setVisibility(View.GONE);
                            detailFootTab.setVisibility(View.GONE);
                            detailFootTabThree.setVisibility(View.GONE);
                            Toast.makeText(context, bookDetail.getBusMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        // Measures the intro after its text is set. This also runs on the failure
                        // branch, and it is skipped once the intro is folded.
                        if (!introFolded) {
                            BookDetailsActivity.this.initToolbar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a transport error the screen closes as well, unless it is already
                        // destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        mEmptyLayout.setErrorType(1);
                        scroll.setVisibility(View.GONE);
                        detailFootTab.setVisibility(View.GONE);
                        detailFootTabThree.setVisibility(View.GONE);
                        finish();
                    }
                });
    }

    private void applyPurchaseState() {
        // Copies purchase flags from bookDetail. With limitFree and a discount of 1 to 99: if
        // bought, the whole-buy tab is hidden; otherwise the label shows discount/10 by integer
        // division, so 85 gives 8 followed by the 折 suffix. Otherwise, with buyOnce: if bought,
        // the tab is hidden; otherwise the label is hidden.
        limitFree = bookDetail.getLimitFree();
        discount = bookDetail.getDiscount();
        price = bookDetail.getPrice();
        buyOnce = bookDetail.getBuyOnce();
        if (limitFree && (discount > 0 && discount < 100)) {
            //全部购买
            if (bookDetail.getBuy()) {
                rvWholeBuyNew.setVisibility(View.GONE);
            } else {
                tvDescDetailNew.setText(String.format("%s折", Integer.toString(discount / 10)));
            }
        } else if (buyOnce) {
            if (bookDetail.getBuy()) {
                //隐藏全部购买
                rvWholeBuyNew.setVisibility(View.GONE);
            } else {
                tvDescDetailNew.setVisibility(View.GONE);
            }
        }

        // Picks the footer: the two-tab footer when neither flag is set, the three-tab footer
        // otherwise.
        if (!limitFree && !buyOnce) {
            //没有特殊标签。只显示两个tab
            detailFootTab.setVisibility(View.VISIBLE);
            detailFootTabThree.setVisibility(View.GONE);
        } else {
            detailFootTab.setVisibility(View.GONE);
            detailFootTabThree.setVisibility(View.VISIBLE);
        }
    }

    private void updateSerialStatus() {
        // Only isEnd 0 counts as ongoing; any other value takes the finished branch, which shows
        // the chapter count.
        if (bookDetail.getIsEnd() == 0) {
            // An empty updateDate gives the generic serial text plus the latest chapter order and
            // a time-ago string; a non-empty one gives the weekly schedule text instead.
            if ("".equals(bookDetail.getUpdateDate())) {
                mBookIsOver.setText("连载中");
                if (bookDetail.getRecent() != null) {
                    mCategoryNumTv.setText(String.format("连载至%s章 · %s", bookDetail.getRecent().getOrder(),
                            DateUtils.formatUpdatedAgo(bookDetail.getRecent().getCreateTime(), System.currentTimeMillis())));
                }
            } else {
                mBookIsOver.setText(String.format("每周%s更新", bookDetail.getUpdateDate()));
                if (bookDetail.getRecent() != null) {
                    mCategoryNumTv.setText(String.format("每周%s更新 · %s", bookDetail.getUpdateDate(),
                            DateUtils.formatUpdatedAgo(bookDetail.getRecent().getCreateTime(), System.currentTimeMillis())));
                }

            }
        } else {
            mBookIsOver.setText("已完结");
            mCategoryNumTv.setText(String.format("共%s章 · 已完结", bookDetail.getChapterNum()));
        }
    }

    private void updateWordsAndCollectCount() {

        // Seeds collectCount, which shelfObserver later moves by one per successful shelf change.
        collectCount = bookDetail.getCollectNum();

        String words;
        // Counts of 10000 words or more are shown in units of 万 with integer division, so 123456
        // becomes 12 followed by 万字; smaller counts are shown as is.
        if (bookDetail.getWords() >= 10000) {
            words = String.format("%s万字", bookDetail.getWords() / 10000);
        } else {
            words = String.format("%s字", bookDetail.getWords());
        }
        mBookStateTv.setText(words);

        String collect = String.format("%s人收藏", collectCount);
        mCollectionTv.setText(collect);
    }

    /**
     * 加载活动banner
     */
    private void setupActBanner() {
        // The banner is shown only when the list is non-null. Images are rebuilt from scratch each
        // time and rotate every 3000 ms.
        if (bookDetail.getActBanner() != null) {
            ivActBanner.setVisibility(View.VISIBLE);
            bannerImages.clear();
            for (ActBannerBean bean : bookDetail.getActBanner()) {
                bannerImages.add(bean.getImg());
            }
            ivActBanner.setDelayTime(3000);
            ivActBanner.setImageLoader(new GlideActImageLoader()).setImages(bannerImages).start();
        }
    }

    private void setupTags() {
        List<String> tags = new ArrayList<>();
        if (bookDetail.getTag() != null) {
            // Tags are split on ';' and blank pieces are dropped, so "a;;b; " yields a and b.
            String[] mTags2 = bookDetail.getTag().split(";");
            for (String tag : mTags2) {
                if (StringUtils.isBlank(tag)) {
                    continue;
                }
                tags.add(tag);
            }
            LabelUtils.setupLabels(context, recyclerLabels, tags, 6, 1);
        }
    }

    /**
     * 根据是否加入书架，修改界面显示
     */
    private void updateShelfState() {
        // isShelve equal to 1 means shelved. The branches mirror shelfObserver's rendering but
        // leave collectCount untouched.
        isShelved = bookDetail.getIsShelve() == 1;
        if (isShelved) {
            //已经加入书架
            if (limitFree) {
                ivAddShelfNew.setImageResource(R.drawable.already_in_shelf);
                tvAddShelfNew.setText(R.string.string_bookcollection);
                tvAddShelfNew.setTextColor(getResources().getColor(R.color.bookisread));
            } else {
                tvAddShelf.setText(R.string.string_bookcollection);
            }
            ivHeadCollection.setImageResource(R.drawable.iscollection);
        } else {
            //未加入书架
            if (limitFree) {
                ivAddShelfNew.setImageResource(R.drawable.add_into_shelf);
                tvAddShelfNew.setText(R.string.string_bookintoshelf);
                tvAddShelfNew.setTextColor(getResources().getColor(R.color.wordcolor));
            } else {
                tvAddShelf.setText(R.string.string_bookintoshelf);
            }
            ivHeadCollection.setImageResource(R.drawable.collect);
        }
    }

    private void loadAllGifts() {
        // Prefetches both gift types so the first popup tap usually finds its list ready.
        loadGifts(1);
        loadGifts(2);
    }

    private void loadGifts(final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("giftType", id + "");
        // The subscription is kept in the inherited subscriptions collection.
        subscriptions.add(
                RetrofitHelper.getRedPacketService()
                        .listGifts(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(gift -> {
                            // A null or empty reply leaves the existing list unchanged, and errors
                            // are only printed, so a failed fetch keeps the popup from opening.
                            if (gift.data != null && CommonUtils.isCollectionNotEmpty(gift.data.giftList)) {
                                if (id == 1) {
                                    rewardGifts.clear();
                                    rewardGifts.addAll(gift.data.giftList);
                                } else if (id == 2) {
                                    flowerGifts.clear();
                                    flowerGifts.addAll(gift.data.giftList);
                                }
                            }
                        }, Throwable::printStackTrace));
    }

    /**
     * 加载猜你喜欢
     */
    private void loadRelatedBooks() {
        // Fetches by book id, author, type and the current page.
        RetrofitHelper.getBookService().getRelatedBooks(bookDetail.getBookId(), bookDetail.getAuthor(), bookDetail.getType(), relatedPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookRelatedEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookRelatedEntity bookRelatedEntity) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (bookRelatedEntity != null &&
                                bookRelatedEntity.getData() != null) {


                            // Both lists are replaced by each reply.
                            authorBookList = bookRelatedEntity.getData().getAuthorBookList();
                            typeBookList = bookRelatedEntity.getData().getTypeBookList();
                            // The author grid is filled only from page 1, so it stays fixed while
                            // the type grid pages.
                            if (authorBookList != null && authorBookList.size() > 0
                                    && relatedPage == 1) {
                                setupBookGrid(mAuthorRecycler, authorBookList);
                                mAuthorOtherTv.setVisibility(View.VISIBLE);
                                mAuthorRecycler.setVisibility(View.VISIBLE);
                            }

                            // Shows the type grid and advances the page for the next change
                            // request.
                            if (typeBookList != null && typeBookList.size() > 0) {
                                setupBookGrid(mLikeRecycler, typeBookList);

                                tvLikeOther.setVisibility(View.VISIBLE);
                                tvChange.setVisibility(View.VISIBLE);
                                mLikeRecycler.setVisibility(View.VISIBLE);
                                relatedPage++;
                            } else if (relatedPage != 1) {
                                // 翻页到末尾后从第一页重新加载
                                relatedPage = 1;
                                loadRelatedBooks();
                            }
                        }


                    }

                    // Errors are ignored, and the grids keep their previous contents.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void loadAccountInfo() {
        RetrofitHelper.getPayService()
                .getAccountInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AccountInfoEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(AccountInfoEntity accountInfoEntity) {
                        super.onSuccess(accountInfoEntity);
                        // On a "0" busCode, coin and coupon are saved under "remain_coin" and
                        // "remain_coupon", coinBalance is set, and an open popup gets the new
                        // balance.
                        if (accountInfoEntity != null &&
                                "0".equals(accountInfoEntity.getBusCode())) {
                            SharedPreUtils.getInstance().putInt("remain_coin", accountInfoEntity.getCoin());
                            SharedPreUtils.getInstance().putInt("remain_coupon", accountInfoEntity.getCoupon());
                            coinBalance = accountInfoEntity.getCoin();
                            updateRewardBalance(accountInfoEntity.getCoin(), accountInfoEntity.getCoupon());
                        }
                    }
                });
    }


    private void updateRewardBalance(int coin, int coupon) {
        // If the popup does not exist yet, no balance is pushed to it.
        if (rewardPopupWindow != null) {
            rewardPopupWindow.updateBalance(coin, coupon);
        }
    }

    private void loadComments() {

        // Reads the book id from bookDetail, so it needs a loaded detail reply.
        RetrofitHelper.getCommentService().getCommentList(bookDetail.getBookId(), "book", 2,
                "needhot", 1, 5)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<CommentListEntity>(context, TAG) {
                    @Override
                    public void onSuccess(CommentListEntity commentListEntity) {

                        // The destroyed check runs before super.onSuccess, so BaseSubscriber's
                        // handling is skipped after destruction.
                        if (isDestroyed()) {
                            return;
                        }
                        super.onSuccess(commentListEntity);
                        if (commentListEntity != null && commentListEntity.getCommentList() != null && commentListEntity.getCommentList().size() > 0) {
                            commentList = commentListEntity.getCommentList();

                            hotCommentList = new ArrayList<>();

                            // Splits the reply: items whose listType is "hot" go to hotCommentList
                            // and are then removed from commentList.
                            for (CommentsBean bean : commentList) {
                                if ("hot".equals(bean.getListType())) {
                                    hotCommentList.add(bean);
                                }
                            }
                            // This header counts only the hot items in this reply, not the server
                            // total.
                            tvHotComments.setText(String.format("热门评论·共%s条", hotCommentList.size()));

                            commentList.removeAll(hotCommentList);

                            // When hot items exist, the hot section replaces the write-comment
                            // view and the last hot item has its line flag cleared.
                            if (hotCommentList.size() > 0) {
                                rlDetailHotComment.setVisibility(View.VISIBLE);
                                mWriteComments.setVisibility(View.GONE);
                                hotCommentList.get(hotCommentList.size() - 1).setLine(false);
                                showComments(recyclerHotComments, hotCommentList);
                            } else {
                                rlDetailHotComment.setVisibility(View.GONE);
                            }

                            int size = commentList.size();
                            // The server total feeds the header, the all-comments link and
                            // CommentsActivity.
                            commentTotal = commentListEntity.getTotal();
                            tvComments.setText(String.format("评论区·共%s条", commentListEntity.getTotal()));

                            // The link is turned on only when more than three non-hot comments
                            // arrive; this branch never turns it off.
                            if (size > 3) {
                                mAllComments.setVisibility(View.VISIBLE);
                                mAllComments.setText(String.format("查看全部%s条评论", commentListEntity.getTotal()));
                            }


                            // Keeps the first three comments. For 5 items, #5 is flagged and
                            // removed, #4 is flagged and removed, #3 is flagged, and the size is
                            // now 3 so the loop stops. With 2 items, only #2 is flagged. Either
                            // way, the last kept item ends with its line flag false.
                            for (int i = 0; i < size; i++) {
                                commentList.get(commentList.size() - 1).setLine(false);
                                if (commentList.size() > 3) {
                                    commentList.remove(commentList.size() - 1);
                                } else {
                                    break;
                                }
                            }

                            showComments(recyclerThirdComments, commentList);
                            mRefreshComments.setVisibility(View.VISIBLE);
                            ivNoCommentd.setVisibility(View.GONE);
                        } else {
                            // An empty reply hides the list and the link and shows the
                            // placeholder; the hot section is left as it was.
                            mAllComments.setVisibility(View.GONE);
                            mRefreshComments.setVisibility(View.GONE);
                            ivNoCommentd.setVisibility(View.VISIBLE);
                        }
                    }
                })
        ;

    }

    private void showComments(RecyclerView recyclerView, final List<CommentsBean> mCommentList) {
        // Each call builds a fresh layout manager and adapter, so repeated loads replace the list
        // instead of appending to it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(mLayoutManager);

        setupRecyclerView(recyclerView);
        CommentsAdapter adapter = new CommentsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.refreshItems(mCommentList);
        mRefreshComments.setRefreshHeader(new ClassicsHeader(context));

        // Tapping an item opens comment details with that item's comment code from the list shown.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(context, CommentsActivity.class);
            intent.putExtra("top_title_type", "评论详情");
            intent.putExtra("other_message", mCommentList.get(position).getCommentCode());
            startActivity(intent);

        });
    }

    private void addToShelf() {
        // Sends nothing when details have not loaded; a reply goes to shelfObserver.
        if (bookDetail != null) {
            RetrofitHelper.getBookService().addToShelf(bookDetail.getBookId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shelfObserver);
        }
    }

    private void removeFromShelf() {
        if (bookDetail != null) {
            RetrofitHelper.getBookService().removeFromShelf(bookDetail.getBookId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shelfObserver);
        }
    }

    /**
     * 加入书架/移除书架
     */
    private void toggleShelf() {
        //切换一下状态
        if (isShelved) {
            // The toast and the state flip happen immediately, before the reply. Because the reply
            // is delivered on the main thread after this method returns, shelfObserver sees the
            // new value and reverts it if the request fails.
            ToastUtil.showToast("已移出书架");
            removeFromShelf();
            isShelved = false;
        } else {
            ToastUtil.showToast("已加入书架");
            addToShelf();
            isShelved = true;
        }
    }

    /**
     * 设置文本框显示样式
     */
    public void initToolbar() {
        // Posting to the view delays the measurement until after layout, when getLineCount
        // reflects the real wrapping.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                if (mShortInfoTv != null) {
                    introLineCount = mShortInfoTv.getLineCount();
                    // Four lines or fewer hides the toggle and removes the ellipsis; anything
                    // longer is folded to four lines with an ellipsis at the end.
                    if (introLineCount <= SHORT_INFO_MAX_LINES) {
                        textUp.setVisibility(View.GONE);
                        mShortInfoTv.setEllipsize(null);
                    } else {
                        textUp.setVisibility(View.VISIBLE);
                        mShortInfoTv.setMaxLines(SHORT_INFO_MAX_LINES);
                        mShortInfoTv.setEllipsize(TextUtils.TruncateAt.END);
                        introFolded = true;
                    }
                }
            }
        };
        mShortInfoTv.post(r);
    }

    /**
     * 展开/收起文本框
     */
    public void toggleShortInfo() {

        // Does nothing while the toggle is hidden. If the current line count is not 4, the intro
        // is treated as expanded and folded back.
        if (textUp.getVisibility() == View.VISIBLE) {
            Drawable drawable = null;
            //判断textview是否完全展开
            if (mShortInfoTv.getLineCount() != SHORT_INFO_MAX_LINES) {
                mShortInfoTv.setEllipsize(TextUtils.TruncateAt.END);
                mShortInfoTv.setMaxLines(SHORT_INFO_MAX_LINES);
                textUp.setBackgroundResource(R.drawable.tangle);

                drawable = ContextCompat.getDrawable(this.context, R.drawable.arrow_down);
            } else {
                mShortInfoTv.setEllipsize(null);
                // Expands to the measured count plus one. For a 7-line intro, folded shows 4, the
                // next tap sets max lines to 8, and the tap after that sees 7, which is not 4, so
                // it folds again.
                mShortInfoTv.setMaxLines(introLineCount + 1);
                textUp.setBackgroundResource(R.color.nothing);
                drawable = ContextCompat.getDrawable(this.context, R.drawable.arrow_up);
            }
            // 确定图标上下左右的位置
            if (drawable != null) {
                // Sets 8 by 6 dp bounds, because setCompoundDrawables draws with the bounds as
                // given.
                drawable.setBounds(0, 0, DensityUtil.dp2px(8.0F), DensityUtil.dp2px(6.0F));
            }
            textUp.setCompoundDrawables(null, null, drawable, null);
        }

    }

    private void setupBookGrid(RecyclerView recyclerView, final List<BookItemBean> datas) {
        // Three columns with nested scrolling off, so the outer scroll view drives scrolling;
        // tapping a cell opens that book's detail page.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        BookItemAdapter adapter = new BookItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.refreshItems(datas);
        adapter.setOnItemClickListener((view, position) ->
                launchActivityWithExtra(BookDetailsActivity.class, "book_id", datas.get(position).getBookId())
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup when the screen is destroyed.
        if (rewardPopupWindow != null) {
            rewardPopupWindow.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the balance when request 5 returns RESULT_OK.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            //刷新账户余额
            loadAccountInfo();
        }
    }
}
