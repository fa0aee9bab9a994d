/*
 * Runs the book reader screen. It takes a book from the launch intent, builds a PageLoader over
 * the PageView, and fills it with chapters from BookRepository or from the presenter. It then
 * reacts to page, chapter, purchase and EventBus callbacks. Paid chapters show a pay panel whose
 * state lives in payPopup; a purchase calls the pay service, then clears the loader's cache and
 * redraws the page. Speech reading keeps its place in chapterTexts, segmentIndex, consumedLength
 * and totalLength, which startVoice, restartVoice and Handler cases 0, 3 and 4 share. Menus, night
 * mode, brightness, a sleep timer and read-time tracking follow view listeners, a
 * BroadcastReceiver and the lifecycle callbacks.
 */
package com.elneza.reader.lemengreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.CategoryAdapter;
import com.elneza.reader.lemengreader.adapter.VoiceAdapter;
import com.elneza.reader.lemengreader.base.BaseMVPActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.voice.MySyntherizer;
import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterBuyEntity;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookWholeBuyEntity;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.dialog.AddToShelfDialog;
import com.elneza.reader.lemengreader.dialog.ReadCommentDialog;
import com.elneza.reader.lemengreader.dialog.ReadSettingDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.presenter.ReadContract;
import com.elneza.reader.lemengreader.presenter.ReadPresenter;
import com.elneza.reader.lemengreader.utils.BitmapUtil;
import com.elneza.reader.lemengreader.utils.BrightnessUtils;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.LogUtils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.NotchScreenUtils;
import com.elneza.reader.lemengreader.utils.NovelCacheClearUtils;
import com.elneza.reader.lemengreader.utils.RxUtils;
import com.elneza.reader.lemengreader.utils.ScreenUtils;
import com.elneza.reader.lemengreader.utils.ShareUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StatusBarUtil;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.SystemBarUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.VoiceUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.utils.local.ReadSettingManager;
import com.elneza.reader.lemengreader.utils.permissions.PermissionsUtils;
import com.elneza.reader.lemengreader.widget.LoadingDialog;
import com.elneza.reader.lemengreader.widget.ReadRecommendLayout;
import com.elneza.reader.lemengreader.widget.page.PageLoader;
import com.elneza.reader.lemengreader.widget.page.PageView;
import com.elneza.reader.lemengreader.widget.page.TxtChapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of ReadContract: createPresenter binds a ReadPresenter to the context,
 * and the presenter answers through the show*, on* and resetReadTime methods further down.
 */
public class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View {
    @Override
    protected ReadContract.Presenter createPresenter() {
        return new ReadPresenter(context);
    }

    /**
     * Matched in onActivityResult; when a result carries this code, the full-screen setting is
     * read again and the bottom menu margin and navigation bar are adjusted to it.
     */
    public static final int REQUEST_CODE_READ_SETTING = 1;
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    /**
     * Values held in autoBuy. onPreCreate takes FLAG_ENABLED as the default of the auto_buy
     * preference, and requestChapters marks the first requested chapter bought whenever autoBuy
     * equals FLAG_ENABLED.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 2;

    private static final String TAG = "ReadActivity";
    /**
     * Compared with getBuyType() of the pay popup: with BUY_TYPE_COIN_ONLY the balance check
     * ignores coupons, the tips and button texts change, and the watch-ad row stays hidden.
     */
    private static final int BUY_TYPE_STANDARD = 1;
    private static final int BUY_TYPE_COIN_ONLY = 2;
    /**
     * Longest gap in seconds between two page touches that still counts as reading; a longer gap
     * only moves the start time forward and adds nothing to readDuration.
     */
    private static final int READ_TIME_LIMIT_SECONDS = 120;

    @BindView(R.id.read_bottom_voice_time)
    LinearLayout bottomVoiceTime;
    @BindView(R.id.iv_category_order)
    ImageView ivCategoryOrder;
    @BindView(R.id.iv_message_right)
    TextView ivMessageRight;
    @BindView(R.id.lin_to_ad)
    LinearLayout linToAd;
    @BindView(R.id.ll_voice_time)
    ListView llVoiceTime;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.tv_read_add_shelf)
    ImageView mAddShelfTv;
    @BindView(R.id.cb_auto_subscribe)
    CheckBox mAutoSubscribeCb;
    @BindView(R.id.tv_book_chapter_price)
    TextView mBookChapterPriceTv;
    @BindView(R.id.tv_to_charge)
    TextView mChargeTv;
    @BindView(R.id.tv_coin)
    TextView mCoinTv;
    @BindView(R.id.tv_coupons)
    TextView mCouponsTv;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.rl_no_auth)
    View mNoAuthView;
    @BindView(R.id.title_tips_to_pay)
    TextView mPayTips;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.widget_read_recommend)
    ReadRecommendLayout mReadRecommend;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_category)
    TextView mTvCategory;
    @BindView(R.id.read_tv_comments)
    View mTvComments;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.read_bottom_voice)
    LinearLayout readBottomVoice;
    @BindView(R.id.read_voice_speed_progress)
    SeekBar readVoiceSpeedProgress;
    @BindView(R.id.rl_read_voice)
    RecyclerView rlReadVoice;
    @BindView(R.id.tv_buttom)
    TextView tvButtonDesc;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_remain_chance)
    TextView tvRemainChance;

    /**
     * Starts the reader with the book parcel, the shelf flag and the list tag as extras;
     * onPreCreate reads all three back, and the book extra must be present because onPreCreate
     * calls isLocal on it.
     */
    public static void launch(Context context, CollBookBean collBookBean, boolean isCollected, String tag_book_list) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_COLL_BOOK, collBookBean)
                .putExtra("tag_book_list", tag_book_list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    private Animation slideBottomOut;

    /**
     * Book being read, taken from the launch intent; its isLocal flag decides the chapter source,
     * the id used for every request and whether leaving asks to add it to the shelf.
     */
    private CollBookBean collBook;
    private CategoryAdapter categoryAdapter;

    /**
     * Speaker code kept as a numeric string; setupVoicePanel passes it to Integer.parseInt, so it
     * must stay numeric. Codes 3, 4 and 1 map to list positions 0, 1 and 2, and any other code to
     * position 3.
     */
    private String voiceMode;
    /**
     * Network type seen at the last check; timeReceiver compares it with the current type to
     * detect a move into or out of type 1 and then updates it.
     */
    private int networkType;

    // 朗读用的分段文本及进度
    private String[] chapterTexts;
    /**
     * Index into chapterTexts of the segment now being spoken; handler case 3 moves it forward and
     * sets it back to 0 when reading goes on to the next page.
     */
    private int segmentIndex;
    /**
     * Latest speech progress offset, taken from arg1 of handler message 4 and compared against the
     * remaining page length there.
     */
    private int currentOffset;
    /**
     * Start offset inside the current segment; restartVoice and the speed slider resume speech
     * from it with substring, and case 3 sets it to 0 for each new segment.
     */
    private int charOffset;
    /**
     * Characters of page text that speech may cover before another page turn is needed; it starts
     * at the page's voice text length, and case 4 adds the next page's length each time it turns a
     * page.
     */
    private int totalLength;
    /**
     * Total length of the segments already finished; case 3 recomputes it as a sum, e.g. after
     * segments of 100 and 80 characters it is 180.
     */
    private int consumedLength;
    private MySyntherizer synthesizer;
    private AlarmManager alarmManager;
    /**
     * Broadcast for the custom alarm.set.time action; the same PendingIntent is set by the timer
     * list and cancelled by the timer list, read_exit_voice, the receiver and onDestroy, so each
     * cancel matches the pending alarm.
     */
    private PendingIntent alarmIntent;
    private VoiceAdapter voiceAdapter;
    private String bookId;
    private String bookListTag;
    private LoadingDialog loadingDialog;
    /**
     * True while the category list runs from the last chapter to the first; list positions must
     * then be mirrored as totalSize - position - 1 before they reach the loader.
     */
    private boolean isReversed;
    private AddToShelfDialog addToShelfDialog;

    /**
     * Chapter currently offered in the pay panel; the pay button, the EventBus cases and
     * buyChapter read its status, ids and buy type from here.
     */
    private BookChapterDetailEntityForPayPopup payPopup;
    ReadCommentDialog commentDialog;

    // 阅读时长在内存中累计
    private long readStartTime;
    private long touchTime;
    /**
     * Reading time in milliseconds gathered by the page touch listener; onPause hands it to the
     * presenter, and resetReadTime may replace it with the presenter's value.
     */
    private long readDuration;

    // 是否自动购买
    private int autoBuy;

    /**
     * Asks for recommendations, then loads chapters. It reads collBook, bookId and pageLoader, so
     * onPreCreate and initData must have set them before it runs. A local book's chapters come
     * from the database on the IO scheduler and reach the loader on the main thread; a remote book
     * asks the presenter for the chapter list and, when the comment badge view is bound, for its
     * comment count.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter.updateRecommend(true, bookId);
        //本地电子书，不从网络上获取章节列表
        if (collBook.isLocal()) {
            // Local books have no comment entry, so the comments button is removed from the menu.
            mTvComments.setVisibility(View.GONE);
            //从数据库中获取章节列表
            Disposable disposable = BookRepository.getInstance().queryBookChaptersAsync(bookId)
                    .compose(RxUtils::toSingleIoToMain)
                    .subscribe((bookChapterBeen, throwable) -> {
                        // The subscriber gets both the result and any error; the chapter list is
                        // given to the loader and the list rebuilt from it.
                        pageLoader.getCollBook().setBookChapters(bookChapterBeen);
                        //刷新章节列表
                        pageLoader.refreshChapterList();
                        if (collBook.isUpdate() && !collBook.isLocal()) {
                            //获取网络章节
                            presenter.loadChapterList(bookId);
                        }
                    });
            addDisposable(disposable);
        } else {
            mTvComments.setVisibility(View.VISIBLE);
            presenter.loadChapterList(bookId);
            if (ivMessageRight != null) {
                presenter.loadCommentNum(bookId);
            }
        }
    }

    /**
     * Gives freshly fetched chapters to the loader and rebuilds its list; they are written to
     * BookRepository only when the book has an update flag and is on the shelf, so a book outside
     * the shelf keeps no saved chapters.
     */
    @Override
    public void showChapterList(List<BookChapterBean> bookChapterBeanList) {
        pageLoader.getCollBook().setBookChapters(bookChapterBeanList);
        // 刷新章节列表
        pageLoader.refreshChapterList();
        // 如果在书架中则保存更新的章节
        if (collBook.isUpdate() && isCollected) {
            BookRepository.getInstance().saveBookChapters(bookChapterBeanList);
        }
    }

    // 章节加载完成
    @Override
    public void onChapterLoaded() {
        // Status 1 means the page is waiting for this chapter; message 2 makes the handler call
        // openChapter from its own queue instead of from inside this callback.
        if (pageLoader.getPageStatus() == 1) {
            handler.sendEmptyMessage(2);
        }
        // The category list is redrawn on each load so cached or bought state shown by the adapter
        // follows the new chapter.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChapterLoadFailed() {
        // The loader's error state is shown only if the page was still waiting; a failure for a
        // chapter nobody is waiting on changes nothing.
        if (pageLoader.getPageStatus() == 1) {
            pageLoader.chapterError();
        }
    }

    /**
     * Closes the menus first. Local books, books already on the shelf and books with no chapter
     * list leave at once through exitReader. Other books get a dialog: its negative button leaves
     * the same way, and its positive button stores the book with its chapters and a last-read
     * time, tells the presenter, and calls finish directly.
     */
    @Override
    public void onBackPressed() {
        toggleMenu(true);
        if (collBook.isLocal() || isCollected || collBook.getBookChapters() == null) {
            exitReader();
        } else {
            addToShelfDialog = new AddToShelfDialog.Builder(this)
                    .setTitle("小主\n喜欢此书就加入书架吧", ContextCompat.getColor(context, R.color.newtag))
                    .setLineVisibility(View.GONE)
                    .setMessageVisibility(View.GONE)
                    .setButtonBackgroundFlag(1)
                    .setNegativeColor(ContextCompat.getColor(context, R.color.updatalist))
                    .setPositiveColor(ContextCompat.getColor(context, R.color.white))
                    .setNegativeButton("退下吧", (dialog, which) -> {
                        exitReader();
                    }).setPositiveButton("恩准了", (dialog, which) -> {
                        isCollected = true;
                        // Last-read time is stored as a formatted string in the
                        // yyyy-MM-dd'T'HH:mm:ss pattern, not as a number.
                        collBook.setLastRead(StringUtils.formatDate(
                                System.currentTimeMillis(),
                                "yyyy-MM-dd'T'HH:mm:ss"));
                        BookRepository.getInstance().saveCollBookWithChapters(collBook);
                        presenter.updateCollection(bookId, false);
                        finish();
                    }).create();
            addToShelfDialog.show();
        }
    }


    /**
     * Null hides the pay panel and returns. Otherwise it decides affordability from the cached
     * balances, fills the tip and price texts, shows the recharge row and the watch-ad row when
     * money is short, closes the menus and asks the presenter for fresh balances, which come back
     * through showAccountInfo.
     */
    @Override
    public void showPayPopup(BookChapterDetailEntityForPayPopup bookChapterDetailEntity) {
        // Balances are read from the preferences that buyChapter and buyWholeBook write; a missing
        // value counts as 0.
        int coin = SharedPreUtils.getInstance().getInt("remain_coin", 0);
        int coupon = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
        if (bookChapterDetailEntity == null) {
            if (mNoAuthView != null) {
                mNoAuthView.setVisibility(View.GONE);
            }
            return;
        }
        hideSystemBars();
        // Opening the panel turns auto-buy off for this session, so the next requestChapters does
        // not mark a chapter bought on that ground.
        autoBuy = 0;
        payPopup = bookChapterDetailEntity;
        // 整本购买或只能用书币时只计算书币，否则书币和书券合计
        if ((!bookChapterDetailEntity.getBuyOnce() && bookChapterDetailEntity.getBuyType() != BUY_TYPE_COIN_ONLY)) {
            // For example coin 30 and coupon 20 against price 45 give status 1 on a standard
            // chapter, but status 0 when the chapter is coin-only or sold as a whole book, since
            // 30 < 45.
            if (coin + coupon >= bookChapterDetailEntity.getPrice()) {
                bookChapterDetailEntity.setStatus(1);
            } else {
                bookChapterDetailEntity.setStatus(0);
            }
        } else {
            if (coin >= bookChapterDetailEntity.getPrice()) {
                bookChapterDetailEntity.setStatus(1);
            } else {
                bookChapterDetailEntity.setStatus(0);
            }
        }
        if (mNoAuthView != null) {
            mNoAuthView.setVisibility(View.VISIBLE);
            String priceDesc;
            // Price text follows the same three cases: whole book, coin-only chapter, or chapter
            // payable with either currency; only the first two also change the tip above it.
            if (bookChapterDetailEntity.getBuyOnce()) {
                mPayTips.setText(R.string.short_novel_whole_buy);
                priceDesc = String.format("整本%s书币", bookChapterDetailEntity.getPrice());
            } else if (bookChapterDetailEntity.getBuyType() == BUY_TYPE_COIN_ONLY) {
                mPayTips.setText(R.string.only_coin_can_buy);
                priceDesc = String.format("本章%s书币", bookChapterDetailEntity.getPrice());
            } else {
                priceDesc = String.format("本章%s书币／书券", bookChapterDetailEntity.getPrice());
            }
            mBookChapterPriceTv.setText(priceDesc);
            if (bookChapterDetailEntity.getStatus() == 1) {
                mChargeTv.setVisibility(View.GONE);
            } else {
                // Short of balance: the charge button takes over the price text and the price
                // label turns into a recharge prompt.
                if (bookChapterDetailEntity.getStatus() == 0) {
                    mChargeTv.setText(priceDesc);
                    mBookChapterPriceTv.setText("余额不足，去充值");
                    // The ad row appears only for chapters that are not coin-only and only while
                    // isAdAvailableToday allows it. The remaining count is 5 minus today's
                    // watches, e.g. 2 watched leaves 3; at 0 or below the old text is left in
                    // place.
                    if (isAdAvailableToday() && bookChapterDetailEntity.getBuyType() != BUY_TYPE_COIN_ONLY) {
                        int remainChance = 5 - SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0);
                        if (remainChance > 0) {
                            String chanceDesc = String.format("今天还有%s次机会", Integer.toString(remainChance));
                            tvRemainChance.setText(chanceDesc);
                        }
                        linToAd.setVisibility(View.VISIBLE);
                    } else {
                        linToAd.setVisibility(View.GONE);
                    }
                    mChargeTv.setVisibility(View.VISIBLE);
                }
            }
            // Button description is replaced only for whole-book and coin-only chapters; a
            // standard chapter keeps the layout's text.
            if (bookChapterDetailEntity.getBuyOnce()) {
                tvButtonDesc.setText(R.string.short_whole_buy_desc);
            } else if (bookChapterDetailEntity.getBuyType() == BUY_TYPE_COIN_ONLY) {
                tvButtonDesc.setText(R.string.original_only_can_use_coin);
            }
            dismissMenus();
            presenter.loadAccountInfo();
        }
    }

    /**
     * Reads intent extras and preferences before the layout is built; collBook must not be null,
     * since isLocal is called on it at once. Local books get a fixed id instead of the parcel's
     * own id, and every later request uses bookId.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        collBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        isNightMode = SharedPreUtils.getInstance().getBoolean("is_night", false);
        navBarInset = ReadSettingManager.getInstance().isFullScreen();
        autoBuy = SharedPreUtils.getInstance().getInt("auto_buy", FLAG_ENABLED);
        if (collBook.isLocal()) {
            bookId = "bk21bf8129c13c6cf0";
        } else {
            bookId = collBook.get_id();
        }
        bookListTag = getIntent().getStringExtra("tag_book_list");
        // An empty stored voice_mode falls back to code 3, which setupVoicePanel shows as list
        // position 0.
        voiceMode = SharedPreUtils.getInstance().getString("voice_mode");
        if ("".equals(voiceMode)) {
            voiceMode = "3";
        }
        // Network type at start, the baseline for the change check in timeReceiver.
        networkType = NetWorkUtils.getNetworkType();
    }

    /**
     * Gives the toolbar the book title and a back icon, and makes the status bar transparent;
     * setupTopPadding then pads the top menu by the status bar height so the toolbar is not drawn
     * under it.
     */
    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.back));
        toolbar.setTitle(collBook.getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_read_back);
        SystemBarUtils.transparentStatusBar(this);
    }

    /**
     * Builds the speaker list and the sleep timer list of the voice panel and wires their clicks.
     * A speaker pick stores the new code and restarts speech; a timer pick closes the list and
     * either cancels or sets the alarm.
     */
    private void setupVoicePanel() {
        // 配置rv
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Orientation 0 is RecyclerView.HORIZONTAL, so the four speaker names sit in one row.
        linearLayoutManager.setOrientation(0);
        rlReadVoice.setLayoutManager(linearLayoutManager);
        voiceAdapter = new VoiceAdapter();
        rlReadVoice.setAdapter(voiceAdapter);
        List<String> voices = Arrays.asList("磁性男声", "可爱女声", "男主播", "女主播");
        voiceAdapter.refreshItems(voices);
        //初始化选择
        int selectedPosition;
        // Maps stored codes to list positions: 1 to 2, 3 to 0, 4 to 1, anything else to 3. The
        // click listener below applies the reverse mapping and sends any unknown position back to
        // code 3.
        switch (Integer.parseInt(voiceMode)) {
            case 1:
                selectedPosition = 2;
                break;
            case 3:
                selectedPosition = 0;
                break;
            case 4:
                selectedPosition = 1;
                break;
            default:
                selectedPosition = 3;
        }
        voiceAdapter.setSelectedPosition(selectedPosition);
        voiceAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    voiceMode = "3";
                    break;
                case 1:
                    voiceMode = "4";
                    break;
                case 2:
                    voiceMode = "1";
                    break;
                case 3:
                    voiceMode = "0";
                    break;
                default:
                    voiceMode = "3";
            }
            restartVoice(voiceMode);
        });
        //配置时间列表
        List<String> alarmTimes = Arrays.asList("15分钟", "30分钟", "60分钟", "90分钟", "关闭定时");
        ArrayAdapter<String> alarmTimeAdapter = new ArrayAdapter<>(context, R.layout.item_alarm_time, alarmTimes);
        llVoiceTime.setAdapter(alarmTimeAdapter);
        // Alarm intent and AlarmManager are created once here; every later set and cancel uses
        // these same objects.
        alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent("alarm.set.time"), 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Positions 0 to 3 set a timer of 15, 30, 60 or 90 minutes; position 4 cancels the pending
        // alarm and sets nothing new.
        llVoiceTime.setOnItemClickListener((adapterView, view, i, l) -> {
            int exitTime;
            switch (i) {
                case 0:
                    exitTime = 15;
                    break;
                case 1:
                    exitTime = 30;
                    break;
                case 2:
                    exitTime = 60;
                    break;
                case 3:
                    exitTime = 90;
                    break;
                case 4:
                    // 关闭定时
                    exitTime = 0;
                    alarmManager.cancel(alarmIntent);
                    Log.d(TAG, "定时结束");
                    break;
                default:
                    exitTime = 0;
            }
            toggleVoiceMenu(false);
            // 关闭定时时只取消，不再设置闹钟
            if (exitTime == 0) {
                return;
            }
            // 以系统开机时长为基准
            long exitMills = SystemClock.elapsedRealtime() + exitTime * 60 * 1000;
            assert alarmManager != null;
            // Minutes become milliseconds since boot, e.g. 30 gives 1,800,000 ms, well inside int
            // range even at 90 (5,400,000). ELAPSED_REALTIME_WAKEUP fires even while the device
            // sleeps, and timeReceiver stops speech when the broadcast arrives.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, exitMills, alarmIntent);
        });
    }

    /**
     * Builds the loader, dialogs, lists and theme, then registers the receiver and applies
     * brightness. Order matters: pageLoader must exist before ReadSettingDialog and the initView
     * listeners use it, and initCategoryList and setupVoicePanel must run before applyThemeMode,
     * which calls both adapters.
     */
    @Override
    protected void initData() {
        super.initData();
        // 判断是否是刘海屏
        if (!SharedPreUtils.getInstance().getBoolean("is_notich_screen", false) && (NotchScreenUtils.hasHuaweiNotch(context)
                || NotchScreenUtils.hasOppoNotch(context) || NotchScreenUtils.hasVivoNotch(context) || NotchScreenUtils.hasMiuiNotch())) {
            // The notch flag is recomputed only while it is still false and one of the vendor
            // checks finds a notch; once stored true it keeps the status bar hidden in
            // showSystemBars and hideSystemBars.
            SharedPreUtils.getInstance().putBoolean("is_notich_screen", NotchScreenUtils.hasNotch(context));
        }
        //初始化屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Shelf icon shows the current shelf state; the add-shelf button swaps it each time it
        // toggles isCollected.
        int addShelfIconId = isCollected ? R.drawable.read_page_discollect : R.drawable.read_page_collect;
        mAddShelfTv.setImageResource(addShelfIconId);

        //获取页面加载器
        pageLoader = mPvPage.getPageLoader(collBook);
        pageLoader.setBookListTag(bookListTag);

        //禁止滑动展示DrawerLayout
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Drawer is locked shut so it opens only from the category button, never by a swipe.
        mDlSlide.setFocusableInTouchMode(false);

        // 初始化阅读设置对话框
        settingDialog = new ReadSettingDialog(this, pageLoader);

        // 初始化目录
        initCategoryList();

        // 初始化语音面板
        setupVoicePanel();
        // Theme is applied once here after both adapters exist, and again in each onResume.
        applyThemeMode();

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The custom alarm.set.time action shares this receiver with battery, minute-tick and
        // connectivity broadcasts; onDestroy unregisters it.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("alarm.set.time");
        registerReceiver(timeReceiver, intentFilter);

        // 设置当前Activity的Brightness
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            // Automatic brightness hands control back to the system value; otherwise the stored
            // reader brightness is set on this activity's window.
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }

        // 隐藏StatusBar
        mPvPage.post(() -> hideSystemBars());
        // Pads and spaces the menus for the status and navigation bars, then loads the slide
        // animations before any menu toggle can use them.
        setupTopPadding();
        setupBottomMenuMargin();
        initAnimations();
        // Speed slider starts at the saved speed, 5 when none was saved.
        int voiceSpeed = SharedPreUtils.getInstance().getInt("voice_speed", 5);
        readVoiceSpeedProgress.setProgress(voiceSpeed);
    }

    /**
     * From API 19, where the status bar can be made transparent, the top menu is padded by its
     * height.
     */
    private void setupTopPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            mAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * In full-screen mode the bottom menu is raised by the navigation bar height so it sits above
     * the bar; otherwise the margin goes back to 0, which matters when onActivityResult switches
     * the mode off.
     */
    private void setupBottomMenuMargin() {
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            p.bottomMargin = ScreenUtils.getNavigationBarHeight();
            mLlBottomMenu.setLayoutParams(p);
        } else {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            p.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(p);
        }
    }

    /**
     * Read from the is_night preference in onPreCreate; the night button changes the preference
     * and calls recreate, so each instance keeps the value it started with.
     */
    private boolean isNightMode;
    /**
     * Full-screen setting as last applied; onActivityResult compares it with the stored setting to
     * decide whether the bottom margin must be redone.
     */
    private boolean navBarInset;

    /**
     * Swaps the night button's label and icon, the menu colors, backgrounds, status bar style and
     * navigation bar color between a night set and a day set, and makes categoryAdapter checkable
     * only at night. Needs categoryAdapter and voiceAdapter already built.
     */
    private void applyThemeMode() {
        if (isNightMode) {
            mTvNightMode.setText(StringUtils.getResourceString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_morning);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            applyTextColors(R.color.bottom_text_base_color, R.color.black);
            ivMessageRight.setTextColor(ContextCompat.getColor(this, R.color.bottom_text_base_color));
            ivMessageRight.setBackgroundResource(R.drawable.bg_read_white_comment);
            StatusBarUtil.setDarkMode(this);
            findViewById(R.id.read_ll_bottom_menu).setBackgroundColor(ContextCompat.getColor(this, R.color.nb_category_font_night));
            findViewById(R.id.ll_side_category).setBackgroundResource(R.color.nb_category_font_night);
            ((TextView) findViewById(R.id.tv_category_title)).setTextColor(ContextCompat.getColor(this, R.color.nb_read_font_night));
            categoryAdapter.setCheckable(true);
            SystemBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.black));

        } else {
            mTvNightMode.setText(StringUtils.getResourceString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_night);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            applyTextColors(R.color.wordcolor, R.color.white);
            ivMessageRight.setTextColor(ContextCompat.getColor(this, R.color.white));
            ivMessageRight.setBackgroundResource(R.drawable.bg_read_pink_comment);
            StatusBarUtil.setLightMode(this);
            findViewById(R.id.read_ll_bottom_menu).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.ll_side_category).setBackgroundResource(R.drawable.theme_leather_bg);
            ((TextView) findViewById(R.id.tv_category_title)).setTextColor(ContextCompat.getColor(this, R.color.wordcolor));
            categoryAdapter.setCheckable(false);
            // Day mode restores a saved navigation bar color; 0 is taken to mean nothing was
            // saved, and gray is used instead.
            int originalNavBarColor = SharedPreUtils.getInstance().getInt("original_nav_bar_color", 0);
            if (originalNavBarColor != 0) {
                SystemBarUtils.setNavigationBarColor(this, originalNavBarColor);
            } else {
                SystemBarUtils.setNavigationBarColor(this, getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * One text color goes to every menu and voice panel label and one background to the toolbars,
     * top menu and voice panels; voiceAdapter gets the mode flag so its items follow it.
     */
    private void applyTextColors(int textColorResId, int backgroundColorResId) {
        int textColor = ContextCompat.getColor(this, textColorResId);
        mTvPreChapter.setTextColor(textColor);
        mTvNextChapter.setTextColor(textColor);
        mTvNightMode.setTextColor(textColor);
        mTvCategory.setTextColor(textColor);
        mTvSetting.setTextColor(textColor);
        tvComment.setTextColor(textColor);
        ((TextView) findViewById(R.id.read_slow)).setTextColor(textColor);
        ((TextView) findViewById(R.id.read_quick)).setTextColor(textColor);
        ((TextView) findViewById(R.id.read_alarm_exit_time)).setTextColor(textColor);
        ((TextView) findViewById(R.id.read_voice_wifi)).setTextColor(textColor);
        ((TextView) findViewById(R.id.read_exit_voice)).setTextColor(textColor);
        int backgroundColor = ContextCompat.getColor(this, backgroundColorResId);
        findViewById(R.id.toolbar_read).setBackgroundColor(backgroundColor);
        findViewById(R.id.toolbar_detail).setBackgroundColor(backgroundColor);
        findViewById(R.id.read_abl_top_menu).setBackgroundColor(backgroundColor);
        readBottomVoice.setBackgroundColor(backgroundColor);
        bottomVoiceTime.setBackgroundColor(backgroundColor);
        voiceAdapter.setNightMode(isNightMode);
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(categoryAdapter);
    }

    /**
     * The registered flag stops a second registration across onStart calls; the observer is still
     * unregistered first, then set to watch brightness mode, level and the auto-adjust value. Any
     * error is logged and swallowed so a settings failure does not stop the screen.
     */
    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver != null && !brightnessObserverRegistered) {
                ContentResolver contentResolver = getContentResolver();
                contentResolver.unregisterContentObserver(brightnessObserver);
                contentResolver.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                contentResolver.registerContentObserver(brightnessUri, false, brightnessObserver);
                contentResolver.registerContentObserver(autoBrightnessAdjUri, false, brightnessObserver);
                brightnessObserverRegistered = true;
            }
        } catch (Throwable th) {
            LogUtils.error(TAG, "register mBrightObserver error! " + th);
        }
    }

    /**
     * Unregisters only when registered and clears the flag so the next onStart registers again;
     * errors are logged and ignored.
     */
    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null && brightnessObserverRegistered) {
                getContentResolver().unregisterContentObserver(brightnessObserver);
                brightnessObserverRegistered = false;
            }
        } catch (Throwable th) {
            Log.e(TAG, "unregister BrightnessObserver error! " + th);
        }
    }

    /**
     * Connects the loader's callbacks to the seek bar, category list and recommend layout, then
     * sets the listeners for both sliders, page touches, the category list and the menu buttons.
     * Relies on pageLoader and settingDialog from initData.
     */
    @Override
    protected void initView() {
        super.initView();
        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                categoryAdapter.setSelectedPosition(pos);
                // Leaving a chapter while recommendations show refreshes the page, gives the
                // loader a snapshot of the recommend layout, then hides the layout.
                if (mReadRecommend != null && mReadRecommend.getVisibility() == View.VISIBLE) {
                    updateRecommendBackground(true);
                    mReadRecommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestChapters(List<TxtChapter> chapters) {
                // The first requested chapter must carry auth "1", compared ignoring case;
                // otherwise the reader shows an upgrade toast and closes. A null or empty request
                // closes the reader too. Accepted chapters are downloaded, the category selection
                // is moved through message 1, and the page tip and pay panel are hidden.
                if (chapters != null && chapters.size() > 0) {
                    if (chapters.get(0).getAuth() == null || !"1".equalsIgnoreCase(chapters.get(0).getAuth())) {
                        ToastUtil.showToast("请升级到最新版本");
                        finish();
                        return;
                    }
                    presenter.downloadChapters(bookId, chapters);
                    // 更新目录选中位置
                    handler.sendEmptyMessage(1);
                    mTvPageTip.setVisibility(View.GONE);
                    mNoAuthView.setVisibility(View.GONE);
                    // 开启自动购买或刚解锁时，将第一章标记为已购买
                    if (autoBuy == FLAG_ENABLED) {
                        chapters.get(0).setIsBuy(1);
                    } else {
                        // justUnlocked works once: it is cleared as soon as it marks a chapter, so
                        // only the first request after a purchase is marked this way when auto-buy
                        // is off.
                        if (justUnlocked) {
                            chapters.get(0).setIsBuy(1);
                            justUnlocked = false;
                        }
                    }

                } else {
                    finish();
                }
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
                for (TxtChapter chapter : chapters) {
                    chapter.setTitle(chapter.getTitle());
                }
                // Lists of 100 chapters or fewer lose their vertical scroll bar; longer ones keep
                // it.
                if (mLvCategory != null && chapters.size() <= 100) {
                    mLvCategory.setVerticalScrollBarEnabled(false);
                }
                categoryAdapter.refreshItems(chapters);

            }

            @Override
            public void onPageCountChange(int totalPages) {
                // Seek bar counts pages from 0, e.g. 12 pages give 0 to 11; a page count of 0
                // clamps the maximum to 0 instead of -1.
                mSbChapterProgress.setMax(Math.max(0, totalPages - 1));
                mSbChapterProgress.setProgress(0);
                // 加载中或出错时不允许拖动进度条
                if (pageLoader.getPageStatus() == 1 || pageLoader.getPageStatus() == 3) {
                    mSbChapterProgress.setEnabled(false);
                } else {
                    mSbChapterProgress.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(int pos) {
                if (mReadRecommend != null && mReadRecommend.getVisibility() == View.VISIBLE) {
                    updateRecommendBackground(true);
                    mReadRecommend.setVisibility(View.GONE);
                }
                // Progress is set later on the seek bar's own queue; the null check guards the
                // case where the field is empty when that runs.
                mSbChapterProgress.post(() -> {
                    if (mSbChapterProgress != null) {
                        mSbChapterProgress.setProgress(pos);
                    }
                });
            }
        });

        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    // Adds 1 to both ends to show 1-based numbers, e.g. progress 0 with maximum 11
                    // reads 1/12; the tip appears only while the bottom menu is open.
                    String tip = (progress + 1) + "/" + (mSbChapterProgress.getMax() + 1);
                    mTvPageTip.setText(tip);
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps only when the user lets go on a different page than the loader's current
                // one, then hides the tip.
                int pagePos = mSbChapterProgress.getProgress();
                if (pagePos != pageLoader.getPagePos()) {
                    pageLoader.skipToPage(pagePos);
                }
                mTvPageTip.setVisibility(View.GONE);
            }
        });

        // 调节朗读语速
        readVoiceSpeedProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Speed is the slider position as a string. Speech restarts from charOffset in the
                // current segment so the new speed applies at once, and the value is saved as next
                // launch's starting speed. chapterTexts must already hold segments, so this relies
                // on speech having started.
                String speed = String.valueOf(seekBar.getProgress());
                String readText = chapterTexts[segmentIndex].substring(charOffset);
                VoiceUtils.setSpeedAndSpeak(context, synthesizer, speed, readText);
                SharedPreUtils.getInstance().putInt("voice_speed", seekBar.getProgress());
            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // 两次触摸间隔不超过限定值时计入阅读时长
                touchTime = System.currentTimeMillis();
                // Gap is cut to whole seconds before it is added, e.g. 90.7 s adds 90,000 ms while
                // 130 s adds nothing; either way the next gap is measured from this touch.
                long duration = (touchTime - readStartTime) / 1000;
                if (duration > READ_TIME_LIMIT_SECONDS) {
                    readStartTime = touchTime;
                } else {
                    readDuration += duration * 1000;
                    readStartTime = touchTime;
                }
                // Returns false when this touch only closed the top menu or the setting dialog,
                // true when nothing was open.
                return !dismissMenus();
            }

            @Override
            public void center() {
                // A center tap does nothing on the recommend page; while speech plays it toggles
                // the voice panel instead of the main menus.
                if (!pageLoader.isRecommendPage()) {
                    if (!voicePlaying) {
                        toggleMenu(true);
                    } else {
                        toggleVoiceMenu(false);
                    }
                }
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {

            }

            @Override
            public void cancel() {

            }
        });

        // With a reversed list, position p stands for chapter totalSize - p - 1, e.g. 50 chapters
        // and p = 0 opens chapter 49.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            int totalSize = pageLoader.getChapterCategory().size();
            mDlSlide.closeDrawer(Gravity.START);
            if (isReversed) {
                pageLoader.skipToChapter(totalSize - position - 1);
            } else {
                pageLoader.skipToChapter(position);
            }
        });

        // In day mode the drawer takes the page style's background. When the list has items it
        // scrolls to the current chapter, mirrored if reversed, with a matching order icon; then
        // the menus close and the drawer opens.
        mTvCategory.setOnClickListener(v -> {
            if (!isNightMode) {
                findViewById(R.id.ll_side_category).
                        setBackgroundResource(pageLoader.getPageStyle().getBgColor());
            }

            if (categoryAdapter.getCount() > 0) {
                int totalSize = pageLoader.getChapterCategory().size();
                if (isReversed) {
                    ivCategoryOrder.setImageResource(R.drawable.iv_listup);
                    mLvCategory.setSelection(totalSize - pageLoader.getChapterPos() - 1);
                } else {
                    ivCategoryOrder.setImageResource(R.drawable.iv_listdown);
                    mLvCategory.setSelection(pageLoader.getChapterPos());
                }
            }
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.START);
        });

        // Flips is_night and, above API 22, AppCompat's default night mode, then recreates the
        // activity so onPreCreate and applyThemeMode start from the new value.
        mTvNightMode.setOnClickListener(v -> {
            boolean isNight = SharedPreUtils.getInstance().getBoolean("is_night", false);
            if (isNight) {
                SharedPreUtils.getInstance().putBoolean("is_night", false);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO);
                }
            } else {
                SharedPreUtils.getInstance().putBoolean("is_night", true);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES);
                }
            }
            recreate();
        });

        // Closing the setting dialog hides the system bars again.
        settingDialog.setOnDismissListener(dialog -> hideSystemBars());

    }

    /**
     * Sticky EventBus subscriber on the main thread, so it also receives the latest sticky message
     * posted before registration. 1000 and 2001 mark the popup paid, hide the panel, redraw the
     * page and reload balances; 3004 closes; 4004 reloads recommendations; 4005 hides them; 6003
     * buys payPopup's chapter as free; 7005 shows the popup it carries; 7006 hides the panel. Only
     * 1000, 4004 and 4005 remove their sticky event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage == null) {
            return;
        }
        switch (eventBusMessage.getMsgId()) {
            case 1000:
                if (payPopup != null) {
                    payPopup.setStatus(1);
                    mChargeTv.setVisibility(View.GONE);
                    // Passing null takes the hide branch of showPayPopup.
                    showPayPopup(null);
                    if (pageLoader != null) {
                        pageLoader.refreshPage(false);
                    }
                }
                presenter.loadAccountInfo();
                EventBus.getDefault().removeStickyEvent(eventBusMessage);
                break;
            case 2001:
                if (payPopup != null) {
                    payPopup.setStatus(1);
                    mChargeTv.setVisibility(View.GONE);
                    showPayPopup(null);
                    if (pageLoader != null) {
                        pageLoader.refreshPage(false);
                    }
                }
                presenter.loadAccountInfo();
                break;
            case 3004:
                finish();
                break;
            case 4004:
                presenter.updateRecommend(false, bookId);
                EventBus.getDefault().removeStickyEvent(eventBusMessage);
                break;
            case 4005:
                if (mReadRecommend != null) {
                    updateRecommendBackground(false);
                    mReadRecommend.setVisibility(View.GONE);
                }
                EventBus.getDefault().removeStickyEvent(eventBusMessage);
                break;
            case 6003:
                buyChapter(payPopup, "free");
                break;
            case 7005:
                payPopup = (BookChapterDetailEntityForPayPopup) eventBusMessage.getData();
                if (payPopup != null) {
                    showPayPopup(payPopup);
                }
                break;
            case 7006:
                showPayPopup(null);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the page, then gives the loader a bitmap of the recommend layout when show is true,
     * or null to clear it.
     */
    private void updateRecommendBackground(boolean show) {
        pageLoader.refreshPage(false);
        Bitmap bg = show && mReadRecommend != null ? BitmapUtil.viewToBitmap(mReadRecommend) : null;
        pageLoader.setRecommendBitmap(bg);
    }

    /**
     * Single handler for the annotated buttons, picked by view id; share builds a web share of the
     * book from its id, cover, title and short intro.
     */
    @OnClick({R.id.tv_share, R.id.tv_voice, R.id.read_tv_comments, R.id.read_tv_setting,
            R.id.tv_read_add_shelf, R.id.iv_back_book_detail, R.id.lin_to_ad, R.id.read_alarm_exit_time,
            R.id.read_exit_voice, R.id.iv_category_order, R.id.ll_to_pay, R.id.read_tv_next_chapter,
            R.id.read_tv_pre_chapter})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share: {
                UMImage thumb = new UMImage(ReadActivity.this, collBook.getCover());
                UMWeb web = new UMWeb("http://share.example/newDetails.html?bid=" + collBook.get_id());
                web.setTitle(collBook.getTitle());//标题
                web.setThumb(thumb);
                web.setDescription(collBook.getShortIntro());
                ShareUtils.shareWeb(ReadActivity.this, web);
                break;
            }
            case R.id.lin_to_ad: {
                // Location permissions are requested first; only when the granted callback runs
                // does it log the next watch number (today's count plus 1) as an analytics event
                // and open TTRewardVideoActivity.
                String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                PermissionsUtils.requestPermissions(ReadActivity.this, () -> {
                    int watchAdCount = SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0) + 1;
                    String countEvent = String.format("第%s次点击", watchAdCount);
                    MobclickAgent.onEvent(context, "toutiao_video_detail_info_per_click", countEvent);
                    Intent intent = new Intent(context, TTRewardVideoActivity.class);
                    context.startActivity(intent);
                }, perms);

                break;
            }
            case R.id.iv_back_book_detail: {
                Intent intent = new Intent(context, BookDetailsActivity.class);
                intent.putExtra("book_id", bookId);
                startActivity(intent);
                break;
            }
            case R.id.iv_category_order:
                reverseCategoryOrder();
                break;
            // Status 0 or no popup opens recharge for this book; status 1 buys the whole book or
            // the single chapter in cost mode.
            case R.id.ll_to_pay:
                if (payPopup != null && payPopup.getStatus() == 0) {
                    launchActivityWithExtra(RechargeActivity.class, "book_id", bookId);
                } else if (payPopup != null && payPopup.getStatus() == 1) {
                    if (payPopup.getBuyOnce()) {
                        buyWholeBook(payPopup.getBookId());
                    } else {
                        buyChapter(payPopup, "cost");
                    }
                } else {
                    launchActivityWithExtra(RechargeActivity.class, "book_id", bookId);
                }
                break;
            // Toggles shelf state: updateCollection gets true when removing and false when adding,
            // and the icon swaps to match.
            case R.id.tv_read_add_shelf: {
                int image;
                if (isCollected) {
                    image = R.drawable.read_page_collect;
                    presenter.updateCollection(bookId, true);
                    isCollected = false;
                } else {
                    image = R.drawable.read_page_discollect;
                    presenter.updateCollection(bookId, false);
                    isCollected = true;
                }
                mAddShelfTv.setImageResource(image);
                break;
            }
            case R.id.read_tv_comments:
                toggleMenu(true);
                commentDialog = new ReadCommentDialog(context, bookId);
                commentDialog.show();
                break;
            case R.id.read_tv_setting:
                // Menus close without hiding the system bars here; the dialog's dismiss listener
                // hides them later.
                toggleMenu(false);
                settingDialog.show();
                break;
            case R.id.read_tv_pre_chapter:
                // 跳转前一章
                if (pageLoader.skipPreChapter()) {
                    // Category highlight moves only when the loader reports the skip succeeded.
                    categoryAdapter.setSelectedPosition(pageLoader.getChapterPos());
                }
                break;
            case R.id.read_tv_next_chapter:
                if (pageLoader.skipNextChapter()) {
                    categoryAdapter.setSelectedPosition(pageLoader.getChapterPos());
                }
                break;
            case R.id.tv_voice:
                MobclickAgent.onEvent(context, "read_voice_click", bookId);
                startVoice();
                break;
            case R.id.read_alarm_exit_time:
                //底部时间列表
                toggleVoiceMenu(true);
                break;
            // Stops speech, clears both playing flags, closes the voice panel and cancels any
            // pending sleep timer.
            case R.id.read_exit_voice:
                VoiceUtils.stop(synthesizer);
                voicePlaying = false;
                toggleVoiceMenu(false);
                pageLoader.setVoicePlaying(false);

                //取消定时退出
                if (alarmManager != null) {
                    alarmManager.cancel(alarmIntent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refused while the pay panel is visible. The first call only shows a loading dialog and
     * creates the synthesizer with the handler; handler case 0 later loads the segments, starts
     * speaking and closes that dialog. Later calls take the current page's segments, reset the
     * position counters and speak at once.
     */
    private void startVoice() {
        if (mNoAuthView.getVisibility() != View.VISIBLE) {
            if (firstVoiceStart) {
                // 弹出loading，等待语音合成器就绪
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                synthesizer = VoiceUtils.createSynthesizer(context, handler);
                firstVoiceStart = false;
            } else {
                // 初始化数据
                chapterTexts = pageLoader.getVoiceSegments();
                totalLength = pageLoader.getVoiceTextLength();
                segmentIndex = 0;
                currentOffset = 0;
                consumedLength = 0;
                restartVoice(voiceMode);
                voicePlaying = true;
                toggleVoiceMenu(false);
            }
            pageLoader.setVoicePlaying(true);
            dismissMenus();
        } else {
            ToastUtil.showToast("需要先购买章节哦");
        }
    }

    /**
     * Saves the speaker code, stops any speech and speaks again from charOffset in the current
     * segment. A type 1 network uses setSpeakerAndSpeak, any other type loadModelAndSpeak. Needs
     * chapterTexts loaded and segmentIndex inside it.
     */
    private void restartVoice(String mode) {
        SharedPreUtils.getInstance().putString("voice_mode", mode);
        String readText = chapterTexts[segmentIndex].substring(charOffset);
        VoiceUtils.stop(synthesizer);
        if (NetWorkUtils.getNetworkType() == 1) {
            VoiceUtils.setSpeakerAndSpeak(synthesizer, mode, readText);
        } else {
            VoiceUtils.loadModelAndSpeak(context, mode, synthesizer, readText);
        }
    }

    /**
     * Reverses a copy of the adapter's items, flips isReversed and moves the highlight to the
     * mirrored current chapter, e.g. 50 chapters with chapter 10 open gives highlight 39; the list
     * then scrolls back to the top.
     */
    private void reverseCategoryOrder() {
        List<TxtChapter> cacheChapters = new ArrayList<>(categoryAdapter.getItems());
        Collections.reverse(cacheChapters);
        categoryAdapter.refreshItems(cacheChapters);
        isReversed = !isReversed;
        int totalSize = pageLoader.getChapterCategory().size();
        if (isReversed) {
            ivCategoryOrder.setImageResource(R.drawable.iv_listup);
            categoryAdapter.setSelectedPosition(totalSize - pageLoader.getChapterPos() - 1);
        } else {
            ivCategoryOrder.setImageResource(R.drawable.iv_listdown);
            categoryAdapter.setSelectedPosition(pageLoader.getChapterPos());
        }
        mLvCategory.setSelection(0);
    }

    /**
     * 隐藏菜单或设置对话框
     * @return true dismiss menu or setting dialog
     */
    private boolean dismissMenus() {
        // The page view status is set to false and the bars hidden on every call, before anything
        // is checked; the top menu is closed in preference to the setting dialog, and only one of
        // them per call.
        mPvPage.setStatus(false);
        hideSystemBars();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;

        }

        if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * 切换上下菜单的显示
     * @param hideStatusBar 隐藏菜单时是否同时隐藏系统栏
     */
    private void toggleMenu(boolean hideStatusBar) {
        // The top menu's visibility stands for both menus. Hiding runs the slide-out animations,
        // then hides both menus and the page tip, and hides the system bars only when asked;
        // showing makes them visible before animating and always shows the bars.
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(slideTopOut);
            mLlBottomMenu.startAnimation(slideBottomOut);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
            if (hideStatusBar) {
                hideSystemBars();
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(slideTopIn);
            mLlBottomMenu.startAnimation(slideBottomIn);
            showSystemBars();
        }
    }

    // true 显示定时列表；false 切换语音面板
    private void toggleVoiceMenu(boolean exitConfig) {
        // Opening the timer list always slides the voice panel away; closing first closes the
        // timer list if it is open, otherwise toggles the voice panel.
        if (exitConfig) {
            bottomVoiceTime.startAnimation(slideBottomIn);
            bottomVoiceTime.setVisibility(View.VISIBLE);
            readBottomVoice.startAnimation(slideBottomOut);
            readBottomVoice.setVisibility(View.GONE);
        } else {
            if (bottomVoiceTime.getVisibility() == View.VISIBLE) {
                bottomVoiceTime.startAnimation(slideBottomOut);
                bottomVoiceTime.setVisibility(View.GONE);
            } else {
                if (readBottomVoice.getVisibility() == View.VISIBLE) {
                    readBottomVoice.startAnimation(slideBottomOut);
                    readBottomVoice.setVisibility(View.GONE);
                } else {
                    readBottomVoice.startAnimation(slideBottomIn);
                    readBottomVoice.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * The null check turns repeat calls into no-ops; both outgoing animations are shortened to 200
     * ms.
     */
    private void initAnimations() {
        if (slideTopIn != null)
            return;
        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterBrightnessObserver in onStop, so system brightness changes are
        // followed only while the screen is visible.
        registerBrightnessObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read timer restarts here so time spent away from the screen is not counted as reading.
        readStartTime = System.currentTimeMillis();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Night mode goes to the loader and the menus on every resume, and any open menu is
        // closed.
        pageLoader.setNightMode(isNightMode);
        applyThemeMode();
        dismissMenus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The accumulated read time is handed to the presenter on every pause. resetReadTime may
        // later overwrite it.
        presenter.uploadReadTime(readDuration);
        // Screen-on flag is dropped and the reading position saved on every pause.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pageLoader.saveRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    @Override
    protected void onDestroy() {
        // Event 2005 is posted before any teardown runs.
        EventBus.getDefault().post(new EventBusMessage(2005));
        super.onDestroy();
        unregisterReceiver(timeReceiver);
        // Messages 1 to 4 are removed because they dereference pageLoader, which is nulled just
        // below.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        // Book is closed before pageLoader is set to null, so the loader still exists for the
        // close.
        pageLoader.closeBook();
        pageLoader = null;
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
        // Synthesizer stays null until speech is first started, hence the check.
        if (synthesizer != null) {
            synthesizer.release();
        }
    }

    /**
     * With volume page turning on, both volume keys are consumed on key down so the system volume
     * stays put; the page turn itself happens in onKeyUp, once per press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume up goes back one page and volume down forward one; with the setting off the keys go
     * to the system.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    pageLoader.skipToPrePage();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    pageLoader.skipToNextPage();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Both bars are hidden on any result; for the setting screen the bottom margin is redone only
     * when full-screen changed, and the navigation bar comes back when full-screen is off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SystemBarUtils.hideStatusBar(this);
        SystemBarUtils.hideNavBar(this);
        if (requestCode == REQUEST_CODE_READ_SETTING) {
            boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
            if (navBarInset != fullScreen) {
                navBarInset = fullScreen;
                setupBottomMenuMargin();
            }
            if (!navBarInset) {
                SystemBarUtils.showNavBar(this);
            }
        }
    }

    /**
     * Buys the whole book after checking the id is neither null nor empty. On bus code 0 with
     * status 1 it stores the new balances, posts event 1002 with the book id, forces the loader to
     * reload and redraw, hides the pay panel and marks every stored pay row of the book bought.
     * Other outcomes end in a toast.
     */
    private void buyWholeBook(String wholeBookId) {
        if (wholeBookId != null && wholeBookId.length() > 0) {
            RetrofitHelper.getPayService().getBookBuyInfo(wholeBookId).subscribeOn(Schedulers.io())
                    .map(new RetrofitHelper.HttpResultFunc()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<BookWholeBuyEntity.DataBean>() {
                        @Override
                        public void onSuccess(BookWholeBuyEntity.DataBean bean) {
                            // Response arrives later on the main thread; if the activity is
                            // destroyed by then the result is dropped.
                            if (ReadActivity.this.isDestroyed()) {
                                return;
                            }
                            if (bean != null && "0".equals(bean.getBusCode())) {
                                if (bean.getStatus() == 1) {
                                    SharedPreUtils.getInstance().putInt("remain_coin", bean.getCoin());
                                    SharedPreUtils.getInstance().putInt("remain_coupon", bean.getCoupon());
                                    EventBus.getDefault().post(new EventBusMessage(1002, wholeBookId));
                                    if (pageLoader != null) {
                                        pageLoader.saveRecord();
                                        // Cache is invalidated and a reload forced so bought text
                                        // replaces the locked page; the record is saved first so
                                        // the position survives.
                                        pageLoader.setCacheValid(false);
                                        pageLoader.setForceReload(true);
                                        pageLoader.setPurchased(true);
                                        pageLoader.refreshPage(false);
                                    }
                                    ToastUtil.showToast(getString(R.string.unlock_success));
                                    if (mNoAuthView != null) {
                                        mNoAuthView.setVisibility(View.GONE);
                                    }
                                    // 整本已购买，标记所有收费章节
                                    List<BookChapterDetailEntityForPayPopup> chapters =
                                            BookRepository.getInstance().queryPayPopupDetailsByBookId(wholeBookId);
                                    // Each stored pay row of the book is marked bought and written
                                    // back one by one.
                                    if (chapters != null && chapters.size() > 0) {
                                        for (int i = 0; i < chapters.size(); i++) {
                                            BookChapterDetailEntityForPayPopup chapter = chapters.get(i);
                                            chapter.setIsBuy(1);
                                            BookRepository.getInstance().savePayPopupDetail(chapter);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast("购买失败，余额不足");
                                }
                            } else if (bean != null) {
                                ToastUtil.showToast(bean.getBusMsg());
                                // Codes 5001 and 1008 also clear the novel cache and set the
                                // clear_cache_flag_from_1940 preference.
                                if ("5001".equals(bean.getBusCode()) || "1008".equals(bean.getBusCode())) {
                                    NovelCacheClearUtils.clearNovelCache();
                                    SharedPreUtils.getInstance().putBoolean("clear_cache_flag_from_1940", true);
                                }
                            } else {
                                ToastUtil.showToast(getString(R.string.pay_fail_buscode));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast("书籍购买错误");
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }
                    });
        } else {
            ToastUtil.showToast("书籍ID错误");
        }
    }

    /**
     * buyType is "cost" from the pay button or "free" from event 6003. On bus code 0 it redraws
     * the loader as buyWholeBook does, marks and saves the popup as bought, sets justUnlocked,
     * turns on auto-buy when the checkbox is ticked, records a free unlock, and stores and shows
     * the new balances; other codes show the server message.
     */
    private void buyChapter(BookChapterDetailEntityForPayPopup chapterPopup, String buyType) {
        RetrofitHelper.getPayService().buyChapter(bookId, chapterPopup.getChapterId(), buyType)
                .map(new RetrofitHelper.HttpResultFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BookChapterBuyEntity>(this, TAG, true) {
                    @Override
                    public void onSuccess(BookChapterBuyEntity entity) {
                        if (ReadActivity.this.isDestroyed()) {
                            return;
                        }
                        // The base subscriber runs only after the destroy check, so nothing
                        // reaches it once the activity is gone.
                        super.onSuccess(entity);
                        if ("0".equals(entity.getBusCode())) {
                            if (pageLoader != null) {
                                pageLoader.saveRecord();
                                pageLoader.setCacheValid(false);
                                pageLoader.setForceReload(true);
                                pageLoader.setPurchased(true);
                                pageLoader.refreshPage(false);
                            }
                            ToastUtil.showToast(getString(R.string.unlock_success));
                            if (mNoAuthView != null) {
                                mNoAuthView.setVisibility(View.GONE);
                            }
                            chapterPopup.setIsBuy(1);
                            BookRepository.getInstance().savePayPopupDetail(chapterPopup);
                            // Lets the next requestChapters mark its first chapter bought even
                            // when auto-buy is off.
                            justUnlocked = true;
                            if (mAutoSubscribeCb.isChecked()) {
                                presenter.enableAutoBuy();
                            }
                            // 看视频免费解锁
                            if ("free".equals(buyType)) {
                                // A free unlock counts as one ad watch for today and stores the
                                // chapter's order and the book id in preferences.
                                onFreeChaptersUnlocked();
                                SharedPreUtils.getInstance().putInt("tt_video_free_chapter_begin_order", chapterPopup.getOrder());
                                SharedPreUtils.getInstance().putString("tt_video_free_chapter_bookid", bookId);
                            }
                            SharedPreUtils.getInstance().putInt("remain_coin", entity.getCoin());
                            SharedPreUtils.getInstance().putInt("remain_coupon", entity.getCoupon());
                            if (mCoinTv != null && mCouponsTv != null) {
                                mCoinTv.setText(String.valueOf(entity.getCoin()));
                                mCouponsTv.setText(String.valueOf(entity.getCoupon()));
                            }
                        } else {
                            ToastUtil.showToast(entity.getBusMsg());
                            if ("5001".equals(entity.getBusCode())) {
                                NovelCacheClearUtils.clearNovelCache();
                                SharedPreUtils.getInstance().putBoolean("clear_cache_flag_from_1940", true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure shows the base subscriber's handling and then a payment
                        // failure toast.
                        super.onError(e);
                        ToastUtil.showToast(getString(R.string.pay_fail_network));
                    }
                });
    }

    /**
     * Replaces the gathered duration with the presenter's value; the next touches add to it from
     * there.
     */
    @Override
    public void resetReadTime(long readDuration) {
        this.readDuration = readDuration;
    }

    /**
     * Fills the balance labels only when both views are bound.
     */
    @Override
    public void showAccountInfo(int coin, int coupon) {
        if (mCoinTv != null && mCouponsTv != null) {
            mCoinTv.setText(String.format("%s", coin));
            mCouponsTv.setText(String.format("%s", coupon));
        }
    }

    /**
     * Presenter's value replaces the one read from preferences in onPreCreate; requestChapters
     * reads it.
     */
    @Override
    public void showAutoBuy(int autoBuy) {
        this.autoBuy = autoBuy;
    }

    /**
     * A positive count fills the badge; zero or less hides it.
     */
    @Override
    public void showCommentNum(int count) {
        if (ivMessageRight != null) {
            if (count > 0) {
                ivMessageRight.setText(String.format("%s", count));
            } else {
                ivMessageRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recommendations are shown only while the loader is on its recommend page; a null list gives
     * a toast instead.
     */
    @Override
    public void showRecommendBooks(int type, List<BookItemBean> books) {
        if (pageLoader.isRecommendPage()) {
            if (books != null) {
                mReadRecommend.showRecommendations(type, books);
                mReadRecommend.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToast("暂无推荐");
            }
        }
    }

    /**
     * The page view status is set to true and the navigation bar shown; on notch screens the
     * status bar stays hidden.
     */
    private void showSystemBars() {
        mPvPage.setStatus(true);
        SystemBarUtils.showNavBar(this);
        // 刘海屏不显示状态栏
        if (SharedPreUtils.getInstance().getBoolean("is_notich_screen", false)) {
            return;
        }
        SystemBarUtils.showStatusBar(this);
    }

    /**
     * Mirror of showSystemBars: the navigation bar is always hidden, the status bar only on
     * screens without a notch.
     */
    private void hideSystemBars() {
        SystemBarUtils.hideNavBar(this);
        if (SharedPreUtils.getInstance().getBoolean("is_notich_screen", false)) {
            return;
        }
        SystemBarUtils.hideStatusBar(this);
    }

    /**
     * Calls the superclass back handling directly, so the shelf dialog logic in onBackPressed does
     * not run a second time.
     */
    private void exitReader() {
        if (addToShelfDialog != null && addToShelfDialog.isShowing()) {
            addToShelfDialog.dismiss();
        }
        super.onBackPressed();
    }

    private Animation slideTopIn;
    private Animation slideTopOut;
    private Animation slideBottomIn;
    private ReadSettingDialog settingDialog;
    private PageLoader pageLoader;

    /**
     * Permission results go to PermissionsUtils, which runs the callback given to
     * requestPermissions in the ad click.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsUtils.onRequestPermissionsResult(ReadActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // 今天是否还能看广告免费解锁，跨天时重置计数
    private boolean isAdAvailableToday() {
        // Cap is 5 watches a day. A recorded day earlier than today resets the count to 0; a
        // stored day of 0 means no watch yet and resets nothing. E.g. count 5, last day 100: today
        // 101 resets and returns true, today 100 returns false; count 3 returns true either way.
        int watchCount = SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0);
        int lastWatchDay = SharedPreUtils.getInstance().getInt("last_watch_ad_day", 0);
        int today = DateUtils.getDayCount(System.currentTimeMillis());
        if (watchCount >= 5) {
            if (today > lastWatchDay && lastWatchDay != 0) {
                SharedPreUtils.getInstance().putInt("watch_ad_count_today", 0);
                return true;
            }
            return false;
        }
        if (today > lastWatchDay && lastWatchDay != 0) {
            SharedPreUtils.getInstance().putInt("watch_ad_count_today", 0);
        }
        return true;
    }

    /**
     * Stores today as the last watch day and adds one to today's count, so isAdAvailableToday
     * blocks after five; the chapter list is then fetched again through the presenter.
     */
    private void onFreeChaptersUnlocked() {
        int today = DateUtils.getDayCount(System.currentTimeMillis());
        SharedPreUtils.getInstance().putInt("last_watch_ad_day", today);
        int watchCount = SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0) + 1;
        SharedPreUtils.getInstance().putInt("watch_ad_count_today", watchCount);
        ToastUtil.showToast("小主，可以免费阅读连续3章");
        if (presenter != null) {
            presenter.loadChapterList(bookId);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    // 电量、时间、网络及定时广播接收者
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action. Battery and minute-tick broadcasts update the loader's
            // status line; a connectivity change restarts speech; the alarm broadcast stops speech
            // and closes the voice panel.
            if (Objects.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                // 获取当前电量
                int level = intent.getIntExtra("level", 0);
                // Level extra falls back to 0 when absent.
                pageLoader.updateBattery(level);
            } else if (Objects.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
                // 监听分钟的变化
                pageLoader.updateTime();
            } else if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {   // 监听网络
                // Only moves into or out of type 1 count, e.g. type 1 to type 2 restarts speech,
                // type 2 to type 3 does not; speech restarts only if it is playing.
                boolean wifiToOthers = (networkType == 1 && NetWorkUtils.getNetworkType() != 1);
                boolean othersToWifi = (networkType != 1 && NetWorkUtils.getNetworkType() == 1);
                boolean networkChanged = wifiToOthers || othersToWifi;
                networkType = NetWorkUtils.getNetworkType();
                if (networkChanged && synthesizer != null && voicePlaying) {
                    restartVoice(voiceMode);
                }
            } else if (Objects.equals(intent.getAction(), "alarm.set.time")) {
                // The alarm is cancelled and speech stopped only when the timer list was set up,
                // which happens in initData.
                if (alarmManager != null) {
                    alarmManager.cancel(alarmIntent);
                    Log.d(TAG, "定时结束");
                    VoiceUtils.stop(synthesizer);
                    voicePlaying = false;
                    if (readBottomVoice.getVisibility() == View.VISIBLE) {
                        readBottomVoice.startAnimation(slideBottomOut);
                        readBottomVoice.setVisibility(View.GONE);
                    }
                    pageLoader.setVoicePlaying(false);
                }
            }
        }
    };

    /**
     * Created without a looper during construction on the main thread, so every case runs on the
     * main looper. It is passed to createSynthesizer, and cases 0 and 3 to 5 drive speech while 1
     * and 2 serve the page.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Loads the current page's segments and text length, starts speaking, opens the
                // voice panel and closes the loading dialog from startVoice; a null loader ends
                // with an error toast.
                case 0:
                    if (pageLoader != null) {
                        // 必须在loading窗口取消前获取分页数据
                        chapterTexts = pageLoader.getVoiceSegments();
                        totalLength = pageLoader.getVoiceTextLength();
                        restartVoice(voiceMode);
                        voicePlaying = true;
                        toggleVoiceMenu(false);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        ToastUtil.showToast("加载出错");
                    }
                    break;
                // 设置目录列表选中的章节
                case 1:
                    // Selection uses the plain chapter index and does not mirror it for a reversed
                    // list.
                    mLvCategory.setSelection(pageLoader.getChapterPos());
                    break;
                case 2:
                    // Posted by onChapterLoaded when the page was waiting, so the chapter opens
                    // from the handler queue.
                    pageLoader.openChapter();
                    break;
                // 一段读完，继续下一段或下一页
                case 3:
                    // While segments remain, consumedLength becomes the sum of lengths up to the
                    // one just finished; e.g. segments of 100, 80 and 120 give 100 after the first
                    // and 180 after the second, before the index moves on.
                    if (segmentIndex < chapterTexts.length - 1) {
                        consumedLength = 0;
                        for (int i = 0; i <= segmentIndex; i++) {
                            consumedLength += chapterTexts[i].length();
                        }
                        charOffset = 0;
                        segmentIndex++;
                        chapterEnded = false;
                        VoiceUtils.speak(synthesizer, chapterTexts[segmentIndex]);
                    } else if (mNoAuthView.getVisibility() == View.VISIBLE) {
                        // The chapter was still downloading when its empty placeholder was
                        // spoken, and came as a paid one: speech stops here, at it, with a toast.
                        ToastUtil.showToast("需要先购买章节哦");
                    } else {
                        // When recommend_is_open is true (its default), nextPageForVoice is called
                        // once more before the call whose return value becomes totalLength;
                        // position counters then restart at 0 for the new page.
                        if (SharedPreUtils.getInstance().getBoolean("recommend_is_open", true)) {
                            pageLoader.nextPageForVoice();
                        }
                        totalLength = pageLoader.nextPageForVoice();
                        chapterEnded = true;
                        segmentIndex = 0;
                        consumedLength = 0;
                        if (mNoAuthView.getVisibility() != View.VISIBLE) {
                            chapterTexts = pageLoader.getVoiceSegments();
                            VoiceUtils.speak(synthesizer, chapterTexts[segmentIndex]);
                        } else {
                            ToastUtil.showToast("需要先购买章节哦");
                        }
                    }
                    break;
                // 朗读进度超过当前页时翻页
                case 4:
                    // Turns a page when speech passes the unread part of the text, e.g.
                    // totalLength 150, consumedLength 100, charOffset 0 and offset 51 gives 51 >
                    // 50, so the page turns and the next page's length is added; after a chapter
                    // end nothing turns.
                    currentOffset = msg.arg1;
                    if (currentOffset + charOffset > totalLength - consumedLength && !chapterEnded) {
                        pageLoader.nextPageForVoice();
                        totalLength += pageLoader.getVoiceTextLength();
                    }
                    break;
                case 5:
                    // Restarts speech from the current segment with the current speaker code.
                    restartVoice(voiceMode);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set when case 3 moves to a new page at the end of the segments and cleared when it starts
     * the next segment; while true, case 4 turns no pages.
     */
    private boolean chapterEnded = false;
    /**
     * Tracks whether brightnessObserver is registered, so register and unregister stay paired
     * across onStart and onStop.
     */
    private boolean brightnessObserverRegistered = false;
    /**
     * Settings keys watched by the brightness observer; onChange compares the changed URI with
     * each of them.
     */
    private final Uri brightnessModeUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri brightnessUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri autoBrightnessAdjUri = Settings.System
            .getUriFor("screen_auto_brightness_adj");
    // 章节刚解锁
    private boolean justUnlocked = false;
    /**
     * True while speech plays; center taps, network changes and the timer branch read it.
     */
    private boolean voicePlaying = false;
    /**
     * True until startVoice first creates the synthesizer; after that, starting speech skips the
     * loading dialog.
     */
    private boolean firstVoiceStart = true;
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards with a null uri, which matches none of the keys and
            // ends in the last branch.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes made by this observer, or any change while the setting dialog does not
            // follow system brightness, are ignored.
            if (selfChange || !settingDialog.isBrightnessFollowSystem()) {
                return;
            }
            // 亮度调节模式改变
            if (brightnessModeUri.equals(uri)) {
                Log.d(TAG, "亮度模式改变");
                // 亮度值改变
            } else if (brightnessUri.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d(TAG, "亮度模式为手动模式 值改变");
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
                // 自动亮度调节有值的改变
            } else if (autoBrightnessAdjUri.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                Log.d(TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setDefaultBrightness(ReadActivity.this);
                // 其他
            } else {
                Log.d(TAG, "亮度调节 其他");
            }
        }
    };

    /**
     * Shelf state from the launch extra; the add-shelf button and the exit dialog change it, and
     * showChapterList saves chapters only while it is true.
     */
    private boolean isCollected = false;

}
