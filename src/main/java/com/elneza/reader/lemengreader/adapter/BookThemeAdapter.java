/*
 * Lists theme recommendations: each row shows a theme title, a three-column grid of that theme's
 * books and an optional arrow. initViews binds the fields through ButterKnife. bindData then sets
 * the title, rebuilds the nested grid with a new BookItemAdapter and applies the adapter-wide
 * showArrow flag. Tapping a book opens BookDetailsActivity with its id under "book_id".
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.ThemeBookListBean;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题推荐
 */

public class BookThemeAdapter extends BaseListAdapter<ThemeBookListBean> {

    /**
     * 是否显示右箭头，默认显示
     */
    private boolean showArrow = true;


    @Override
    protected IViewHolder<ThemeBookListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * The flag is read only inside bindData and nothing is notified here, so rows already on
     * screen keep their arrow until they are bound again.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }


    public class ViewHolder extends ViewHolderImpl<ThemeBookListBean> {
        @BindView(R.id.tv_book_theme_title)
        TextView mTitle;

        @BindView(R.id.recycler_book_theme)
        RecyclerView mRecyclerView;

        @BindView(R.id.img_item_theme_arrow)
        ImageView mArrowImg;

        /**
         * Replaced on every bind; the click listener reads this field, so positions map to the
         * list of the current bind.
         */
        private List<BookItemBean> bookItems = new ArrayList<>();

        /**
         * Per holder, so it survives rebinds of a recycled holder and keeps the guard below
         * working across rows.
         */
        private boolean hasItemDecoration = false;

        @Override
        public void initViews() {
            // Fills the @BindView fields from the item view; it has to run before bindData, which
            // dereferences them.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(ThemeBookListBean data, int position) {
            mTitle.setText(data.getTheme());
            bookItems = data.getBookList();
            setupBookList(mRecyclerView, bookItems);

            // Both branches set visibility explicitly, so a recycled holder never carries the
            // arrow state of its previous row.
            if (showArrow) {
                mArrowImg.setVisibility(View.VISIBLE);
            }else {
                mArrowImg.setVisibility(View.GONE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_theme_book;
        }

        private void setupBookList(RecyclerView recyclerView, List<BookItemBean> items){
            // Replaced on each bind with a fresh three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Unlike the layout manager, which is replaced, decorations accumulate, so the
            // spacing is added only once per row.
            if (!hasItemDecoration) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(LekuApplication.getAppContext(), 3));
                hasItemDecoration = true;
            }
            // A new adapter on each bind also discards the previous row's click listener.
            BookItemAdapter adapter = new BookItemAdapter();
            recyclerView.setAdapter(adapter);
            //提升性能,item的view视图大小被固定，所以不需要调用多次重新计算
            recyclerView.setHasFixedSize(true);
            //禁止嵌套滚动
            recyclerView.setNestedScrollingEnabled(false);

            adapter.refreshItems(items);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes bookItems, the same list passed to refreshItems a few lines
                    // above.
                    startActivity(BookDetailsActivity.class,"book_id",bookItems.get(position).getBookId());
                }
            });
        }
    }
}
