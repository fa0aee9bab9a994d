/*
 * Renders one themed block: a title, a featured first book shown in one of two styles, and the
 * remaining books in a two-column grid. displayType picks the featured style: TYPE_TOP_RECOMMEND
 * shows the first book as a one-item list, and TYPE_BACKGROUND_RECOMMEND hides that list and shows
 * the theme description plus the first book's image as a tappable cover. For either type, and any
 * other value, books from index 1 onward go to bindCenterBooks.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.HandpickCenterAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.ThemeListBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendSection extends StatelessSection {

    /**
     * Only these two values are checked in onBindViewHolder; any other value shows no featured
     * book but still fills the grid.
     */
    public static final int TYPE_TOP_RECOMMEND = 0x04;
    public static final int TYPE_BACKGROUND_RECOMMEND = 0x05;//封面推荐

    private Context context;
    private ThemeListBean theme;//书籍主题
    /**
     * Kept per section instance rather than per RecyclerView, so only the first recycler this
     * section binds gets the spacing decoration, and rebinds do not stack more.
     */
    private boolean hasItemDecoration = false;

    private int displayType;

    public HomeRecommendSection(Context context, int displayType, ThemeListBean theme) {
        super(R.layout.new_item_handpick_recommend);
        this.context = context;
        this.displayType = displayType;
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

        // An empty book list leaves the title as the only bound view.
        if (theme.getBookList().size() > 0) {
            BookItemBean topBook = theme.getBookList().get(0);

            List<BookItemBean> topBooks = new ArrayList<>();
            if (displayType == TYPE_TOP_RECOMMEND) {
                topBooks = new ArrayList<>();
                topBooks.add(topBook);
                bindTopBook(itemHolder.topRecycler, topBooks);
            } else if (displayType == TYPE_BACKGROUND_RECOMMEND) {
                itemHolder.topRecycler.setVisibility(View.GONE);
                itemHolder.introduction.setText(theme.getDesc());
                itemHolder.introduction.setVisibility(View.VISIBLE);
                // The cover image comes from the first book, the same book the cover tap opens.
                ImageUtils.loadImage(context, topBook.getImg(), itemHolder.background);
                itemHolder.background.setVisibility(View.VISIBLE);
                itemHolder.background.setOnClickListener(v -> {
                    // Reads index 0 from the theme's list when tapped, not when bound.
                    CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", theme.getBookList().get(0).getBookId());
                });

            }

            //除第一本外的书籍
            topBooks.clear();
            // Copies the whole list and drops index 0, so books [A,B,C,D,E] give the grid
            // [B,C,D,E]; the theme's own list keeps all five.
            topBooks.addAll(theme.getBookList());
            topBooks.remove(0);
            bindCenterBooks(itemHolder.centerRecycler, topBooks);
        }

    }

    //两列书籍
    private void bindCenterBooks(RecyclerView centerRecycler, final List<BookItemBean> topBooks) {
        // Two columns, so four remaining books fill two rows.
        centerRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        centerRecycler.setHasFixedSize(true);
        centerRecycler.setNestedScrollingEnabled(false);
        if (!hasItemDecoration) {
            centerRecycler.addItemDecoration(new GridSpacingItemDecoration(20, 2));
            hasItemDecoration = true;
        }

        HandpickCenterAdapter handpickCenterAdapter = new HandpickCenterAdapter();
        centerRecycler.setAdapter(handpickCenterAdapter);
        handpickCenterAdapter.refreshItems(topBooks);

        //书籍详情
        handpickCenterAdapter.setOnItemClickListener((view, position) -> {
            // Positions index the list without the featured book, so position 0 opens the theme's
            // second book.
            CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", topBooks.get(position).getBookId());
        });
    }

    //绑定顶端书籍数据
    private void bindTopBook(RecyclerView topRecycler, final List<BookItemBean> topBooks) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topRecycler.setLayoutManager(linearLayoutManager);
        topRecycler.setHasFixedSize(true);
        topRecycler.setNestedScrollingEnabled(false);
        BookTypeAdapter bookTypeAdapter = new BookTypeAdapter();
        topRecycler.setAdapter(bookTypeAdapter);
        // Marks the last entry of the top list, here its only entry, with setSearchLine(1); that
        // bean is the theme's own first book, so the change is visible through theme as well.
        topBooks.get(topBooks.size() - 1).setSearchLine(1);
        bookTypeAdapter.refreshItems(topBooks);
        //书籍详情
        bookTypeAdapter.setOnItemClickListener((view, position) -> {
            // Any tap in the top list opens the theme's first book, whatever the position.
            CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", theme.getBookList().get(0).getBookId());
        });
    }

    @Override
    public int getContentItemCount() {
        // The whole themed block is one content row.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView introduction;
        ImageView background;
        RecyclerView centerRecycler;
        RecyclerView topRecycler;

        ItemViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_top_title);
            introduction = (TextView) view.findViewById(R.id.tv_Introduction);
            background = (ImageView) view.findViewById(R.id.iv_background);
            centerRecycler = (RecyclerView) view.findViewById(R.id.recycler_center);
            topRecycler = (RecyclerView) view.findViewById(R.id.recycler_top);
        }
    }
}
