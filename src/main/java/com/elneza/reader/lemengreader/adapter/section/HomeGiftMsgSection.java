/*
 * Renders one row holding a horizontally auto-scrolling list of gift messages, each of which opens
 * its book's details when tapped. onBindViewHolder hands the holder's AutoPollRecyclerView to
 * loadMessages, which sets a horizontal layout, installs a new HandPickMessageAdapter, fills it
 * and starts polling. The list given to the constructor is kept by reference and read again inside
 * the click listener.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.HandPickMessageAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.GiftMsgEntity;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.widget.AutoPollRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeGiftMsgSection extends StatelessSection {
    private Context context;
    private List<GiftMsgEntity.DataChildBean> giftMessages;

    public HomeGiftMsgSection(Context context, List<GiftMsgEntity.DataChildBean> giftMessages) {
        super(R.layout.item_gift_msg);
        this.context = context;
        this.giftMessages = giftMessages;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        loadMessages(itemHolder.autoPollRecycler, giftMessages);
    }

    //滚动条赠送书籍
    private void loadMessages(AutoPollRecyclerView autoPollRecyclerView, List<GiftMsgEntity.DataChildBean> giftMessages) {
        // With a null or empty list, no layout manager, adapter or polling is set up on the inner
        // list.
        if (giftMessages != null && giftMessages.size() > 0) {
            autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is made on every bind, replacing the previous adapter and its click
            // listener.
            HandPickMessageAdapter giftMsgAdapter = new HandPickMessageAdapter();
            autoPollRecyclerView.setAdapter(giftMsgAdapter);
            giftMsgAdapter.refreshItems(giftMessages);
            // Polling starts only after the adapter has been filled with the messages.
            autoPollRecyclerView.startPolling();

            giftMsgAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // An analytics event keyed by the book name is logged before navigation;
                    // position indexes the same list the adapter was filled with.
                    MobclickAgent.onEvent(context, "handpick_gift_msg", giftMessages.get(position).getBookName());
                    //书籍详情
                    CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", giftMessages.get(position).getBookId());
                }
            });
        }
    }

    @Override
    public int getContentItemCount() {
        // All messages scroll inside this one content row.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        AutoPollRecyclerView autoPollRecycler;

        ItemViewHolder(View view) {
            super(view);
            autoPollRecycler = (AutoPollRecyclerView) view.findViewById(R.id.auto_poll_recycler);
        }
    }

}
