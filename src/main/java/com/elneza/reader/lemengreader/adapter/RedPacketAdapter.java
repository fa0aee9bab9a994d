/*
 * Drives a RecyclerView of red packets in which position 0 is always a load-more row and positions
 * 1 onward map to data index position - 1. Binding that top row is what triggers paging:
 * onBindViewHolder calls the load-more listener whenever the row is bound and loading is enabled.
 * Each item row shows a time, an avatar, a status-dependent background and icon, a type label, and
 * a click handler that reports the data index. After release, item rows must not be bound again,
 * because they read strings from the context.
 */
package com.elneza.reader.lemengreader.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: the top row is the load-more row, and every other row is an item.
     */
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_ITEM = 2;
    private Context context;
    /**
     * This is the backing list, returned directly by getData, so changes made through that
     * reference show up here. The adapter itself never adds or removes items.
     */
    private List<RedPacketEntity.DataBean.DataChildBean> data = new ArrayList<>();
    /**
     * When false, the top row is hidden and binding it no longer asks for the next page.
     */
    private boolean loadMoreEnabled = true;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;

    public RedPacketAdapter(Context context) {
        this.context = context;
    }

    public List<RedPacketEntity.DataBean.DataChildBean> getData() {
        return data;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * The type depends only on position, not on data. With 3 items the count is 4, and positions 1
     * to 3 are items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_LOAD_MORE;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            View loadMoreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_loading, parent, false);
            return new ViewHolderLoadMore(loadMoreView);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position rather than read from the holder, which matches as
        // long as types depend only on position.
        int type = getItemViewType(position);
        if (type == TYPE_LOAD_MORE) {
            ViewHolderLoadMore loadMoreHolder = (ViewHolderLoadMore) holder;
            // The request fires each time the top row is bound, which can happen repeatedly as it
            // scrolls back into view, so the listener should tolerate repeated calls.
            if (loadMoreEnabled && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            loadMoreHolder.tvLoading.setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Shift by one for the load-more row, so position 1 reads data.get(0).
            int p = position - 1;
            RedPacketEntity.DataBean.DataChildBean dataChildBean = data.get(p);
            // A null entry returns early and leaves the recycled row's previous contents in place.
            if (dataChildBean == null) {
                return;
            }
            viewHolder.tvTime.setText(DateUtils.formatClock(dataChildBean.createTime));
            ImageUtils.loadAvatar(context, dataChildBean.avatar, viewHolder.ivImg);

            // Status checks run in priority order: expired, then all grabbed, then already
            // received, then already answered. The first that holds adds its suffix and keeps the
            // _select drawables. Only a packet with none of these flags gets the plain drawables.
            String tip = "";
            int backgroundRes = R.drawable.pic_red_packet_item_select;
            int packetRes = R.drawable.pic_red_packet_select;
            if (dataChildBean.overdue) {
                tip = " (已过期)";
            } else if (dataChildBean.finished) {
                tip = " (已抢光)";
            } else if (dataChildBean.grabed) {
                tip = " (已领取)";
            } else if (dataChildBean.answered) {
                tip = " (已回答)";
            } else {
                backgroundRes = R.drawable.pic_red_packet_item;
                packetRes = R.drawable.pic_red_packet;
            }

            viewHolder.llItem.setBackgroundResource(backgroundRes);
            viewHolder.ivRedPacket.setImageResource(packetRes);
            viewHolder.tvContent.setText(dataChildBean.envelopeNote);
            // Envelope type 1 uses the home_keeping_red_packet label, and any other value uses the
            // qa_red_packet label.
            if (dataChildBean.envelopeType == 1) {
                viewHolder.tvType.setText(context.getString(R.string.home_keeping_red_packet) + tip);
            } else {
                viewHolder.tvType.setText(context.getString(R.string.qa_red_packet) + tip);
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.llItem.getLayoutParams();
            // Only the last row gets a 20dp bottom margin. Other rows reset it to 0, because a row
            // may be recycled from the last position.
            if (position == this.getItemCount() - 1) {
                layoutParams.bottomMargin = DensityUtil.dp2px(20f);
            } else {
                layoutParams.bottomMargin = 0;
            }

            // The lambda captures the data index p, so the listener receives a data index, not an
            // adapter position.
            viewHolder.llItem.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(p);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Empty data yields zero rows, so the load-more row appears only once there is at least
        // one item. For example, 5 items give 6 rows.
        return data.size() > 0 ? data.size() + 1 : 0;
    }

    /**
     * Only the references are cleared here; the data list stays as it is.
     */
    public void release() {
        this.context = null;
        this.itemClickListener = null;
        this.loadMoreListener = null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    class ViewHolderLoadMore extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_loading)
        TextView tvLoading;

        public ViewHolderLoadMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_red_packet)
        ImageView ivRedPacket;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
