/*
 * Shows one fixed entry row that, when its theme layout is tapped, logs an analytics event and
 * opens SexTypeActivity; it binds no data beyond that click handler.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.SexTypeActivity;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.umeng.analytics.MobclickAgent;

public class HomePersonalSection extends StatelessSection {
    private Context context;

    public HomePersonalSection(Context context) {
        super(R.layout.item_personal_interest);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // The listener is set again on each bind, replacing any earlier one on the same view.
        itemHolder.themeLayout.setOnClickListener(v->{
            MobclickAgent.onEvent(context, "choice_personal_recommend");
            //跳转到个性推荐
            Intent intent = new Intent(context,SexTypeActivity.class);
            // No new-task flag is added, so the stored context has to be one that can start an
            // activity directly, such as an Activity.
            context.startActivity(intent);

        });
    }

    @Override
    public int getContentItemCount() {
        // The entry is always exactly one content row.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout themeLayout;

        ItemViewHolder(View view) {
            super(view);
            themeLayout = (RelativeLayout) view.findViewById(R.id.item_personal_book_theme);
        }
    }

}
