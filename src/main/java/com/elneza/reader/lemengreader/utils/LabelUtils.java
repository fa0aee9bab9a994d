/*
 * Sets up a grid of labels in a RecyclerView and splits semicolon-separated label strings into
 * lists. Clicking a label opens the tagged book list through JumpUtils with code 24, except in
 * style TYPE_THREE, where labels are not clickable.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elneza.reader.lemengreader.adapter.LabelsAdapter;

import java.util.Arrays;
import java.util.List;

public class LabelUtils {

    /**
     * Values for the style argument of setupLabels, passed through to LabelsAdapter; TYPE_THREE
     * also turns off clicks.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * 设置标签列表设置
     */
    public static void setupLabels(final Context context, RecyclerView recyclerView, final List<String> labels, int spanCount, int style) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the grid scrolls with its parent rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LabelsAdapter adapter = new LabelsAdapter(style);
        recyclerView.setAdapter(adapter);
        adapter.refreshItems(labels);
        if (style != TYPE_THREE) {
            // The click passes the label under both "type_name" and "tag_book_list". position
            // indexes the labels list given here, so that list must match the adapter's items.
            adapter.setOnItemClickListener((view, position) -> JumpUtils.openByCode(context, 24, "tag_book_list", labels.get(position)));
        }
    }


    /**
     * Clears and refills the passed list and returns that same list, keeping at most count labels:
     * "a;b;c" with count 2 gives [a, b]. String.split drops trailing empty pieces, so "a;b;" gives
     * [a, b].
     */
    public static List<String> splitLabels(List<String> labes, String label, int count) {
        String[] labels = label.split(";");
        labes.clear();
        if (labels.length <= count) {
            labes.addAll(Arrays.asList(labels));
        } else {
            labes.addAll(Arrays.asList(labels).subList(0, count));
        }
        return labes;
    }
}
