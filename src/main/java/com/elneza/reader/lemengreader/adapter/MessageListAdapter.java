/*
 * Shows messages as rows with a title, a detail line and an optional picture. Each message packs
 * title and detail into one string separated by ##. bindData splits it, passes each part through
 * StringUtils.emptyIfBlank, and hands the picture address to Glide.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.MessageBean;
import com.elneza.reader.lemengreader.utils.StringUtils;

public class MessageListAdapter extends BaseListAdapter<MessageBean> {

    @Override
    protected IViewHolder<MessageBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ViewHolder extends ViewHolderImpl<MessageBean> {

        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_detail)
        TextView tvMessageDetail;
        @BindView(R.id.iv_consume_icom)
        ImageView ivConsumeIcom;


        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(MessageBean entity, int position) {

          //消息格式：标题##详情
          String[] msgs = entity.getMsg().split("##");
          // Example: "Reward##You got 5 coupons" gives title "Reward" and detail "You got 5
          // coupons". "Reward##" and "Reward" both give only a title, because split drops trailing
          // empty parts. Anything after a second ## is ignored.
          tvMessageTitle.setText(StringUtils.emptyIfBlank(msgs[0]));
          if (msgs.length > 1) {
            tvMessageDetail.setText(StringUtils.emptyIfBlank(msgs[1]));
          } else {
            // Clearing the detail matters because rows are reused; otherwise the previous
            // message's detail would stay.
            tvMessageDetail.setText("");
          }

          // Only an exact empty string clears the icon. Any other value, even one that
          // emptyIfBlank reduces to empty, is passed to Glide.
          if (!"".equals(entity.getMsgImg())) {
            try {
              Glide.with(getContext()).load(StringUtils.emptyIfBlank(entity.getMsgImg())).into(ivConsumeIcom);
            } catch (Exception e) {
              e.printStackTrace();
            } catch (OutOfMemoryError e) {
              e.printStackTrace();
            }
          } else {
            ivConsumeIcom.setImageDrawable(null);
          }
        }


        @Override
        protected int getLayoutId() {
            return R.layout.item_message_list;
        }
    }


}
