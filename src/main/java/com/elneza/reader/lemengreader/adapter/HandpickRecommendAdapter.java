/*
 * Renders each recommendation section of a list: a top title, an optional introduction, a top
 * book, a two-column grid of center books and a vertical list of bottom books. Each holder builds
 * its two nested RecyclerViews and their adapters once in initViews, and every bindData call then
 * pushes the current model's book lists into them. The nested click listeners are also set up
 * once. They look up the tapped book in the bookItems and bottomBooks fields, which bindData
 * replaces on each bind, so taps resolve against the section shown last.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.HandpickRecommendBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HandpickRecommendAdapter extends BaseListAdapter<HandpickRecommendBean> {

    @Override
    protected IViewHolder<HandpickRecommendBean> createViewHolder(int viewType) {
        // There is only one view type, so viewType is ignored.
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<HandpickRecommendBean> {

        @BindView(R.id.tv_top_title)
        TextView tvTopTitle;
        @BindView(R.id.tv_Introduction)
        TextView tvIntroduction;
        @BindView(R.id.recycler_center)
        RecyclerView recyclerCenter;
        @BindView(R.id.tv_bottom_title)
        TextView tvBottomTitle;
        @BindView(R.id.recycler_book_bottom)
        RecyclerView mBottomRecycler;
        @BindView(R.id.tv_bottom_introducton)
        TextView tvBottomIntroducton;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.iv_background)
        ImageView ivBackground;
        @BindView(R.id.simple_show)
        RelativeLayout simpleShow;
        @BindView(R.id.recycler_labels)
        RecyclerView recyclerLabels;
        @BindView(R.id.buttom_line)
        View buttomLine;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        /**
         * Adapter for the center grid, created once in initCenterList and refilled on each bind.
         */
        private HandpickCenterAdapter centerAdapter;
        private BookTypeAdapter bottomAdapter;
        /**
         * Scratch list reused for the top book's tag labels. It is created in initViews and handed
         * to LabelUtils whenever the first section is bound with a non-blank tag.
         */
        private List<String> labels;
        /**
         * Same list that feeds centerAdapter, kept so that a tap at index n resolves to
         * bookItems.get(n).
         */
        private List<BookItemBean> bookItems;
        private List<BookItemBean> bottomBooks;

        @Override
        public void initViews() {
            // Views must be bound before the list setup below, which reads recyclerCenter and
            // mBottomRecycler.
            ButterKnife.bind(this, getItemView());
            initCenterList();
            initBottomList();
            labels = new ArrayList<>();
            ivShadow.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_handpick_recommend;
        }

        @Override
        public void bindData(HandpickRecommendBean model, int position) {
            tvTopTitle.setText(model.getTopTitle());
            // A model without an introduction hides the one a recycled holder showed.
            if (!StringUtils.isBlank(model.getIntroduction())) {
                tvIntroduction.setVisibility(View.VISIBLE);
                tvIntroduction.setText(model.getIntroduction());
            } else {
                tvIntroduction.setVisibility(View.GONE);
            }
            tvBottomTitle.setText(model.getBottomTitle());
            tvBottomIntroducton.setText(StringUtils.emptyIfBlank(model.getBottomIntroduction()));
            // The top book's layout depends on the section's position; see bindTopBook.
            bindTopBook(model.getBookItemBean(), position);
            // Only the section at position 2 recolors the bottom line white; no other branch here
            // touches it.
            if (position == 2)
                buttomLine.setBackgroundResource(R.color.white);
            // These fields hold the same lists the nested adapters receive just below, so click
            // lookups index into what is actually displayed.
            bookItems = model.getBookItemBeans();
            bottomBooks = model.getBottomBeans();
            centerAdapter.refreshItems(model.getBookItemBeans());
            bottomAdapter.refreshItems(model.getBottomBeans());
        }

        // The first section shows a book card, the others a clickable background image.
        private void bindTopBook(BookItemBean bookItemBean, int position) {
            // With no top book, neither the card nor the background image is touched.
            if (bookItemBean != null) {
                if (position == 0) {
                    simpleShow.setVisibility(View.VISIBLE);
                    ivBackground.setVisibility(View.GONE);
                    ImageUtils.loadImage(getContext(), StringUtils.emptyIfBlank(bookItemBean.getCover()), ivCover);
                    tvTitle.setText(bookItemBean.getTitle());
                    tvContent.setText(bookItemBean.getDesc());
                    tvAuthor.setText(bookItemBean.getAuthor());
                    // A blank tag skips the label list. A non-blank one is split into the reused
                    // labels list, passing 3, and the result is shown in recyclerLabels.
                    if (!StringUtils.isBlank(bookItemBean.getTag())) {
                        LabelUtils.splitLabels(labels, bookItemBean.getTag(), 3);
                        LabelUtils.setupLabels(getContext(), recyclerLabels, labels, labels.size(), 3);
                    }
                    // The lambda captures this bind's bookItemBean. The listener is therefore
                    // replaced on every bind and opens the current book, passing its id under the
                    // key book_id.
                    simpleShow.setOnClickListener(view -> startActivity(BookDetailsActivity.class, "book_id", bookItemBean.getBookId()));
                } else {
                    simpleShow.setVisibility(View.GONE);
                    ImageUtils.loadRounded(getContext(), StringUtils.emptyIfBlank(bookItemBean.getImg()), ivBackground);
                    ivBackground.setVisibility(View.VISIBLE);
                    ivBackground.setOnClickListener(view -> startActivity(BookDetailsActivity.class, "book_id", bookItemBean.getBookId()));
                }
            }
        }

        private void initCenterList() {
            // Two columns. The fixed size and disabled nested scrolling leave scrolling to the
            // outer list.
            recyclerCenter.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerCenter.setHasFixedSize(true);
            recyclerCenter.setNestedScrollingEnabled(false);
            recyclerCenter.addItemDecoration(new GridSpacingItemDecoration(20, 2));
            centerAdapter = new HandpickCenterAdapter();
            recyclerCenter.setAdapter(centerAdapter);
            // The index comes from centerAdapter, so it matches bookItems only while bindData
            // keeps both in sync.
            centerAdapter.setOnItemClickListener((view, position) -> startActivity(BookDetailsActivity.class, "book_id", bookItems.get(position).getBookId()));
        }

        private void initBottomList() {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mBottomRecycler.setLayoutManager(mLayoutManager);

            mBottomRecycler.setHasFixedSize(true);
            mBottomRecycler.setNestedScrollingEnabled(false);
            bottomAdapter = new BookTypeAdapter(3, "");
            mBottomRecycler.setAdapter(bottomAdapter);

            // bottomBooks is read at tap time, and it is null until the first bindData call.
            bottomAdapter.setOnItemClickListener((view, position) -> startActivity(BookDetailsActivity.class, "book_id", bottomBooks.get(position).getBookId()));

        }
    }
}
