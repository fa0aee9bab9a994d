/*
 * Lists File objects by file name. The ViewHolder finds its text view by id in initViews. bindData
 * writes the file's name there. A null entry leaves the text as it was. onBindViewHolder runs the
 * base binding and then casts the holder to reach this adapter's inner ViewHolder.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

import java.io.File;

public class BookFilterAdapter extends BaseListAdapter<File> {

    @Override
    protected IViewHolder<File> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast needs the holder to be a BaseViewHolder wrapping this adapter's ViewHolder;
        // anything else throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
    }

    public class ViewHolder extends ViewHolderImpl<File> {
        private TextView fileName;

        @Override
        public void initViews() {
            fileName = (TextView) findById(R.id.tv_file_name);
        }

        @Override
        public void bindData(File data, int position) {
            // Only the name part of the path is shown, with no directories.
            if (data != null) {
                String name = data.getName();
                fileName.setText(name);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book_filter;
        }
    }
}
