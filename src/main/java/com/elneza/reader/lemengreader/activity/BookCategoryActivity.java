/*
 * Shows one book's chapter list one page of 100 chapters at a time, fetched from the book service.
 * onPreCreate reads the book id, the shelf and update flags and the list tag from the intent. Each
 * onResume rebuilds the list, its click listener and the refresh header, then loads the current
 * page. Tapping the range header rebuilds the range labels from the last known chapter total and
 * opens ChapterListDialog. A sticky EventBus message 9001 carrying a 0-based range index sets the
 * header and loads that range as page index + 1. Tapping an unlocked chapter stores a reading
 * record at that chapter and opens ReadActivity.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookCategoryAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookChapterListEntity;
import com.elneza.reader.lemengreader.bean.BookRecordBean;
import com.elneza.reader.lemengreader.bean.ChapterBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.dialog.ChapterListDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.ToolUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小说目录列表
 */
public class BookCategoryActivity extends BaseActivity {
    /**
     * Views below are injected by BookCategoryActivity_ViewBinding, so they are null before
     * binding and after unbind; the null checks on tvTotalChapter and tvDetailChapter guard
     * against that.
     */
    @BindView(R.id.recycler_category)
    RecyclerView recyclerView;
    @BindView(R.id.iv_head_order)
    ImageView ivHeadOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detail_chapter)
    TextView tvDetailChapter;
    @BindView(R.id.iv_chapter_expand)
    ImageView ivChapterExpand;
    @BindView(R.id.refresh_chapter)
    SmartRefreshLayout refreshChapter;
    @BindView(R.id.tv_total_chapter)
    TextView tvTotalChapter;
    @BindView(R.id.lin_category_top)
    RelativeLayout rvCategoryTop;
    /**
     * Created anew in each initToolbar call, that is on every onResume, so the list's adapter and
     * its click listener are replaced each time the screen resumes.
     */
    private BookCategoryAdapter adapter;

    /**
     * 1-based page number sent to getChapterListPage. Pull-to-refresh and onResume reload this
     * value, and a 9001 message sets it to range index + 1.
     */
    private int page = 1;
    /**
     * Chapter pages are 100 long, which matches the ranges built with
     * ToolUtils.buildRangeLabels(totalChapters, 100) and the "under 100" title check.
     */
    private int pageSize = 100;
    //书籍id
    private String bookId;
    //排序方式
    private String sortOrder;
    /**
     * Rows of the page last loaded, in adapter order. onItemClick indexes it by the tapped
     * position, so it is cleared and refilled on each successful load.
     */
    private List<ChapterBean> chapters;
    //总章节数
    private int totalChapters = 0;
    //每100章节分页标题
    private List<String> chapterNames = new ArrayList<String>();
    //选中章节索引值
    private int selectedChapterIndex = 0;
    //书籍是否收藏
    private Boolean isShelve;
    //书籍标题
    private String bookTitle;
    //书籍跟新状态
    private Boolean isUpdate;
    //标签--书籍推送列表标识
    private String tagBookList;

    /**
     * Runs before the layout is set, so it only reads the intent and resets state. Missing boolean
     * extras default to false, and onResume checks bookId before any request is made.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        chapters = new ArrayList<>();
        // sortOrder is not changed anywhere else in this class, so every request sends this value
        // and the "desc" test in onSuccess never skips the unread jump.
        sortOrder = "";
        if (getIntent() != null) {
            bookId = getIntent().getStringExtra("book_id");
            isShelve = getIntent().getBooleanExtra("is_shelve", false);
            isUpdate = getIntent().getBooleanExtra("is_update", false);
            tagBookList = getIntent().getStringExtra("tag_book_list");
        }
        // Starts at the first page of pageSize chapters.
        page = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist;
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.string_bookalllist);
        ivHeadOrder.setVisibility(View.GONE);
    }

    /**
     * Runs on first show and on every return to this screen, so coming back from ReadActivity or
     * the range dialog reloads the page held in page. Without a usable book id the screen closes
     * after a toast, before any view setup or request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isBlank(bookId)) {
            initToolbar();
            loadChapters(page);
        } else {
            ToastUtil.showToast("书籍错误");
            finish();
        }
    }

    /**
     * 接收EventBus消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage msg) {
        // Handled ids: 3004 closes the screen, and 9001 carries the range index chosen in the
        // range list. Other ids fall through without being removed.
        if (msg == null) return;

        switch (msg.getMsgId()) {
            case 3004:
                finish();
                break;
            case 9001:
                //初始化页面数据
                int chapterIndex = (int) msg.getData();
                if (chapterNames != null && chapterNames.size() > chapterIndex && tvDetailChapter != null) {
                    tvDetailChapter.setText(chapterNames.get(chapterIndex));
                }
                page = (int) msg.getData() + 1;
                loadChapters(page);
                // Removing the sticky event keeps it from being delivered again to a later
                // subscription, which would reload the same range.
                EventBus.getDefault().removeStickyEvent(msg);
                break;
        }
    }

    /**
     * 绑定按钮事件,data
     */
    private void initToolbar() {
        // Called from onResume after binding, so recyclerView and refreshChapter are already set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BookCategoryAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The size check keeps a tap on a row that is no longer in chapters from indexing
                // past the list.
                if (chapters != null && chapters.size() > position) {
                    // The chapter's auth field is split on ';' and only its first token is read.
                    // "1" (case-insensitive) opens the reader, any other value shows the upgrade
                    // toast, and an empty result does nothing.
                    List<String> strings = StringUtils.splitToList(chapters.get(position).getAuth(), ";");
                    if (strings != null && strings.size() > 0) {
                        if ("1".equalsIgnoreCase(strings.get(0))) {
                            //存储进度
                            BookRecordBean bookRecord = new BookRecordBean();
                            bookRecord.setBookId(bookId);
                            //减1，对应阅读器，阅读器从0开始，接口从1开始
                            bookRecord.setChapter(chapters.get(position).getOrder() - 1);
                            bookRecord.setPagePos(0);
                            // The record is saved with page position 0 before ReadActivity.launch,
                            // so the chosen chapter is stored before the reader starts. For
                            // example, a chapter with order 12 is stored as chapter 11.
                            BookRepository.getInstance().saveBookRecord(bookRecord);
                            //阅读页面
                            CollBookBean studyBean = new CollBookBean();
                            studyBean.setIndex(-1);
                            studyBean.set_id(bookId);
                            studyBean.setIsUpdate(isUpdate);
                            // bookTitle comes from the last successful load, so it is null if no
                            // page has loaded yet.
                            studyBean.setTitle(bookTitle);
                            ReadActivity.launch(context, studyBean, isShelve, tagBookList);
                        } else {
                            ToastUtil.showToast("请升级到最新版本");
                        }
                    }
                }
            }
        });
        refreshChapter.setRefreshHeader(new ClassicsHeader(context));
        refreshChapter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the range that the header names.
                loadChapters(page);
            }
        });

    }

    /**
     * Back closes the screen, and the three header views all open the range list. iv_head_order is
     * bound here but has no case, so its clicks do nothing; initData also hides it.
     */
    @OnClick({R.id.iv_back, R.id.lin_category_top, R.id.iv_chapter_expand, R.id.iv_head_order, R.id.tv_detail_chapter})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.lin_category_top:
            case R.id.tv_detail_chapter:
            case R.id.iv_chapter_expand:
                if (chapterNames != null && chapterNames.size() > 0) {
                    chapterNames.clear();
                }
                // Labels are rebuilt on each tap from totalChapters at 100 per range, matching
                // pageSize. Before any successful load, totalChapters is 0.
                chapterNames = ToolUtils.buildRangeLabels(totalChapters, 100);
                if (chapterNames != null) {
                    // Finds the label equal to the header text and preselects it in the dialog. If
                    // none matches, selectedChapterIndex keeps its earlier value, which is 0 at
                    // first.
                    for (int i = 0; i < chapterNames.size(); i++) {
                        if (tvDetailChapter != null && tvDetailChapter.getText() != null && tvDetailChapter.getText().length() > 0 && tvDetailChapter.getText().equals(chapterNames.get(i))) {
                            selectedChapterIndex = i;
                            break;
                        }
                    }
                }
                ChapterListDialog chapterListDialog = new ChapterListDialog(context, chapterNames, selectedChapterIndex);
                chapterListDialog.show();
                break;
        }
    }

    /**
     * 加载书列表
     */
    private void loadChapters(int page) {
        // The page argument shadows the field, but every caller passes the field. The request runs
        // on the io scheduler and results arrive on the main thread, so the view updates below
        // need no further thread switch.
        RetrofitHelper.getBookService()
                .getChapterListPage(bookId, sortOrder, page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<BookChapterListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookChapterListEntity entity) {
                        // The response can arrive after the activity is gone, and returning early
                        // keeps it from touching released views.
                        if (isDestroyed()) return;
                        // Cleared before parsing, so a response without data leaves chapters empty
                        // and onItemClick then ignores taps.
                        chapters.clear();
                        if (entity != null && entity.getData() != null && chapters != null) {
                            totalChapters = entity.getData().getCount();
                            // A total under 100 means a single range, so the header is filled
                            // here; for example, 57 gives "1 - 57 章". Larger totals leave the
                            // header to the 9001 message, and a total of 0 or less clears the
                            // count text.
                            if (tvTotalChapter != null && totalChapters > 0) {
                                tvTotalChapter.setText("共" + totalChapters + "章");
                                if (totalChapters < 100)
                                    tvDetailChapter.setText("1 - " + totalChapters + " 章");
                            } else if (tvTotalChapter != null) {
                                tvTotalChapter.setText("");
                            }
                            bookTitle = entity.getData().getTitle();
                            if (entity.getData().getChapterList() != null) {
                                chapters.addAll(entity.getData().getChapterList());
                            }
                        }
                        // The adapter is refreshed only when the page has rows; otherwise it keeps
                        // its previous items.
                        if (chapters != null && chapters.size() > 0) {
                            adapter.refreshItems(chapters);
                            recyclerView.scrollToPosition(0);
                            //跳到未读位置
                            for (int i = 0; i < chapters.size(); i++) {
                                if (chapters.get(i).getRead() == 0 && !"desc".equals(sortOrder)) {
                                    recyclerView.scrollToPosition(i + 6);
                                }
                            }
                        }
                        // Both refresh and load-more indicators are stopped here and in onError.
                        refreshChapter.finishRefresh();
                        refreshChapter.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicators are ended and marked as failed, and the chapter list is
                        // left as it was.
                        if (isDestroyed()) return;
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                        refreshChapter.finishRefresh(false);
                        refreshChapter.finishLoadMore(false);
                    }
                });

    }
}
