/*
 * Supplies rows for a list of red packet grabs through the HoldDataAdapter base. getView reuses
 * the holder stored in a row's tag, or builds a new one. The holder then fills in the avatar,
 * nickname, grabbed amount and grab time for the item at that position.
 */
package com.elneza.reader.lemengreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseHoldDataViewHolder;
import com.elneza.reader.lemengreader.base.adapter.HoldDataAdapter;
import com.elneza.reader.lemengreader.bean.RedPacketDetailItemEntity;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class RedPacketOpenAdapter extends HoldDataAdapter<RedPacketDetailItemEntity.DataBean.DataChildBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row creates its holder and stores it as the tag. A recycled row gets its holder
        // back from the tag, so the id lookups happen only once per row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.createView(parent.getContext());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bindData(position, parent.getContext());
        return convertView;
    }

    class ViewHolder extends BaseHoldDataViewHolder {

        ImageView image;
        TextView name;
        TextView coin;
        TextView time;

        @Override
        protected View createView(Context context) {
            // With a null parent, layout_* attributes on the row's root are ignored, and the list
            // supplies its own layout params.
            View root = LayoutInflater.from(context).inflate(R.layout.item_red_packet_open, null);
            image = root.findViewById(R.id.iv_img);
            name = root.findViewById(R.id.tv_name);
            coin = root.findViewById(R.id.tv_coin);
            time = root.findViewById(R.id.tv_time);
            return root;
        }

        @Override
        protected void bindData(final int position, Context context) {
            // getItem comes from the enclosing adapter, which this inner holder reaches through
            // its outer instance.
            RedPacketDetailItemEntity.DataBean.DataChildBean bean = getItem(position);
            ImageUtils.loadAvatar(context, bean.avatar, image);
            name.setText(bean.nick);
            // Appending an empty string hands setText a CharSequence. An int passed on its own
            // would be treated as a string resource id.
            coin.setText(bean.grabAmount + "");
            time.setText(DateUtils.formatClock(bean.grabTime));
        }
    }
}
