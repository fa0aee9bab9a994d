/*
 * Lists book categories, each shown as a rounded image and a type name from a NewBookTypeBean. The
 * holder finds its two views by id in initViews instead of using annotations, and bindData then
 * loads the image and sets the name.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.NewBookTypeBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class HomeTagAdapter extends BaseListAdapter<NewBookTypeBean> {
    @Override
    protected IViewHolder<NewBookTypeBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<NewBookTypeBean> {
        private ImageView typeIconView;
        private TextView typeNameView;

        @Override
        public void initViews() {
            // The casts assume tv_shop_type and iv_shop_type in home_tag_bookshop are a TextView
            // and an ImageView; any other type fails here with a ClassCastException.
            typeNameView = (TextView) findById(R.id.tv_shop_type);
            typeIconView = (ImageView) findById(R.id.iv_shop_type);
        }

        @Override
        public void bindData(NewBookTypeBean newBookTypeBean, int position) {
            // The bean is used without a null check, so every item in the list must be non-null.
            ImageUtils.loadRounded(getContext(), newBookTypeBean.getImg(), typeIconView);
            typeNameView.setText(newBookTypeBean.getTypeName());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.home_tag_bookshop;
        }
    }
}
