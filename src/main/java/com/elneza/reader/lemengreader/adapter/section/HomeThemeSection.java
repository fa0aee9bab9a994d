/*
 * Renders one themed block of books: a title, an optional arrow that opens a tag book list, and an
 * inner list whose layout depends on style. onBindViewHolder sets the title, configures the arrow
 * unless the channel is "choice", then dispatches on style to bindHorizontalBooks,
 * bindVerticalBooks or bindGridBooks, each making a new adapter whose click opens the tapped
 * book's details. Vertical binding in the "choice" channel for one specific theme title also
 * records its adapter and books in choiceAdapter and bookItems, which getBookItems exposes.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.BookItemAdapter;
import com.elneza.reader.lemengreader.adapter.BookRecommendAdapter;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.ThemeListBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeThemeSection extends StatelessSection {

    //显示模板
    public static final int STYLE_HORIZONTAL = 0x01;//水平
    public static final int STYLE_VERTICAL = 0x02;//垂直
    public static final int STYLE_GRID = 0x03;//网格
    /**
     * STYLE_GRID and STYLE_GRID_ALT bind the same way; any other style value binds nothing into
     * the inner list.
     */
    public static final int STYLE_GRID_ALT = 0x04;//网格

    private Context context;
    /**
     * Replaced only by bindVerticalBooks in the choice-channel case, so getBookItems returns this
     * empty list otherwise.
     */
    private List<BookItemBean> bookItems = new ArrayList<>();
    /**
     * Kept per section instance, so only the first grid bind adds the spacing decoration.
     */
    private boolean hasItemDecoration = false;
    private ThemeListBean theme;//数据主题
    private String channel;//频道
    private String themeTitle;
    private int style;
    private BookTypeAdapter choiceAdapter;


    public HomeThemeSection(Context context, int style, ThemeListBean theme, String channel) {
        super(R.layout.item_theme_book);
        this.context = context;
        this.style = style;
        this.channel = channel;
        this.theme = theme;
        // theme must be non-null here; its title is read once for bindVerticalBooks, while
        // onBindViewHolder reads theme.getTheme() again on every bind.
        themeTitle = this.theme.getTheme();
    }

    public List<BookItemBean> getBookItems() {
        return bookItems;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.title.setText(theme.getTheme());


        //非 choice 频道按标题决定是否显示箭头并跳转标签书单
        if (!"choice".equals(channel)) {
            if (itemHolder.arrow != null) {
                String title = (String) itemHolder.title.getText();
                // The two listed titles hide the arrow and set no click handler; every other title
                // shows the arrow and makes the whole container open the tag book list for that
                // title.
                if (title.equals("身行力荐") || title.equals("兴趣选书")) {
                    itemHolder.arrow.setVisibility(View.GONE);
                } else {
                    itemHolder.arrow.setVisibility(View.VISIBLE);
                    itemHolder.container.setOnClickListener(v -> {
                        // title is captured at bind time, so an empty title makes the tap do
                        // nothing.
                        if (itemHolder.title != null && title.length() > 0) {
                            JumpUtils.openByCode(context, 24, "tag_book_list", title);
                        }
                    });

                }
            }
        }

        switch (style) {
            case STYLE_HORIZONTAL:
                //水平
                itemHolder.divider.setVisibility(View.GONE);
                bindHorizontalBooks(itemHolder.recycler, theme.getBookList());
                break;
            case STYLE_VERTICAL:
                itemHolder.divider.setVisibility(View.GONE);
                //垂直
                bindVerticalBooks(itemHolder.recycler, theme.getBookList());
                break;
            case STYLE_GRID:
                //网格
                bindGridBooks(itemHolder.recycler, theme.getBookList());
                break;
            case STYLE_GRID_ALT:
                //网格
                bindGridBooks(itemHolder.recycler, theme.getBookList());
                break;
        }
    }

    //绑定水平数据
    private void bindHorizontalBooks(RecyclerView recycler, final List<BookItemBean> books) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Adds 12dp of top padding only; the grid style sets its own padding and the vertical
        // style sets none.
        recycler.setPadding(0, DensityUtil.dp2px(12.0F), 0, 0);
        BookRecommendAdapter adapter = new BookRecommendAdapter();
        recycler.setAdapter(adapter);
        adapter.refreshItems(books);
        //书籍详情
        adapter.setOnItemClickListener((view, position) ->  CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", books.get(position).getBookId()));
    }

    //绑定垂直数据
    private void bindVerticalBooks(RecyclerView recycler, final List<BookItemBean> books) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // Only the choice channel with this exact theme title stores its adapter and list;
        // otherwise both branches bind the same way.
        if ("choice".equals(channel) && "兴趣选书".equals(themeTitle)) {
            choiceAdapter = new BookTypeAdapter();
            recycler.setAdapter(choiceAdapter);
            choiceAdapter.refreshItems(books);
            bookItems = books;
            //书籍详情
            choiceAdapter.setOnItemClickListener((view, position) -> CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", books.get(position).getBookId()));
        } else {
            BookTypeAdapter adapter = new BookTypeAdapter();
            recycler.setAdapter(adapter);
            adapter.refreshItems(books);
            //书籍详情
            adapter.setOnItemClickListener((view, position) -> CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", books.get(position).getBookId()));
        }
    }

    //绑定网格数据
    private void bindGridBooks(RecyclerView recycler, List<BookItemBean> books) {
        // Three columns, so six books fill two rows.
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        if (!hasItemDecoration) {
            recycler.addItemDecoration(new GridSpacingItemDecoration(context,3));
            hasItemDecoration = true;
        }
        // 16dp on each side and 12dp on top, converted to pixels by DensityUtil.
        recycler.setPadding(DensityUtil.dp2px(16.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(16.0F), 0);
        BookItemAdapter adapter = new BookItemAdapter();
        recycler.setAdapter(adapter);
        adapter.refreshItems(books);
        //书籍详情
        adapter.setOnItemClickListener((view, position) ->CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", books.get(position).getBookId()));
    }


    @Override
    public int getContentItemCount() {
        // The whole themed block is one content row, whatever the style.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout container;
        ImageView arrow;
        RecyclerView recycler;
        View divider;

        ItemViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_item_theme_book);
            title = (TextView) view.findViewById(R.id.tv_book_theme_title);
            arrow = (ImageView) view.findViewById(R.id.img_item_theme_arrow);
            recycler = (RecyclerView) view.findViewById(R.id.recycler_book_theme);
            divider = view.findViewById(R.id.line);
        }
    }
}
