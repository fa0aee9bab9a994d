/*
 * Shows one tab of the home hand-picked page: a banner carousel, tag labels, a horizontal
 * recommended-book row, one theme book list, two rank images, a recently-read prompt and a list of
 * bottom recommendation groups, all filled from one network response. The lazy view callback first
 * reads the tab type and creates the lists, then binds the views with ButterKnife, then sets up
 * the adapters and refresh header and starts the first load. loadData sends the request for the
 * device id and tab type on an IO thread, and handleEntity applies the result on the main thread.
 * Pull-to-refresh repeats the same request, and the banner plays only while the fragment is
 * resumed.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.adapter.BookRecommendAdapter;
import com.elneza.reader.lemengreader.adapter.BookThemeAdapter;
import com.elneza.reader.lemengreader.adapter.HandpickRecommendAdapter;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BannerListBean;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.HandPickEntity;
import com.elneza.reader.lemengreader.bean.HandpickRecommendBean;
import com.elneza.reader.lemengreader.bean.ThemeBookListBean;
import com.elneza.reader.lemengreader.constant.IntentConstants;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.GlideImageLoader;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//首页精选
public class HandPickChoiceDetailFragment extends LazyFragment {
    /**
     * Bundle key under which newInstance stores the tab type; initData reads it back into tabType,
     * which is sent with every request.
     */
    public static final String TAB_TYPE_KEY = "tab_type";

    @BindView(R.id.banner_handpick)
    Banner mBanner;

    @BindView(R.id.tv_recommend)
    TextView mRecommendTv;

    @BindView(R.id.recycler_recommend)
    RecyclerView mRecommendRecycler;

    @BindView(R.id.recycler_theme)
    RecyclerView mThemeRecycler;

    @BindView(R.id.recycler_book_bottom)
    RecyclerView mBottomRecycler;

    @BindView(R.id.recycler_labels)
    RecyclerView mLabelsRecycler;

    @BindView(R.id.refresh_handpick_detail)
    SmartRefreshLayout mRefreshLayout;

    private String tabType;//标签类型

    /**
     * The same list instance is handed to recommendAdapter and read by its click listener, so a
     * clicked position indexes into the books last shown.
     */
    private List<BookItemBean> recommendBooks;//推荐书籍

    /**
     * Cleared at the start of each load and refilled with the first theme list from the response,
     * at most one entry.
     */
    private List<ThemeBookListBean> themeBookList;//主题书单

    /**
     * Rebuilt on each load: cleared in loadData, then filled with one entry for theme list index 1
     * plus one per series list that has books.
     */
    private List<HandpickRecommendBean> bottomBeans;//底部推荐

    private BookRecommendAdapter recommendAdapter;//推荐书籍

    private BookThemeAdapter themeAdapter;//主题书单

    private HandpickRecommendAdapter bottomAdapter;//底部推荐
    @BindView(R.id.tv_recent_read)
    TextView tvRecentRead;//显示上次阅读书籍
    /**
     * Counts responses with bus code "0". The recent-read prompt can appear only when it equals 2,
     * that is on the second such response (for example the first refresh after the initial load),
     * and never on later ones.
     */
    private int loadCount = 0;
    /**
     * Replaced on every successful response, even when the prompt stays hidden, so a click on the
     * prompt uses the book from the latest response.
     */
    private BookItemBean recentBook;//最近阅读的书籍
    @BindView(R.id.iv_sale_list)
    ImageView saleList;//畅销榜列表
    @BindView(R.id.iv_pop_list)
    ImageView popList;//人气榜列表
    @BindView(R.id.rl_rank_list)
    LinearLayout rlRankList;//榜单列表
    @BindView(R.id.scroll)
    View scroll;//整个滚动视图
    /**
     * Rank images from the last successful response: index 0 feeds the sales rank view and index 1
     * the popularity view, both for the image and for the title passed on click.
     */
    private List<HandPickEntity.DataBean.rankImg> rankImgs;

    /**
     * initData reads the tab type back from these arguments, so the fragment is meant to be
     * created through this method.
     */
    public static HandPickChoiceDetailFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TYPE_KEY, title);
        HandPickChoiceDetailFragment fragment = new HandPickChoiceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_handpick_choice_detail);
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        assert getArguments() != null;
        tabType = getArguments().getString(TAB_TYPE_KEY);
        recommendBooks = new ArrayList<>();
        themeBookList = new ArrayList<>();
        themeAdapter = new BookThemeAdapter();
        bottomBeans = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // handleEntity uses recommendAdapter and bottomAdapter, which are created below. This
        // works because the result arrives through the main-thread scheduler, which delivers it in
        // a later message rather than inside this call.
        loadData();
        mBanner.setImageLoader(new GlideImageLoader());
        initRecommendList();
        mRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(mContext));
        // A pull reruns the whole load; the success and error callbacks close the refresh
        // indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        themeAdapter.setShowArrow(false);
        initBottomList();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mBanner.start();
    }

    @OnClick({R.id.iv_sale_list, R.id.iv_pop_list,R.id.tv_recent_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sale_list:
                MobclickAgent.onEvent(mContext,"sale_well_list");
                if (rankImgs == null || rankImgs.size() < 1) {
                    break;
                }
                IntentConstants.saleRankTitle = rankImgs.get(0).getTitle();
                JumpUtils.openByCode(mContext, 24,"ranking_list",IntentConstants.saleRankTitle);
                break;
            case R.id.iv_pop_list:
                MobclickAgent.onEvent(mContext,"popularity_well_list");
                if (rankImgs == null || rankImgs.size() < 2) {
                    break;
                }
                IntentConstants.popularityRankTitle = rankImgs.get(1).getTitle();
                JumpUtils.openByCode(mContext, 24,"ranking_list",IntentConstants.popularityRankTitle);
                break;
            case R.id.tv_recent_read://点击跳转最近阅读的书籍详情
                // recentBook stays null until a response has carried one.
                if(recentBook != null){
                    openActivity(BookDetailsActivity.class, "book_id", recentBook.getBookId());
                }
                break;
        }
    }

    /**
     * Empties the bottom and theme lists before the request, so a refresh rebuilds them instead of
     * appending; recommendBooks is emptied later, and only when the response has books.
     */
    private void loadData() {
        if (bottomBeans != null && bottomBeans.size() > 0) {
            bottomBeans.clear();
        }
        themeBookList.clear();

        RetrofitHelper.getInstance().getHandPickData(DeviceUtils.getDeviceId(mContext), tabType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        // BaseSubscriber passes an Object; the cast relies on the request emitting
                        // a HandPickEntity.
                        handleEntity((HandPickEntity) data);
                    }

                    // Returns early when the fragment is detached or its views are unbound
                    // (mRefreshLayout is null after unbind). Otherwise it ends the refresh
                    // animation before checking the payload, so a bad bus code still stops the
                    // spinner. Apart from the recent-read prompt, sections are only ever made
                    // visible here, so content from an earlier response stays on screen when a
                    // later one lacks it.
                    public void handleEntity(HandPickEntity data) {
                        if (isDetached()) {
                            return;
                        }
                        super.onSuccess(data);
                        if (mRefreshLayout == null) {
                            return;
                        }
                        mRefreshLayout.finishRefresh();
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        HandPickEntity.DataBean dataBean = data.getData();
                        if(dataBean == null){
                            return;
                        }
                        if(!"0".equals(dataBean.getBusCode())){//获取失败
                            return;
                        }
                        //是否有最近阅读
                        recentBook = dataBean.getRecentRead();//第二次加载时，再从SP中获取是否显示
                        loadCount++;
                        // The prompt is hidden on every response and shown again only on the
                        // second one, when a recent book exists and CommonUtils reports a new day
                        // for the key last_show_recent_read.
                        tvRecentRead.setVisibility(View.GONE);
                        if(recentBook != null && loadCount == 2){
                            if(CommonUtils.isNewDaySinceLast("last_show_recent_read")){
                                tvRecentRead.setVisibility(View.VISIBLE);
                                tvRecentRead.setText("继续阅读 "+recentBook.getTitle()+" "+dataBean.getRecentRead().getRecentChapter());
                            }
                        }
                        //广告轮播图显示
                        rankImgs  = dataBean.getRankImg();
                        // Kept final so the click listener reads this response's list. URLs are
                        // collected in list order, so banner position n maps to bannerList index
                        // n.
                        final List<BannerListBean> bannerList = dataBean.getBannerList();
                        if (bannerList != null && bannerList.size() > 0) {
                            List<String> imageUrls = new ArrayList<>();
                            for (BannerListBean bannerListBean : bannerList) {
                                imageUrls.add(bannerListBean.getImg());
                            }
                            if (mBanner != null && imageUrls != null && imageUrls.size() > 0) {
                                mBanner.setVisibility(View.VISIBLE);
                                // Slides change every 2500 ms with autoplay on.
                                mBanner.setImages(imageUrls)
                                        .isAutoPlay(true)
                                        .setDelayTime(2500)
                                        .setIndicatorGravity(6).
                                        start();
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // A show type other than BK, H5 or CG does nothing on
                                        // click.
                                        if ("BK".equals(bannerList.get(position).getShowType())) {//书籍跳转

                                            openActivity(BookDetailsActivity.class, "book_id", bannerList.get(position).getRelaId());
                                        } else if ("H5".equals(bannerList.get(position).getShowType())) {//活动跳转
                                            JumpUtils.openByCode(mContext, 51, bannerList.get(position).getHtml(), "福利");
                                        }else if ("CG".equals(bannerList.get(position).getShowType())) {//充值跳转
                                            openActivity(RechargeActivity.class);
                                        }
                                    }
                                });
                            }
                        }
                        //显示标签列表
                        List<HandPickEntity.DataBean.TagListBean> tagList_tag = dataBean.getTagList();
                        if (tagList_tag != null && tagList_tag.size() > 0) {
                            List<String> tagList = new ArrayList<>();
                            for (HandPickEntity.DataBean.TagListBean tagListBean : tagList_tag){
                                tagList.add(tagListBean.getTagName());
                            }
                            if (mLabelsRecycler != null && tagList != null && tagList.size() > 0) {
                                LabelUtils.setupLabels(mContext, mLabelsRecycler, tagList, 5, 2);
                                mLabelsRecycler.setVisibility(View.VISIBLE);
                            }
                        }
                        //显示推荐书籍
                        ThemeBookListBean m = dataBean.getRecomBookList();
                        if(m != null && m.getBookList() != null && m.getBookList().size() > 0){
                            mRecommendTv.setText(m.getTheme());
                            recommendBooks.clear();
                            recommendBooks.addAll(m.getBookList());
                            recommendAdapter.refreshItems(recommendBooks);
                            mRecommendTv.setVisibility(View.VISIBLE);
                            mRecommendRecycler.setVisibility(View.VISIBLE);
                        }
                        //显示主题书单
                        if (dataBean.getThemeBookList() != null && dataBean.getThemeBookList().size() > 0) {
                            // Only the first theme list is shown here; index 1 is used for the
                            // first bottom entry below.
                            themeBookList.add(dataBean.getThemeBookList().get(0));
                        }
                        if (themeBookList != null && themeBookList.size() > 0) {
                            // The layout manager and adapter are set again on every response that
                            // has a theme list. Nested scrolling is off, so the list moves with
                            // the outer scroll view.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mThemeRecycler.setLayoutManager(layoutManager);
                            mThemeRecycler.setHasFixedSize(true);
                            mThemeRecycler.setNestedScrollingEnabled(false);
                            mThemeRecycler.setAdapter(themeAdapter);
                            themeAdapter.refreshItems(themeBookList);
                            mThemeRecycler.setVisibility(View.VISIBLE);
                        }
                        //显示畅销榜单和人气榜单
                        try {
                            Glide.with(LekuApplication.getAppContext())
                                    .load(rankImgs.get(0).getImg())
                                    .into(saleList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        try {
                            Glide.with(LekuApplication.getAppContext())
                                    .load(rankImgs.get(1).getImg())
                                    .into(popList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        rlRankList.setVisibility(View.VISIBLE);
                        //显示底部推荐列表
                        List<ThemeBookListBean> interestBookList = dataBean.getInterestBookList();
                        List<ThemeBookListBean> seriesRecomList = dataBean.getSeriesRecomList();
                        // The bottom section is built only when both the interest and series lists
                        // are non-empty and theme list index 1 has a non-empty book list. Series
                        // entries without books are skipped.
                        if(interestBookList != null && interestBookList.size() > 0 && seriesRecomList != null && seriesRecomList.size() > 0
                                && dataBean.getThemeBookList() != null && dataBean.getThemeBookList().size() > 1
                                && dataBean.getThemeBookList().get(1).getBookList() != null
                                && dataBean.getThemeBookList().get(1).getBookList().size() > 0){
                            // Theme list index 1 becomes the first bottom entry: its first book is
                            // removed from the response's list and shown on top, and the rest are
                            // listed below. For example, books [A, B, C] give top A and list [B,
                            // C].
                            ThemeBookListBean firstBean = dataBean.getThemeBookList().get(1);
                            BookItemBean topBean = firstBean.getBookList().get(0);
                            firstBean.getBookList().remove(0);
                            HandpickRecommendBean bean = new HandpickRecommendBean();
                            bean.setTopTitle(firstBean.getTheme());
                            bean.setBookItemBean(topBean);
                            bean.setBookItemBeans(firstBean.getBookList());
                            bottomBeans.add(bean);
                            // One bottom entry per series list that has books, split the same way:
                            // first book on top, remaining books below.
                            for (int i = 0;i < seriesRecomList.size(); i++){
                                HandpickRecommendBean seriesBean = new HandpickRecommendBean();
                                ThemeBookListBean m2 = seriesRecomList.get(i);
                                if (m2.getBookList() == null || m2.getBookList().size() == 0) {
                                    continue;
                                }
                                seriesBean.setTopTitle(m2.getTheme());
                                seriesBean.setIntroduction(m2.getDesc());
                                seriesBean.setBookItemBean(m2.getBookList().get(0));
                                m2.getBookList().remove(0);
                                seriesBean.setBookItemBeans(m2.getBookList());
                                bottomBeans.add(seriesBean);
                            }
                            // Pairs each bottom entry with the interest list at the same index.
                            // When there are fewer interest lists than entries, the first one is
                            // appended again until the counts match; the check above guarantees it
                            // exists. For example, 1 interest list and 3 entries: i=0 appends
                            // (size 2), i=1 appends (size 3), i=2 does not, and all three entries
                            // use the first list.
                            for (int i = 0;i < bottomBeans.size(); i++){
                                //补位
                                if(dataBean.getInterestBookList().size() < bottomBeans.size()){
                                    dataBean.getInterestBookList().add(dataBean.getInterestBookList().get(0));
                                }
                                ThemeBookListBean m3 = dataBean.getInterestBookList().get(i);
                                bottomBeans.get(i).setBottomTitle(m3.getTheme());
                                bottomBeans.get(i).setBottomIntroduction(m3.getDesc());
                                bottomBeans.get(i).setBottomBeans(m3.getBookList());
                            }
                            // bottomAdapter gets the shared bottomBeans list, which the next load
                            // clears and refills.
                            bottomAdapter.refreshItems(bottomBeans);
                            mBottomRecycler.setVisibility(View.VISIBLE);
                        }
                        // The whole scroll view is shown once a successful response has been
                        // applied, even if every section was empty.
                        scroll.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isDetached()){
                            return;
                        }
                        super.onError(e);
                        if (mRefreshLayout == null) {
                            return;
                        }
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * A horizontal row inside a vertical page. While the user drags it or it settles, it asks its
     * parents not to intercept touches, so the outer scroll or refresh layout does not take over
     * horizontal swipes.
     */
    private void initRecommendList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendRecycler.setLayoutManager(mLayoutManager);
        recommendAdapter = new BookRecommendAdapter();
        mRecommendRecycler.setAdapter(recommendAdapter);
        mRecommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        // The adapter starts with the empty shared list, which handleEntity refills later.
        recommendAdapter.refreshItems(recommendBooks);
        recommendAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openActivity(BookDetailsActivity.class, "book_id", recommendBooks.get(position).getBookId());
            }
        });
    }

    /**
     * A vertical list with nested scrolling off; its items come only from handleEntity.
     */
    private void initBottomList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBottomRecycler.setLayoutManager(layoutManager);
        mBottomRecycler.setHasFixedSize(true);
        mBottomRecycler.setNestedScrollingEnabled(false);
        bottomAdapter = new HandpickRecommendAdapter();
        mBottomRecycler.setAdapter(bottomAdapter);
    }
}
