/*
 * Shows one tab of hand-picked book content, built in a fixed order when the view is first created
 * lazily. The tab type is read from the arguments, the views are bound, and a network request is
 * started. The banner and the horizontal recommend list are then set up. The response comes back
 * on the main thread and fills the recommend, theme, bottom, banner and tag sections; each section
 * is shown only when its list has entries. Pull-to-refresh sends the same request again. Banner
 * auto-play is stopped on pause and restarted on resume.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.BookRecommendAdapter;
import com.elneza.reader.lemengreader.adapter.BookThemeAdapter;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BannerListBean;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.HandPickEntity;
import com.elneza.reader.lemengreader.bean.ThemeBookListBean;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.GlideImageLoader;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.DeviceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HandPickDetailFragment extends LazyFragment {

    /**
     * Bundle key for the tab type; newInstance writes it and initData reads it back.
     */
    public static final String ARG_TAB_TYPE = "tab_type";

    /**
     * Outer content container; it becomes visible at the end of onSuccess, and only for a response
     * whose bus code is "0".
     */
    @BindView(R.id.scroll)
    View scroll;
    @BindView(R.id.banner_handpick)
    Banner mBanner;
    @BindView(R.id.tv_recommend)
    TextView mRecommendTv;
    @BindView(R.id.recycler_recommend)
    RecyclerView mRecommendRecycler;
    @BindView(R.id.recycler_theme)
    RecyclerView mThemeRecycler;
    @BindView(R.id.tv_bottom_title)
    TextView mBottomTitleTv;
    @BindView(R.id.recycler_book_bottom)
    RecyclerView mBottomRecycler;
    @BindView(R.id.rll_bottom_title)
    View mBottomTitleView;
    @BindView(R.id.img_bottom_arrow)
    ImageView mBottomTitleArrow;
    @BindView(R.id.recycler_labels)
    RecyclerView mLabelsRecycler;
    @BindView(R.id.refresh_handpick_detail)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent with the device id on every request, so each tab instance loads its own content.
     */
    private String tabType;
    /**
     * One list instance shared by recommendAdapter and the recommend click handler; it is refilled
     * in place so click positions index the same items the adapter shows.
     */
    private List<BookItemBean> recommendBooks;
    /**
     * Stays null until a response carries themes; the theme click listener indexes into it at
     * click time.
     */
    private List<ThemeBookListBean> themeBookLists;

    /**
     * Created in initRecommendRecycler and refreshed in place by each successful response.
     */
    private BookRecommendAdapter recommendAdapter;
    /**
     * Created in initData but attached to mThemeRecycler only when a response contains themes.
     */
    private BookThemeAdapter themeAdapter;

    /**
     * For example, newInstance("x") stores "x" under ARG_TAB_TYPE, so getArguments() in initData
     * returns a non-null bundle.
     */
    public static HandPickDetailFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString(ARG_TAB_TYPE,type);
        HandPickDetailFragment fragment = new HandPickDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle view) {
        super.onCreateViewLazy(view);
        setContentView(R.layout.fragment_handpick_detail);
        initData(view);
        mUnbinder = ButterKnife.bind(this,mContentView);
        initView(view);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Relies on the fragment having been created through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        tabType = getArguments().getString(ARG_TAB_TYPE);
        recommendBooks = new ArrayList<>();
        themeAdapter = new BookThemeAdapter();
    }


    @Override
    protected void initView(Bundle view) {
        super.initView(view);
        // The request starts before initRecommendRecycler runs, but the result is delivered
        // through the main-thread scheduler. onSuccess therefore runs only after initView returns,
        // and by then recommendAdapter exists.
        loadHandPickData();

        mBanner.setImageLoader(new GlideImageLoader());
        initRecommendRecycler();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // A refresh reuses the same request; both onSuccess and onError call finishRefresh so the
        // header does not keep spinning.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新加载
                loadHandPickData();
            }
        });



        // Reads themeBookLists when the click happens, so after a refresh the position maps into
        // the newest theme list.
        themeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JumpUtils.openByCode(mContext,24,"tag_book_list",themeBookLists.get(position).getTheme());
            }
        });
    }


    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Auto-play stops while the fragment is not in front; onResumeLazy starts it again.
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mBanner.start();
    }

    private void loadHandPickData(){
        RetrofitHelper.getInstance().getHandPickData(DeviceUtils.getDeviceId(mContext),tabType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HandPickEntity>(mContext){

                    @Override
                    public void onSuccess(HandPickEntity data) {
                        // Drops the result if the fragment is no longer attached.
                        if(isDetached())return;
                        super.onSuccess(data);
                        // mRefreshLayout is null once the view bindings have been cleared, so a
                        // late response stops here.
                        if(mRefreshLayout == null)return;
                        mRefreshLayout.finishRefresh();
                        // With no payload, the refresh indicator still stops but every section
                        // keeps its current content.
                        if(data == null || data.getData() == null)return;
                        HandPickEntity.DataBean dataBean = data.getData();
                        // Only bus code "0" updates the sections. Any other code leaves the views
                        // as they were and the scroll container unchanged.
                        if(dataBean != null && "0".equals(dataBean.getBusCode())){
                            //推荐
                            ThemeBookListBean recomBook = dataBean.getRecomBookList();
                            //轮播图
                            final List<BannerListBean> bannerList = dataBean.getBannerList();
                            //热门标签
                            final List<HandPickEntity.DataBean.TagListBean> tagList = dataBean.getTagList();
                            //主题
                            final List<ThemeBookListBean> themeList = dataBean.getThemeBookList();
                            //底部
                            final ThemeBookListBean bottomBook = dataBean.getBotRecomList();

                            //推荐
                            if(recomBook != null && recomBook.getBookList() != null &&
                                    recomBook.getBookList().size() > 0){
                                mRecommendTv.setText(recomBook.getTheme());
                                // Clearing and refilling the shared list keeps recommendAdapter
                                // and the click handler on the same object. A later response with
                                // an empty recommend list skips this block and leaves the previous
                                // books visible.
                                recommendBooks.clear();
                                recommendBooks.addAll(recomBook.getBookList());
                                recommendAdapter.refreshItems(recommendBooks);

                                mRecommendTv.setVisibility(View.VISIBLE);
                                mRecommendRecycler.setVisibility(View.VISIBLE);
                            }

                            //主题
                            if(themeList != null && themeList.size() > 0){
                                // The layout manager and adapter are attached again on every
                                // response that contains themes.
                                themeBookLists = themeList;
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mThemeRecycler.setLayoutManager(layoutManager);
                                mThemeRecycler.setHasFixedSize(true);
                                // With nested scrolling off, the list scrolls together with the
                                // outer content instead of on its own.
                                mThemeRecycler.setNestedScrollingEnabled(false);
                                mThemeRecycler.setAdapter(themeAdapter);
                                themeAdapter.refreshItems(themeBookLists);
                                mThemeRecycler.setVisibility(View.VISIBLE);
                            }

                            //底部
                            if(bottomBook != null && bottomBook.getBookList() != null &&
                                    bottomBook.getBookList().size() > 0){
                                // Same setup as the theme list: vertical, fixed size, nested
                                // scrolling off.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mBottomRecycler.setLayoutManager(layoutManager);
                                mBottomRecycler.setHasFixedSize(true);
                                mBottomRecycler.setNestedScrollingEnabled(false);

                                mBottomTitleTv.setText(bottomBook.getTheme());

                                BookTypeAdapter typeAdapter = new BookTypeAdapter(3,"");
                                mBottomRecycler.setAdapter(typeAdapter);
                                typeAdapter.refreshItems(bottomBook.getBookList());
                                // The lambda captures this response's bottomBook, so a click
                                // indexes into the list that was passed to this adapter.
                                typeAdapter.setOnItemClickListener((view, position) -> openActivity(BookDetailsActivity.class,
                                        "book_id",bottomBook.getBookList().get(position).getBookId()));

                                mBottomTitleView.setVisibility(View.VISIBLE);
                                mBottomRecycler.setVisibility(View.VISIBLE);

                                // Tapping the section title opens the list for the bottom
                                // section's theme; the listener is replaced on each response.
                                mBottomTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpUtils.openByCode(mContext,24,"tag_book_list",bottomBook.getTheme());
                                    }
                                });
                            }

                            //轮播
                            if(bannerList != null && bannerList.size() > 0){
                                // URLs are added in bannerList order, so a banner click position
                                // also indexes bannerList to find its relaId.
                                List<String> urls = new ArrayList<>();
                                for (BannerListBean bannerListBean : bannerList){
                                    urls.add(bannerListBean.getImg());
                                }
                                mBanner.setVisibility(View.VISIBLE);
                                mBanner.setImages(urls);
                                mBanner.isAutoPlay(true);
                                // Each slide stays for 2500 ms during auto-play.
                                mBanner.setDelayTime(2500);
                                mBanner.setIndicatorGravity(6);
                                mBanner.start();
                                // The click opens book details for the slide's relaId.
                                mBanner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        openActivity(BookDetailsActivity.class,"book_id",bannerList.get(position).getRelaId());
                                    }
                                });
                            }

                            //热门标签
                            if(tagList != null && tagList.size() > 0){
                                // Only the tag names are passed on, in response order.
                                List<String> labelLists = new ArrayList<>();
                                for (HandPickEntity.DataBean.TagListBean tagListBean : tagList){
                                    labelLists.add(tagListBean.getTagName());
                                }
                                LabelUtils.setupLabels(mContext,mLabelsRecycler,labelLists,5,2);
                                mLabelsRecycler.setVisibility(View.VISIBLE);
                            }
                            // Shown even if every section above was empty, as long as the bus code
                            // was "0".
                            scroll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same guards as onSuccess: stop if the fragment is detached or the views
                        // are unbound, otherwise end the refresh animation.
                        if(isDetached())return;
                        super.onError(e);
                        if(mRefreshLayout == null)return;
                        mRefreshLayout.finishRefresh();

                    }
                });

    }

    /**
     * Sets up the horizontal recommend strip once; later responses only refill recommendBooks
     * through refreshItems.
     */
    private void initRecommendRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendRecycler.setLayoutManager(layoutManager);

        recommendAdapter = new BookRecommendAdapter();
        mRecommendRecycler.setAdapter(recommendAdapter);

        mRecommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // keep the parent from taking over while the list scrolls horizontally
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:{
                        // Only dragging and settling set the flag; the idle state does not clear
                        // it here.
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }break;
                    default:break;
                }
            }
        });
        // At this point recommendBooks is still the empty list from initData, so the strip starts
        // with no items.
        recommendAdapter.refreshItems(recommendBooks);

        recommendAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the book id in recommendBooks when the item is tapped, so it uses
                // whatever the latest refresh put there.
                openActivity(BookDetailsActivity.class,
                        "book_id",recommendBooks.get(position).getBookId());
            }
        });
    }
}
