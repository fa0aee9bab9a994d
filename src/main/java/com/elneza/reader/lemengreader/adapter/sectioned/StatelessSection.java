package com.elneza.reader.lemengreader.adapter.sectioned;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One block of a HomeAdapter list: getContentItemCount() rows of the item layout, optionally
 * preceded by a header row and followed by a footer row.
 */
public abstract class StatelessSection {

    private final int itemResourceId;
    private final int headerResourceId;
    private final int footerResourceId;
    private final boolean hasHeader;
    private final boolean hasFooter;

    /**
     * A section without header or footer: both ids are 0 and both flags are false.
     */
    public StatelessSection(@LayoutRes int itemResourceId) {
        this.itemResourceId = itemResourceId;
        this.headerResourceId = 0;
        this.footerResourceId = 0;
        this.hasHeader = false;
        this.hasFooter = false;
    }

    public StatelessSection(@LayoutRes int headerResourceId, @LayoutRes int footerResourceId,
                            @LayoutRes int itemResourceId) {
        this.itemResourceId = itemResourceId;
        this.headerResourceId = headerResourceId;
        this.footerResourceId = footerResourceId;
        // An id of 0 means no such row, since Android never uses 0 as a resource id.
        this.hasHeader = headerResourceId != 0;
        this.hasFooter = footerResourceId != 0;
    }

    public final int getItemResourceId() {
        return itemResourceId;
    }

    public final int getHeaderResourceId() {
        return headerResourceId;
    }

    public final int getFooterResourceId() {
        return footerResourceId;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    /**
     * Rows of this section: the content rows plus the header and footer rows it has.
     */
    public final int getSectionItemsTotal() {
        // For example, 4 content rows with a header and a footer make 6 rows. With 0 content rows,
        // only the header and footer show.
        return getContentItemCount() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    public abstract int getContentItemCount();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    /**
     * Binds the content row at the given position inside the section (0 is its first content row).
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * By default the header is a bare holder. Override this when the header has views to bind.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SimpleViewHolder(view);
    }

    /**
     * Does nothing by default, so a header or footer with only static content needs no override.
     */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new SimpleViewHolder(view);
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
