/*
 * Declares a single-row section built from the home_recommend_item layout. The holder locates the
 * nested rv_home_item list, and binding leaves that list exactly as inflated.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;

public class HomeRecommendItemSection extends StatelessSection {

    private int spanCount;

    private Context context;

    public HomeRecommendItemSection(Context context, int spanCount) {
        // The layout id handed to StatelessSection is the one createViewHolder's view comes from.
        super(R.layout.home_recommend_item);
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new HomeRecommendItemSection.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * One content row, whatever the data.
     */
    @Override
    public int getContentItemCount() {
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // The cast assumes rv_home_item is a RecyclerView in the inflated layout.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_home_item);
        }
    }
}
