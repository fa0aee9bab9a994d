/*
 * Provides a home list section that always has exactly one row and no header or footer. Binding
 * that row sets the theme title, hides the arrow and fills a nested vertical list with the theme's
 * books through a newly created NewBookTypeAdapter. A tap on a nested row opens
 * BookDetailsActivity with that book's id as "book_id".
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.NewBookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.ThemeListBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;

import java.util.List;

/**
 * Home page block for a theme of type 6: the theme title over a vertical list of its books, each
 * with its introduction; a tap opens the book's details.
 */
public class HomeTypeSection extends StatelessSection {

    private Context context;
    private ThemeListBean theme;

    public HomeTypeSection(Context context, ThemeListBean theme) {
        // Only the item layout is given, so the section has no header or footer.
        super(R.layout.item_theme_book);
        this.context = context;
        this.theme = theme;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.title.setText(theme.getTheme());
        // The arrow view may be missing from the layout, so it is hidden only when it was found.
        if (itemHolder.arrow != null) {
            itemHolder.arrow.setVisibility(View.GONE);
        }
        final List<BookItemBean> books = theme.getBookList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemHolder.recycler.setLayoutManager(layoutManager);
        itemHolder.recycler.setHasFixedSize(true);
        // Turning off nested scrolling leaves all scrolling to the outer list.
        itemHolder.recycler.setNestedScrollingEnabled(false);
        // A new adapter is made on every bind. The click listener indexes the same books list that
        // refreshItems received, so pos matches the tapped book.
        NewBookTypeAdapter adapter = new NewBookTypeAdapter();
        itemHolder.recycler.setAdapter(adapter);
        adapter.refreshItems(books);
        //书籍详情
        adapter.setOnItemClickListener((view, pos) -> CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", books.get(pos).getBookId()));
    }

    @Override
    public int getContentItemCount() {
        // One row holds the whole block.
        return 1;
    }

    /**
     * Looks up the three views once per holder, and every later bind reuses them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView arrow;
        RecyclerView recycler;

        ItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_book_theme_title);
            arrow = (ImageView) view.findViewById(R.id.img_item_theme_arrow);
            recycler = (RecyclerView) view.findViewById(R.id.recycler_book_theme);
        }
    }
}
