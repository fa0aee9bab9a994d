package com.elneza.reader.lemengreader.adapter.sectioned;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * RecyclerView adapter made of sections shown one after another. Each position belongs to one
 * section and is its header, footer or a content row; each section also keeps the grid span
 * size it was added with.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    /**
     * View types per section: each section gets a block of this many view types.
     */
    private static final int VIEW_TYPE_QTY = 3;

    /**
     * Insertion order is display order. Positions are assigned to sections by walking this map.
     */
    private final LinkedHashMap<String, StatelessSection> sections = new LinkedHashMap<>();
    private final Map<String, Integer> spanSizes = new HashMap<>();
    /**
     * First view type of each section's block, by tag, and the section of each block, so a view
     * type finds its section again.
     */
    private final Map<String, Integer> sectionFirstTypes = new HashMap<>();
    private final Map<Integer, StatelessSection> sectionViewTypes = new HashMap<>();
    /**
     * Start of the next free block of view types. It only grows: the third section added gets 6, 7
     * and 8.
     */
    private int viewTypeCount = 0;

    /**
     * Adds the section under a generated tag; spanSize is the grid span its rows take.
     */
    public String addSection(StatelessSection section, int spanSize) {
        String tag = UUID.randomUUID().toString();
        addSectionWithTag(tag, section, spanSize);
        return tag;
    }

    /**
     * Reusing a tag replaces the section in place, because a LinkedHashMap keeps the first
     * insertion order. The section then gets a fresh block of view types.
     */
    public void addSectionWithTag(String tag, StatelessSection section, int spanSize) {
        sections.put(tag, section);
        spanSizes.put(tag, spanSize);
        sectionFirstTypes.put(tag, viewTypeCount);
        sectionViewTypes.put(viewTypeCount, section);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public void removeAllSections() {
        sections.clear();
        spanSizes.clear();
        sectionFirstTypes.clear();
        sectionViewTypes.clear();
        // View types are not reused, so holders of removed sections left in the recycled pool
        // never reach a new section.
    }

    /**
     * Recomputed from every section on each call, so a change in a section's count shows up
     * without any bookkeeping here.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Splits a view type into its section block and its row kind. For example, 7 gives block 6
        // and 7 % 3 = 1, which is a footer.
        int firstType = viewType - viewType % VIEW_TYPE_QTY;
        StatelessSection section = sectionViewTypes.get(firstType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % VIEW_TYPE_QTY) {
            case VIEW_TYPE_HEADER: {
                View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
                return section.getHeaderViewHolder(view);
            }
            case VIEW_TYPE_FOOTER: {
                View view = inflater.inflate(section.getFooterResourceId(), parent, false);
                return section.getFooterViewHolder(view);
            }
            // VIEW_TYPE_ITEM lands here.
            default: {
                View view = inflater.inflate(section.getItemResourceId(), parent, false);
                return section.createViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                // The header test comes first. A section with a header, a footer and no content
                // has 2 rows: the header at 0 and the footer at 1.
                if (section.hasHeader() && inSection == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && inSection == total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    // The header is skipped, so 0 is the first content row. With a header,
                    // inSection 3 becomes content row 2.
                    section.onBindViewHolder(holder, inSection - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        // Reached only when the position is at or past getItemCount().
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            StatelessSection section = entry.getValue();
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                // These types must decode in onCreateViewHolder back to this section's block and
                // row kind.
                int firstType = sectionFirstTypes.get(entry.getKey());
                if (section.hasHeader() && inSection == 0) {
                    return firstType + VIEW_TYPE_HEADER;
                }
                if (section.hasFooter() && inSection == total - 1) {
                    return firstType + VIEW_TYPE_FOOTER;
                }
                return firstType + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * What the row at this position is within its section: VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or
     * VIEW_TYPE_ITEM.
     */
    public int getSectionItemViewType(int position) {
        // For example, a view type of 7 gives 1, which is VIEW_TYPE_FOOTER.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    /**
     * The grid span size given with the section that holds this position.
     */
    public int getSectionSpanSize(int position) {
        // Header and footer rows get the same span as the section's content rows.
        int start = 0;
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            int total = entry.getValue().getSectionItemsTotal();
            if (position < start + total) {
                return spanSizes.get(entry.getKey());
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
