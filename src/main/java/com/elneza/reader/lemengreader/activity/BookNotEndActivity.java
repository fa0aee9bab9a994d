/*
 * Shows a notice that the reader has reached the last published chapter of one book, plus a
 * three-column grid of related books fetched one page at a time from the book service. initData
 * reads the book extras, builds the grid with a click-through to BookDetailsActivity, and loads
 * the first page. Each tap on the change button loads the next page and wraps back to page 1 once
 * a page comes back empty. The back-to-shelf button posts BACK_SHELF on the default EventBus
 * before the screen closes.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookItemAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 未完待续页：读到最新章节时提示作者正在更新，可返回书架或看同类书（换一换翻页）。
 * extras: book_id, book_name, book_author, book_type。
 */
public class BookNotEndActivity extends BaseActivity {

    @BindView(R.id.tv_is_update)
    TextView tvIsUpdate;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.recycler_same_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_change)
    TextView tvChange;

    private BookItemAdapter adapter;
    /**
     * The list currently shown in the grid, replaced on each non-empty load, so a clicked position
     * can be turned back into a book id.
     */
    private List<BookItemBean> books;
    private String bookId;
    private String author;
    private String type;
    /**
     * Next page to request: starts at 1 and moves forward only after a non-empty page has been
     * shown.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_not_end;
    }

    @Override
    protected void initData() {
        super.initData();
        bookId = getIntent().getStringExtra("book_id");
        author = getIntent().getStringExtra("book_author");
        type = getIntent().getStringExtra("book_type");
        tvBookName.setText(getIntent().getStringExtra("book_name"));
        tvIsUpdate.setText("未完待续，作者正在努力更新中...");
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BookItemAdapter();
        mRecyclerView.setAdapter(adapter);
        // The position indexes books, the same list last passed to refreshItems, so grid rows and
        // book ids stay in step.
        adapter.setOnItemClickListener((view, position) ->
                launchActivityWithExtra(BookDetailsActivity.class, "book_id", books.get(position).getBookId()));
        loadSameTypeBooks();
    }

    private void loadSameTypeBooks() {
        RetrofitHelper.getBookService().getRelatedBooks(bookId, author, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A reply that arrives after the screen is gone, or that has no data, is
                    // dropped without touching the views.
                    if (isDestroyed() || entity == null || entity.getData() == null) {
                        return;
                    }
                    List<BookItemBean> list = entity.getData().getTypeBookList();
                    // Worked case: pages 1 to 3 have books and page is now 4. A tap gets an empty
                    // page 4, so page is reset to 1 and reloaded, then becomes 2. If page 1 itself
                    // is empty, the page != 1 test stops the recursion and nothing is shown.
                    if (list != null && list.size() > 0) {
                        books = list;
                        adapter.refreshItems(list);
                        page++;
                    } else if (page != 1) {
                        // 翻到末尾后从第一页重新加载
                        page = 1;
                        loadSameTypeBooks();
                    }
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.tv_change, R.id.iv_back, R.id.tv_back_shelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Requests the current value of page, which was already advanced past the page on
                // screen.
                loadSameTypeBooks();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_shelf:
                // The event is posted before finish so subscribers learn the user asked to return
                // to the shelf while this screen closes.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.BACK_SHELF));
                finish();
                break;
            default:
                break;
        }
    }
}
