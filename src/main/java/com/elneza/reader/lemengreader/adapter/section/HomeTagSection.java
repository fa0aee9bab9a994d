/*
 * A one-row section that shows recommended tags as a grid. Binding the row passes the section's
 * context, tags and span count to setupTags. setupTags installs a GridLayoutManager with spanCount
 * columns and a LabelsAdapter filled with the tags. Tapping a tag opens that tag's book list
 * through JumpUtils with code 24. setupTags is static and takes everything as parameters, so it
 * works on any RecyclerView.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.LabelsAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐标签
 */
public class HomeTagSection extends StatelessSection {

    private Context context;
    /**
     * The constructor replaces this list with the caller's own reference, uncopied, so later
     * changes by the caller show up at the next bind.
     */
    private List<String> tags = new ArrayList<>();

    private int spanCount;


    public HomeTagSection(Context context, List<String> tags, int spanCount) {
        super(R.layout.home_tag_list);
        this.context = context;
        this.tags = tags;
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new HomeTagSection.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTagSection.ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Every bind rebuilds the layout manager, adapter and listener for the row.
        setupTags(context, viewHolder.recyclerView, tags, spanCount);
    }

    public static void setupTags(final Context context, RecyclerView recyclerView, final List<String> tags, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Declares that the list's own size does not change when its contents change.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not take part in nested scrolling with the list
        // that contains it.
        recyclerView.setNestedScrollingEnabled(false);

        LabelsAdapter adapter = new LabelsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.refreshItems(tags);

        // tags is the final parameter captured here, the same list given to refreshItems, so
        // position maps straight to the clicked tag.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 24：标签下小说集
                JumpUtils.openByCode(context, 24, "tag_book_list", tags.get(position));
            }
        });
    }

    @Override
    public int getContentItemCount() {
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        ItemViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.tag_list);
        }
    }
}
