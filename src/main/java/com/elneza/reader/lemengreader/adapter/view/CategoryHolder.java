/*
 * Renders one chapter row of a table of contents from a TxtChapter. The row gets a leading icon
 * chosen by whether the chapter is stored locally, a lock tag chosen from its charge, purchase and
 * auth flags, and text colours that follow the public nightMode flag. bindData resets the row to
 * unselected styling and highlight then marks the current chapter, so highlight must be called
 * after bindData for the mark to stay.
 */
package com.elneza.reader.lemengreader.adapter.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.utils.BookManager;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.widget.page.TxtChapter;

public class CategoryHolder extends ViewHolderImpl<TxtChapter> {
    @BindView(R.id.img_current_tag)
    ImageView imgCurrentTag;
    @BindView(R.id.tv_chapter_title)
    TextView mTvChapter;
    /**
     * Read on every bindData and highlight call, so set it before binding for rows to pick the
     * night palette.
     */
    public boolean nightMode;

    @Override
    public void initViews() {
        ButterKnife.bind(this, getItemView());
    }


    @Override
    public void bindData(TxtChapter bean, int pos) {
        Drawable drawable;
        // A chapter with no link gets the loaded icon, and the lock tag is not touched in this
        // branch.
        if (bean.getLink() == null) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_load);
        } else {
            //当前章存在
            if (bean.getBookId() != null && BookManager.bookExists(bean.getBookId(), bean.getTitle())) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_load);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_category_unload);
            }
            // Charge flag 1 with buy flag 0 gives a closed lock and any other buy value an open
            // lock; chapters that are not charged get the empty colour resource instead of an
            // icon.
            if (bean.getIsCharge() == 1) {
                if (bean.getIsBuy() == 0) {
                    imgCurrentTag.setImageResource(R.drawable.ic_lock);
                } else {
                    imgCurrentTag.setImageResource(R.drawable.ic_open_lock);
                }
            } else {
                imgCurrentTag.setImageResource(R.color.nothing);
            }
            // Runs after the charge check, so an auth of "0" overrides it with the closed lock,
            // even for free or bought chapters.
            if ("0".equals(bean.getAuth())) {
                imgCurrentTag.setImageResource(R.drawable.ic_lock);
            }
        }
        // Selection and colour are reset on each bind because holders are reused; highlight sets
        // them again for the current chapter.
        mTvChapter.setSelected(false);
        int textColorId = nightMode ? R.color.nb_read_font_night : R.color.wordcolor;
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        mTvChapter.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); // 修改显示样式
        mTvChapter.setTextSize(16);
        mTvChapter.setMaxEms(14);
        // dp2px converts 15dp to pixels for each of the four sides.
        mTvChapter.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15), DensityUtil.dp2px(15));
        mTvChapter.setText(bean.getTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.booklist_item;
    }

    /**
     * 设置选中状态
     */
    public void highlight() {
        int textColorId = nightMode ? R.color.nb_category_light_night : R.color.light_red;
        mTvChapter.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        mTvChapter.setSelected(true);
    }
}
