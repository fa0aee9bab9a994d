/*
 * Shows bookshop sections: each BookTypeBean row gets a type title and a nested three-column grid
 * of its books, or has its ll_head header hidden when the book list is null or empty. Tapping a
 * book sends a MobclickAgent event named bookshop_page_novel_click with the book title, then opens
 * BookDetailsActivity with the book id under "book_id". Rows are marked non-recyclable, so each
 * holder is bound for a single row.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookTypeBean;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BookShopAdapter extends BaseListAdapter<BookTypeBean> {
    @Override
    protected IViewHolder<BookTypeBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Reuse is disabled because bindData only ever hides ll_head and adds another spacing
     * decoration each time it runs. A reused holder would keep a header hidden by an earlier empty
     * row and pile up decorations.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder)((BaseViewHolder) holder).viewHolder;
        //禁止复用该条目
        holder.setIsRecyclable(false);
    }

    public class ViewHolder extends ViewHolderImpl<BookTypeBean> {
        private TextView adviseTitle;
        private RecyclerView bookRecyclerView;
        /**
         * bindData replaces this list, and the click listener reads the field rather than the
         * items parameter. An index from the nested grid therefore refers to the list bound last.
         */
        private List<BookItemBean> bookItems = new ArrayList<>();
        @Override
        public void initViews() {
            adviseTitle = (TextView) findById(R.id.AdviseTitle);
            bookRecyclerView = (RecyclerView) findById(R.id.recyclerview_search);
        }

        @Override
        public void bindData(BookTypeBean data, int position) {
            // A null list and an empty list take the same path; in that case the title and grid
            // are left untouched.
            if(data.getBookList()!=null&&data.getBookList().size()>0) {
                adviseTitle.setText(data.getTypeName());
                bookItems = data.getBookList();
                setupBookList(bookRecyclerView, bookItems);
            }else {
                findById(R.id.ll_head).setVisibility(View.GONE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.bookshop_item;
        }

        private void setupBookList(RecyclerView recyclerView, List<BookItemBean> items){
            // The decoration below is given the same three-column count, so spacing lines up with
            // the columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // A decoration is added on every call; RecyclerView keeps earlier ones, unlike the
            // layout manager, which is replaced.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(LekuApplication.getAppContext(), 3));
            BookItemAdapter adapter = new BookItemAdapter();
            recyclerView.setAdapter(adapter);
            adapter.refreshItems(items);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The title becomes the event's label; a null entry at this position gives an
                    // empty string.
                    String bookName= bookItems.get(position) != null ? bookItems.get(position).getTitle() : "";
                    MobclickAgent.onEvent(LekuApplication.getAppContext(),
                            "bookshop_page_novel_click",bookName);
                    // The clicked position indexes bookItems, which is the same list handed to
                    // refreshItems during this bind.
                    startActivity(BookDetailsActivity.class,"book_id",bookItems.get(position).getBookId());
                }
            });
        }
    }
}
