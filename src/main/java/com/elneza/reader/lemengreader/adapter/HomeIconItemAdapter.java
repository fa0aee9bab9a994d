/*
 * Shows home-screen icons, each an image with a caption taken from an IconItemBean. Views are
 * bound once in initViews, and bindData fills them for each item.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.IconItemBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class HomeIconItemAdapter extends BaseListAdapter<IconItemBean> {
    @Override
    protected IViewHolder<IconItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<IconItemBean> {
        @BindView(R.id.iv_icon)
        ImageView iconImageView;
        @BindView(R.id.tv_icon_name)
        TextView iconName;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(IconItemBean iconItemBean, int position) {
            // A null item hides both views, provided they are bound; a non-null item does not
            // change their visibility.
            if (iconItemBean != null) {
                // Image and caption are only set for non-empty values. A null or empty img or
                // title leaves that view unchanged.
                if (iconItemBean.getImg() != null && iconItemBean.getImg().length() > 0) {
                    ImageUtils.loadImage(getContext(), iconItemBean.getImg(), iconImageView);
                }
                if (iconItemBean.getTitle() != null && iconItemBean.getTitle().length() > 0) {
                    iconName.setText(iconItemBean.getTitle());
                }
            } else if (iconImageView != null && iconName != null) {
                iconImageView.setVisibility(View.GONE);
                iconName.setVisibility(View.GONE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.icon_item;
        }
    }
}
