/*
 * Shows a vertical list of books inside a single section row, each row opening its book's details.
 * Each bind builds a new BookTypeAdapter and stores it in bookAdapter, so getBookAdapter returns
 * null before the first bind and the latest bind's adapter afterwards. getBooks returns the list
 * given to the constructor.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeInterestSection extends StatelessSection {
    private Context context;
    private List<BookItemBean> books;//书籍集合
    private BookTypeAdapter bookAdapter;

    public HomeInterestSection(Context context, List<BookItemBean> books1) {
        super(R.layout.bookitemlist);
        this.context=context;
        this.books = new ArrayList<>();
            // The list passed in is kept by reference, so changes callers make to it show up on
            // the next bind.
            this.books = books1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        bindBooks(itemHolder.recyclerView, books);
    }

    /**
     * Null until onBindViewHolder has run at least once.
     */
    public BookTypeAdapter getBookAdapter() {
        return bookAdapter;
    }

    public List<BookItemBean> getBooks() {
        return books;
    }


    private void bindBooks(RecyclerView bookList, final List<BookItemBean> books) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookList.setLayoutManager(linearLayoutManager);
        bookList.setHasFixedSize(true);
        // The inner list takes no part in nested scrolling, leaving scroll gestures to the outer
        // list.
        bookList.setNestedScrollingEnabled(false);
        bookAdapter = new BookTypeAdapter();
        bookList.setAdapter(bookAdapter);

        bookAdapter.refreshItems(books);
        //书籍详情
        bookAdapter.setOnItemClickListener((view, position) -> {
            // Every row opens its book's details.
            if(position < books.size()){
                // Positions index the same books list the adapter was refreshed with.
                CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id",
                        books.get(position).getBookId());
            }
        });
    }

    @Override
    public int getContentItemCount() {
        // The whole book list is one content row.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        }
    }

}
