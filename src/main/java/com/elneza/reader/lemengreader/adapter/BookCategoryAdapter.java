/*
 * Lists a book's chapters. Each row shows the chapter title, a lock or unlock icon and a colour
 * that depends on whether the chapter has been read. Holders are marked non-recyclable when bound,
 * and a click redraws the whole list, so every row is rebuilt from its ChapterBean.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.ChapterBean;

public class BookCategoryAdapter extends BaseListAdapter<ChapterBean> {
    @Override
    protected IViewHolder<ChapterBean> createViewHolder(int i) {
        return new ViewHolder();
    }

    static class ViewHolder extends ViewHolderImpl<ChapterBean> {
        @BindView(R.id.tv_chapter_title)
        TextView mChapterTitleTv;
        @BindView(R.id.img_current_tag)
        ImageView mCurrentImg;
        @BindView(R.id.view_divider)
        ImageView viewDivider;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(ChapterBean chapterBean, int i) {
            this.viewDivider.setVisibility(View.VISIBLE);
            // Sets the drawable from the "nothing" colour as the title's top compound drawable.
            this.mChapterTitleTv.setCompoundDrawables(null, getContext().getResources().getDrawable(R.color.nothing), null, null);
            this.mChapterTitleTv.setText(chapterBean.getTitle());
            // Default colour, kept when getRead returns -1 or any value other than 0 or 1.
            int color = ContextCompat.getColor(getContext(), R.color.bottom_text_selected_color);
            // getAuth must not be null; only the first ';'-separated field is checked below.
            String[] split = chapterBean.getAuth().split(";");
            // For charged chapters: not bought gives a locked icon, bought gives an unlocked one.
            // Free chapters keep whatever the layout sets.
            if (chapterBean.getIsCharge() == 1) {
                if (chapterBean.getIsBuy() == 0) {
                    this.mCurrentImg.setImageResource(R.drawable.ic_lock);
                } else {
                    this.mCurrentImg.setImageResource(R.drawable.ic_open_lock);
                }
            }
            // The auth check runs after the charge check and overrides it. For example, a bought,
            // charged chapter whose auth starts with "0" still shows the locked icon.
            if ("0".equals(split[0])) {
                this.mCurrentImg.setImageResource(R.drawable.ic_lock);
            }
            if (chapterBean.getRead() != -1) {
                // Read state 0 uses the new-tag colour and is the only case that makes the marker
                // visible. State 1 uses the base colour. Example: read 1 with auth "0;…" shows the
                // base colour and the locked icon, with the marker's visibility left as the layout
                // sets it.
                if (chapterBean.getRead() == 0) {
                    color = ContextCompat.getColor(getContext(), R.color.newtag);
                    this.mCurrentImg.setVisibility(View.VISIBLE);
                } else if (chapterBean.getRead() == 1) {
                    color = ContextCompat.getColor(getContext(), R.color.bottom_text_base_color);
                }
            }
            this.mChapterTitleTv.setTextColor(color);
            // Limits the title to 16 ems wide.
            this.mChapterTitleTv.setMaxEms(16);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.booklist_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        // Holders are marked non-recyclable so icon and visibility changes made for one chapter
        // never carry over to another row.
        viewHolder.setIsRecyclable(false);
    }

    @Override
    protected void onItemClick(View view, int i) {
        super.onItemClick(view, i);
        // Rebinds every row after a click so icons and colours reflect any state changed by the
        // click handling.
        notifyDataSetChanged();
    }
}
