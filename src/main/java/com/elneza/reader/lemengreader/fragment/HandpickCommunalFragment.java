/*
 * A lazily created home tab that shows a six-column grid built from the home-page reply for the
 * tab type passed in its arguments. loadHandPick fetches that reply, and buildSections turns its
 * banners, icons, gift messages and themes into adapter sections. Pull-to-refresh, taps on the
 * empty layout and one sticky event all call loadHandPick again. Only the "choice" tab gets
 * load-more: loadMore pages through recommendations and appends each page as its own tagged
 * section. The fields page, adapter and bookItems are shared by both load paths, and the running
 * scroll offset drives an optional alpha listener.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.section.HomeBannerSection;
import com.elneza.reader.lemengreader.adapter.section.HomeGiftMsgSection;
import com.elneza.reader.lemengreader.adapter.section.HomeIconSection;
import com.elneza.reader.lemengreader.adapter.section.HomeInterestSection;
import com.elneza.reader.lemengreader.adapter.section.HomePersonalSection;
import com.elneza.reader.lemengreader.adapter.section.HomeRecommendSection;
import com.elneza.reader.lemengreader.adapter.section.HomeThemeSection;
import com.elneza.reader.lemengreader.adapter.section.HomeTypeSection;
import com.elneza.reader.lemengreader.adapter.sectioned.HomeAdapter;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.base.listener.OnScrollListener;
import com.elneza.reader.lemengreader.bean.BannerListBean;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.GiftMsgEntity;
import com.elneza.reader.lemengreader.bean.IconItemBean;
import com.elneza.reader.lemengreader.bean.NewHandPickChoiceMoreRecom;
import com.elneza.reader.lemengreader.bean.NewHandPickEntity;
import com.elneza.reader.lemengreader.bean.ThemeListBean;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.FixedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandpickCommunalFragment extends LazyFragment {

    /**
     * Argument key for the tab type; the same stored string decides every choice-only branch
     * below.
     */
    public final static String TAB_TYPE = "tab_type";
    private String tabType;
    @BindView(R.id.home_recyclerView)
    FixedRecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout_hand_pick)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.home_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Read once in initData from HandPickFragment.giftMessageList, and shown as a section only
     * when it is non-null and non-empty.
     */
    List<GiftMsgEntity.DataChildBean> giftMsgs;

    /**
     * Page size for load-more requests; a reply shorter than this ends paging.
     */
    private final int pageSize = 20;

    /**
     * Index of the last requested recommendations page. loadHandPick resets it to 0 and the
     * load-more listener increments it before each request, so the first load-more asks for page
     * 1; a failed request steps it back.
     */
    private int page;
    private HomeAdapter adapter;
    /**
     * Running sum of vertical scroll deltas since the listener was attached; nothing here resets
     * it.
     */
    private int scrollOffset;

    /**
     * Told about scroll changes from onScrolled; each notification is skipped while it is null.
     */
    private OnScrollListener scrollListener;

    /**
     * Stores the tab type under TAB_TYPE so that initData can read it back after creation.
     */
    public static HandpickCommunalFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TYPE, type);
        HandpickCommunalFragment tabContentFrag = new HandpickCommunalFragment();
        tabContentFrag.setArguments(bundle);
        return tabContentFrag;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_handpick_communal);
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
        initListener(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new HomeAdapter();
        page = 0;
        tabType = getArguments().getString(TAB_TYPE);
        giftMsgs = HandPickFragment.giftMessageList;
        if ("choice".equals(tabType)) {
            bookItems = new ArrayList<>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceStateq) {
        super.initView(savedInstanceStateq);
        setupRecyclerView();
        loadHandPick();
    }

    /**
     * Reloads the whole page by resetting paging and, on the choice tab, turning load-more back on
     * after an earlier short page turned it off.
     */
    private void loadHandPick() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(3);
        }
        page = 0;
        if ("choice".equals(tabType)) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The request runs on the IO thread, and HttpResultFunc is applied to the reply. Results
        // arrive on the main thread, so the callbacks can touch views.
        RetrofitHelper.getBookService().getHomepage(tabType).map(new RetrofitHelper.HttpResultFunc<NewHandPickEntity>()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewHandPickEntity>(mContext) {
                    @Override
                    public void onSuccess(NewHandPickEntity newHandPick) {
                        handleEntity(newHandPick);
                    }

                    public void handleEntity(NewHandPickEntity newHandPickEntity) {
                        super.onSuccess(newHandPickEntity);
                        // Sections are rebuilt only when both the theme card and banner lists are
                        // present; otherwise the current sections stay, but the refresh header is
                        // still finished.
                        if (newHandPickEntity != null && newHandPickEntity.getThemeCard() != null && newHandPickEntity.getBanner() != null) {
                            buildSections(newHandPickEntity.getThemeCard(), newHandPickEntity.getBanner(), newHandPickEntity.getIconList());
                        }
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the empty layout gets error type 1, and the refresh is
                        // finished as failed.
                        mEmptyLayout.setErrorType(1);
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                });

    }

    /**
     * Adds sections in a fixed order: banner, icons (choice tab only), gift messages, then one per
     * theme chosen by its type, each with span argument 6. Old sections are removed only when
     * themes is non-empty. The caller guarantees themes and banners are non-null, and icons is
     * checked here.
     */
    private void buildSections(List<ThemeListBean> themes, List<BannerListBean> banners, List<IconItemBean> icons) {
        if (themes.size() > 0) {
            adapter.removeAllSections();
        }
        if (banners.size() > 0) {
            adapter.addSection(new HomeBannerSection(mContext, banners), 6);
        }
        if (icons != null && icons.size() > 0) {
            if ("choice".equals(tabType)) {
                adapter.addSection(new HomeIconSection(mContext, icons), 6);
            }
        }
        if (giftMsgs != null && giftMsgs.size() > 0) {
            adapter.addSection(new HomeGiftMsgSection(mContext, giftMsgs), 6);
        }

        // Themes with a null or empty book list are skipped, and theme types outside 1 to 6 add
        // nothing.
        for (int i = 0; i < themes.size(); i++) {
            ThemeListBean theme = themes.get(i);
            if (theme == null || theme.getBookList() == null ||
                    theme.getBookList().size() == 0) {
                continue;
            }
            if ("choice".equals(tabType)) {
                // Example: with ten themes the position is 7, so the personal section lands just
                // before the eighth theme. If that theme is skipped as empty, or there are fewer
                // than three themes, no personal section is added.
                int backCoupTagPos = themes.size() - 3;
                if (i == backCoupTagPos) {
                    adapter.addSection(new HomePersonalSection(mContext), 6);
                }
            }
            if (theme.getType() == 1) {
                adapter.addSection(new HomeThemeSection(mContext, 1, theme, tabType), 6);
            } else if (theme.getType() == 2) {
                if ("choice".equals(tabType)) {
                    String interestTag = "兴趣选书";
                    if (interestTag.equals(theme.getTheme())) {
                        // On the choice tab, a type-2 theme whose title equals interestTag is
                        // added under the tag "MoreInterestBook"; every other type-2 theme is
                        // added without a tag.
                        adapter.addSectionWithTag("MoreInterestBook", new HomeThemeSection(mContext, 2,
                                theme, tabType), 6);
                    } else {
                        adapter.addSection(new HomeThemeSection(mContext, 2, theme, tabType), 6);
                    }
                } else {
                    adapter.addSection(new HomeThemeSection(mContext, 2, theme, tabType), 6);
                }
            } else if (theme.getType() == 3) {
                adapter.addSection(new HomeThemeSection(mContext, 3, theme, tabType), 6);
            } else if (theme.getType() == 4) {
                adapter.addSection(new HomeRecommendSection(mContext, 4, theme), 6);
            } else if (theme.getType() == 5) {
                adapter.addSection(new HomeRecommendSection(mContext, 5, theme), 6);
            } else if (theme.getType() == 6) {
                adapter.addSection(new HomeTypeSection(mContext, theme), 6);
            }
        }
        // A single full refresh after all sections are in place.
        adapter.notifyDataSetChanged();
    }

    protected void initListener(Bundle savedInstanceState) {
        // Tapping the empty layout retries the full page load.
        mEmptyLayout.setOnClickListener(v -> loadHandPick());
    }

    /**
     * Holds the book list of the latest load-more reply; each successful reply with data replaces
     * it.
     */
    List<BookItemBean> bookItems;

    /**
     * Requests the page that the load-more listener has just incremented, so page must be advanced
     * before this is called.
     */
    private void loadMore() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(3);
        }
        RetrofitHelper.getBookService().getChoiceRecommendations(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<NewHandPickChoiceMoreRecom>(mContext) {
            @Override
            public void onSuccess(NewHandPickChoiceMoreRecom newHandPickChoiceMoreRecom) {
                handleMoreRecom(newHandPickChoiceMoreRecom);
            }

            public void handleMoreRecom(NewHandPickChoiceMoreRecom newHandPickChoiceMoreRecom) {
                super.onSuccess(newHandPickChoiceMoreRecom);
                MobclickAgent.onEvent(HandpickCommunalFragment.this.mContext, "jingxuan_tab_shangla");
                if (newHandPickChoiceMoreRecom != null && newHandPickChoiceMoreRecom.getData() != null) {
                    bookItems = newHandPickChoiceMoreRecom.getData().getBookList();
                    if (bookItems != null && bookItems.size() > 0) {
                        if (adapter != null) {
                            // Each page gets its own tag, so page 2 becomes "moreData2" and the
                            // pages stay separate sections.
                            adapter.addSectionWithTag("moreData" + page, new HomeInterestSection(HandpickCommunalFragment.this.mContext, bookItems), 6);
                            adapter.notifyItemChanged(adapter.getItemCount());
                        }
                        // Example: with pageSize 20, a reply of 13 books turns load-more off,
                        // while exactly 20 keeps it on.
                        if (bookItems.size() < pageSize) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        // An empty page gives a toast, finishes the load-more footer and stops
                        // loading more until the next full refresh.
                        ToastUtil.showToast("小主,已经到底了哦");
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mEmptyLayout.setErrorType(1);
                // Steps page back so that the next pull asks for the same page number again.
                page--;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        });

    }

    private void setupRecyclerView() {
        // Six spans, matching the span argument passed with every section and the full-row sizes
        // returned below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadHandPick();
            }
        });

        // Only the choice tab gets a footer and a load-more listener; other tabs can only refresh.
        if ("choice".equals(tabType)) {
            mSmartRefreshLayout.setFooterHeight(40.0F);
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    page++;
                    loadMore();
                }
            });
        }


        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 1 fill the whole row of 6; any other position uses the span the
                // adapter reports for it.
                switch (adapter.getSectionItemViewType(position)) {
                    case 0:
                        return 6;
                    case 1:
                        return 6;
                    default:
                        return adapter.getSectionSpanSize(position);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Maps the scroll offset within the first 64dp to an alpha of 0..255
                scrollOffset += dy;
                int scrollMaxOffset = DensityUtil.dp2px(64.0F);

                // Example: if 64dp comes to 192px, an offset of 96 gives 96/192*255 = 127.5. While
                // the offset stays above 192px, onScrolledPast fires on every scroll event, and
                // scrolling back below the limit returns to alpha updates.
                if (scrollOffset <= scrollMaxOffset) {
                    float percent = (float) scrollOffset / scrollMaxOffset * 0xFF;
                    if (scrollListener != null) {
                        scrollListener.onAlphaChanged(percent);
                    }
                } else {
                    if (scrollListener != null) {
                        scrollListener.onScrolledPast();
                    }
                }
            }
        });
    }

    /**
     * A sticky main-thread subscriber: 10002 reloads the choice tab, and 9002 scrolls the choice
     * tab to the top. Only the 9002 event is removed from sticky storage, on every tab, so it is
     * not delivered again; 10002 stays sticky, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(EventBusMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getMsgId()) {
            case 10002:
                if ("choice".equals(tabType)) {
                    loadHandPick();
                }
                break;
            case 9002:
                if ("choice".equals(tabType)) {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }

}
