/*
 * Shows a ranking screen: a list of two ranking kinds, "sale" and "pop", and a list of books for
 * the chosen kind, fetched from the book service through RxJava. initData builds the two kinds and
 * reads the screen title from the "title_name" extra. initView then sets up both RecyclerViews and
 * loads the "sale" ranking. Tapping a kind stores its key in currentType, passes it to the book
 * adapter and starts a new request. A response replaces bookList's contents, while a failure hides
 * the list and shows a failure layout; tapping a book opens BookDetailsActivity with its id and
 * logs an analytics event.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.HotSaleBookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.HotSaleClassifyAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookListEntity;
import com.elneza.reader.lemengreader.bean.HotSaleListBean;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotSaleListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView listRecyclerView;
    @BindView(R.id.rv_list_classify)
    RecyclerView classifyListRecyclerView;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.lin_layout_failed)
    View linLayoutRecordFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private HotSaleClassifyAdapter classifyAdapter;
    private HotSaleBookTypeAdapter bookAdapter;
    /**
     * Holds the two fixed entries built in initData; positions 0 and 1 correspond to index 0 and 1
     * of listTypes and listNames.
     */
    private List<HotSaleListBean> classifyList;
    private List<BookItemBean> bookList;
    /**
     * These are parallel arrays: listNames[i] is the label shown for the ranking whose key
     * listTypes[i] is sent to getRankList.
     */
    private String[] listNames = new String[]{"周畅销榜", "周人气榜"};
    private String[] listTypes = new String[]{"sale", "pop"};
    /**
     * Key of the ranking currently shown; starts at "sale" to match the first entry and the
     * argument given to initBookList.
     */
    private String currentType = "sale";
    String titleName;

    @Override
    protected void initData() {
        super.initData();
        // May be null if the launching intent carries no such extra.
        titleName = getIntent().getStringExtra("title_name");
        bookList = new ArrayList<>();
        classifyList = new ArrayList<>();
        HotSaleListBean bean1 = new HotSaleListBean();
        bean1.setListType(listTypes[0]);
        bean1.setListName(listNames[0]);
        HotSaleListBean bean2 = new HotSaleListBean();
        bean2.setListType(listTypes[1]);
        bean2.setListName(listNames[1]);
        classifyList.add(bean1);
        classifyList.add(bean2);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(titleName);
        ivBack.setVisibility(View.VISIBLE);
        initClassifyList();
        initBookList("sale");
        classifyAdapter.refreshItems(classifyList);
        loadBooks(currentType);
    }

    /**
     * setHasFixedSize suits this list because its two entries never change after initData.
     */
    private void initClassifyList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyListRecyclerView.setLayoutManager(manager);
        classifyListRecyclerView.setHasFixedSize(true);
        classifyListRecyclerView.setVisibility(View.VISIBLE);
        classifyAdapter = new HotSaleClassifyAdapter();
        classifyListRecyclerView.setAdapter(classifyAdapter);
        classifyAdapter.refreshItems(classifyList);
        classifyAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the already selected kind still sends a fresh request.
                // notifyDataSetChanged redraws both rows, so the previous selection loses its
                // highlight.
                if (classifyList != null && classifyList.get(position) != null) {
                    currentType = classifyList.get(position).getListType();
                    loadBooks(currentType);
                    classifyAdapter.setSelectedPosition(position);
                    classifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initBookList(String type) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerView.setLayoutManager(manager);
        // The type passed here is only the starting value; loadBooks later updates it through
        // setSortType on every switch.
        bookAdapter = new HotSaleBookTypeAdapter(type);
        listRecyclerView.setAdapter(bookAdapter);
        bookAdapter.refreshItems(bookList);
        // Attaches the refresh header; handleBookList calls finishRefresh after each successful
        // response.
        refresh.setRefreshHeader(new ClassicsHeader(context));
        bookAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rows without a book id are ignored, so neither the details screen nor the
                // analytics event fires for them.
                if (bookList != null && bookList.get(position) != null && bookList.get(position).getBookId() != null) {
                    launchActivityWithExtra(BookDetailsActivity.class, "book_id", bookList.get(position).getBookId());
                    // Sends the book title as the event value under a fixed event id.
                    MobclickAgent.onEvent(context, "bangdan_xiaoshuo_dianji", bookList.get(position).getTitle());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale_list;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The adapter's sort type changes at once, but its rows are replaced only when the response
     * arrives. Each call starts its own request, and responses are applied in the order they
     * arrive.
     */
    private void loadBooks(String type) {
        if (bookAdapter != null) {
            bookAdapter.setSortType(type);
        }
        RetrofitHelper
                .getBookService()
                .getRankList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookListEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BookListEntity bookListEntity) {
                        handleBookList(bookListEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error can arrive after the activity is destroyed; returning then
                        // avoids touching its views.
                        if (isDestroyed()) return;
                        // Hides the refresh container and the list and shows the failure layout;
                        // the next successful response in handleBookList reverses all three.
                        refresh.setVisibility(View.GONE);
                        listRecyclerView.setVisibility(View.GONE);
                        linLayoutRecordFailed.setVisibility(View.VISIBLE);
                    }
                });
    }


    private void handleBookList(BookListEntity response) {
        // The response can arrive after the activity is destroyed; returning then leaves its list
        // and views untouched.
        if (isDestroyed()) return;
        if (bookList != null)
            bookList.clear();
        // A missing or empty payload leaves bookList empty after the clear above, so the screen
        // shows no rows instead of the previous ranking.
        if (response != null
                && response.getData() != null
                && response.getData().getBookList() != null
                && response.getData().getBookList().size() > 0) {
            bookList.addAll(response.getData().getBookList());
        }

        // unbind sets refresh to null, so this stops the view calls below when a response arrives
        // after the bindings are cleared.
        if (refresh == null)
            return;

        // Runs for empty results too, so the refresh state ends and the failure layout is hidden
        // whether or not any books came back.
        bookAdapter.refreshItems(bookList);
        refresh.finishRefresh();
        refresh.setVisibility(View.VISIBLE);
        listRecyclerView.setVisibility(View.VISIBLE);
        linLayoutRecordFailed.setVisibility(View.GONE);

    }

}
