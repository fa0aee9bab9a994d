/*
 * Searches books by keyword and shows paged results, with stored search history and hot-word
 * labels shown before the first search. onPreCreate reads the hot words and hint from the intent
 * and loads the history from SharedPreferences; initData wires the input field, the history list
 * and the result list. The keyboard action, the search icon, the empty-layout tap and a history
 * tap all go through search, which saves the keyword, resets page to 1 and calls
 * loadSearchResults. The fields keyword, page and bookList are shared by the refresh listener and
 * the response handler, so a load-more request reuses the last keyword with the next page number.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.SearchAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookSearchEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 小说搜索
 */
public class BookSearchActivity extends BaseActivity {

    /**
     * SEARCH_HISTORY_KEY names both the SharedPreferences file and the key inside it; the other
     * two are intent extra names read in onPreCreate.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history";
    public static final String SEARCH_HOTWORDS_KEY = "search_hotwords";
    public static final String SEARCH_CONTENT_KEY = "search_content";

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_before_search)
    View layoutBeforeSearch;
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.refresh_search)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.sv_search_content)
    EditText svSearchContent;
    @BindView(R.id.recycler_labels)
    RecyclerView recyclerLabels;
    @BindView(R.id.emptyLayout_book_search)
    EmptyLayout mEmptyLayout;

    /**
     * Results shown below the optional header item; its size drives the load-more check in
     * handleResult. The same list instance is passed to setupRecyclerView, so the item click
     * listener sees every later change.
     */
    private List<BookItemBean> bookList;
    private String keyword;
    private List<String> hotWords;
    private SearchAdapter searchAdapter;
    /**
     * 1-based number of the page to request; reset to 1 by search and pull-to-refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private int page;
    private final int pageSize = 10;
    private String searchHint;
    /**
     * Loaded once in onPreCreate and shown by the history ListView; saveSearchHistory works on a
     * local list and writes preferences only, so this list changes in this screen only when the
     * history is cleared.
     */
    private List<String> historyList;



    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // The hot words arrive as one semicolon-separated string, so "a;b;c" becomes three labels;
        // the hint extra later serves as the keyword when the input is left blank.
        String hotwordsString = getIntent().getStringExtra(SEARCH_HOTWORDS_KEY);
        searchHint = getIntent().getStringExtra(SEARCH_CONTENT_KEY);
        bookList = new ArrayList<>();
        hotWords = new ArrayList<>();
        String[] strs = hotwordsString.split(";");
        hotWords.addAll(Arrays.asList(strs));
        page = 1;
        searchAdapter = new SearchAdapter();
        historyList = initToolbar();
    }

    /**
     * 储存自己的搜索历史记录
     *
     * @param content 搜索的内容
     */
    private void saveSearchHistory(String content) {
        SharedPreferences historySearchSP = getSharedPreferences(SEARCH_HISTORY_KEY, Context.MODE_PRIVATE);
        String history = historySearchSP.getString(SEARCH_HISTORY_KEY, "");
        // Entries are stored comma-joined with a trailing comma; String.split drops trailing empty
        // strings, so "a,b," reads back as [a, b].
        List<String> historyList = new ArrayList<>(Arrays.asList(history.split(",")));
        if (historyList.size() > 0) {
            // Removes only the first equal entry and then puts the keyword in front, so a repeated
            // search moves to the top instead of appearing twice: [a, b, c] with content b becomes
            // [b, a, c]. No limit on the number of entries is applied.
            for (int i = 0; i < historyList.size(); i++) {
                if (content.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, content);
        }
        if (historyList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Rewrites the whole list with a comma after each entry, so [b, a, c] is stored as
            // "b,a,c,".
            for (int i = 0; i < historyList.size(); i++) {
                    String str = historyList.get(i);
                    sb.append(str).append(",");
            }
            historySearchSP.edit().putString(SEARCH_HISTORY_KEY, sb.toString()).apply();
        } else {
            historySearchSP.edit().putString(SEARCH_HISTORY_KEY, content + ",").apply();
        }
    }


    /**
     * 读取搜索历史记录
     */
    private List<String> initToolbar() {
        // When nothing is stored, this returns an empty list.
        SharedPreferences historySearchSP = getSharedPreferences(SEARCH_HISTORY_KEY, Context.MODE_PRIVATE);
        String history = historySearchSP.getString(SEARCH_HISTORY_KEY, "");
        String[] split = history.isEmpty() ? new String[0] : history.split(",");
        // 转换成list集合，方便往listview上设置数据。
        return new ArrayList<>(Arrays.asList(split));
    }

    /**
     * Empties both the stored string and the shared historyList, then sets a new adapter so the
     * ListView redraws as empty.
     */
    private void clearSearchHistory() {
        SharedPreferences historySearchSP = getSharedPreferences(SEARCH_HISTORY_KEY, Context.MODE_PRIVATE);
        historySearchSP.edit().putString(SEARCH_HISTORY_KEY, "").apply();
        historyList.clear();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, historyList);
        listview.setAdapter(arrayAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        LabelUtils.setupLabels(context, recyclerLabels, hotWords, 5, 2);

        setupRecyclerView(recyclerViewSearch, bookList);

        svSearchContent.setHint(searchHint);
        // The keyboard search action takes the same path as the search icon; returning false
        // leaves the event to the default editor handling.
        svSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromInput();
                }
                return false;
            }
        });

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, historyList);
        listview.setAdapter(arrayAdapter);
        // Tapping a history entry puts it into the input and runs it as a new search, which also
        // moves it to the front of the stored history.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                svSearchContent.setText(historyList.get(position));
                search(historyList.get(position));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_search;
    }

    /**
     * The before-search layout is hidden even for a blank keyword, which then stops here without
     * saving or loading. Otherwise the page resets to 1 and the list scrolls to the top before the
     * first page is requested.
     */
    private void search(String keyword) {
        layoutBeforeSearch.setVisibility(View.GONE);
        this.keyword = keyword;
        if (!StringUtils.isBlank(this.keyword)) {
            saveSearchHistory(this.keyword);
            page = 1;
            recyclerViewSearch.scrollToPosition(0);
            // The binding's unbind sets mSmartRefreshLayout to null, and loadSearchResults uses it
            // without a check.
            if (mSmartRefreshLayout != null) {
                loadSearchResults();
            }
        }
    }

    private void searchFromInput() {
        // A blank input falls back to the hint from the intent: the hint is searched and then
        // copied into the field so the input shows what was searched.
        if (StringUtils.isBlank(svSearchContent.getText().toString())) {
            search(svSearchContent.getHint().toString());
            svSearchContent.setText(svSearchContent.getHint());
        } else {
            search(svSearchContent.getText().toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.emptyLayout_book_search, R.id.tv_clearlist, R.id.iv_search_cancle})
    void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty or error layout repeats the search from the current input.
            case R.id.emptyLayout_book_search:
                searchFromInput();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                searchFromInput();
                break;
            case R.id.iv_search_cancle:
                svSearchContent.setText("");
                break;
            case R.id.tv_clearlist:
                clearSearchHistory();
                break;
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView, List<BookItemBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(searchAdapter);

        // list is the bookList field itself; taps at a position beyond its size are ignored.
        searchAdapter.setOnItemClickListener((v, pos) -> {
            if (list != null && list.size() > pos) {
                launchActivityWithExtra(BookDetailsActivity.class, "book_id", list.get(pos).getBookId());
            }
        });


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                loadSearchResults();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the results and reloads page 1 with the current keyword.
                page = 1;
                bookList.clear();
                loadSearchResults();
            }
        });
    }

    /**
     * Requests the current page of keyword with pageSize items on an IO thread and handles the
     * result on the main thread. The Disposable from onSubscribe is not kept, so both callbacks
     * check isDestroyed before touching views.
     */
    private void loadSearchResults() {
        Log.d("指间阅读", "搜索");
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        RetrofitHelper.getBookService()
                .searchBooks(keyword, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookSearchEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BookSearchEntity response) {
                        handleResult(response);
                    }

                    public void handleResult(BookSearchEntity response) {
                        if (isDestroyed())
                            return;
                        // A first page replaces everything, including the header item left from a
                        // previous search.
                        if (page == 1) {
                            bookList.clear();
                            searchAdapter.removeHeader();
                        }
                        // Error type 3 is set on every response and replaced by 2 only when the
                        // data holds no books in either list.
                        mEmptyLayout.setErrorType(3);
                        if(response != null && response.getData() != null){
                            if (response.getData().getBookList() != null && response.getData().getBookList().size() > 0) {
                                // A single direct match on the first page goes to the adapter
                                // through setHeader. Only the moreList items go into bookList.
                                if (response.getData().getBookList().size() == 1 && page == 1) {
                                    searchAdapter.setHeader(response.getData().getBookList().get(0));
                                    if (response.getData().getMoreList() != null) {
                                        bookList.addAll(response.getData().getMoreList());
                                    }
                                }else if(response.getData().getBookList().size() > 1){
                                    if(page == 1){
                                        bookList.addAll(response.getData().getBookList());
                                        bookList.get(bookList.size() - 1).setSearchLine(1);

                                    }
                                    bookList.addAll(response.getData().getMoreList());
                                }
                            } else if(response.getData().getMoreList() != null && response.getData().getMoreList().size() > 0){
                                bookList.addAll(response.getData().getMoreList());
                            }else {
                                mEmptyLayout.setErrorType(2);
                            }
                        }
                        // Load-more stays on only while every requested page came back full: on
                        // page 2 with 17 items in bookList, 17 < 20 turns it off. The header item
                        // from a single match is not in bookList and is not counted.
                        if (bookList.size() < page * pageSize) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        searchAdapter.refreshItems(bookList);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed())
                            return;
                        // Rolls back the page raised by onLoadMore so the next load-more asks for
                        // the same page again; a failed page 3 leaves page at 2. Passing false to
                        // both finish calls ends the header or footer in its failed state.
                        if (page > 1) {
                            page--;
                        }
                        mEmptyLayout.setErrorType(1);
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                });




    }


}
