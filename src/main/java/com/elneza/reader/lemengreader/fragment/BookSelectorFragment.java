/*
 * Lets the user browse external storage and pick a .txt file. After binding, it points the
 * FileSelectorView at the storage root and gives it a filter built from ".txt". It also keeps the
 * path label matched to each directory change. Picking a file posts its absolute path in an
 * EventBus message with code 4001 and finishes the host activity. Three public methods change the
 * selector's text and icon size, its text colour, and its sort order.
 */
package com.elneza.reader.lemengreader.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.FileSelector.FileContainsFieldsFilter;
import com.elneza.reader.lemengreader.FileSelector.FileSelectorView;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseFragment;
import com.elneza.reader.lemengreader.bean.EventBusMessage;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 类名:BookSelectorFragment.java
 * 功能：自定义选择器
 */
public class BookSelectorFragment extends BaseFragment {
    @BindView(R.id.txt_cur_path)
    TextView tvCurPath;
    @BindView(R.id.file_selector_view)
    FileSelectorView mFileSelectorView;

    public static BookSelectorFragment newInstance() {

        Bundle args = new Bundle();

        BookSelectorFragment fragment = new BookSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_selector;
    }

    @Override
    protected void onPreBind(Bundle savedInstanceState) {
        super.onPreBind(savedInstanceState);
    }

    @Override
    protected void onPostBind(Bundle savedInstanceState) {
        super.onPostBind(savedInstanceState);
        File file = new File(Environment.getExternalStorageDirectory(), "");
        final String path = file.getAbsolutePath();
        // Sets the label once here to match the selector's starting directory; later updates come
        // from onDirectoryChanged.
        tvCurPath.setText(path);
        mFileSelectorView.setCurrentDirectory(file);
        // The filter receives a list of fields; here the list holds only ".txt".
        mFileSelectorView.setFileFilter(new FileContainsFieldsFilter(Arrays.asList(new String[]{".txt"})));
        mFileSelectorView.setOnFileSelectedListener(new FileSelectorView.OnFileSelectedListener() {
            @Override
            public void onFileSelected(File file) {
                String path = file.getAbsolutePath();
                EventBus.getDefault().post(new EventBusMessage(4001, path));
                getActivity().finish();

            }
            @Override
            public void onDirectoryChanged(File file) {
                // Updates the path label whenever the selector enters another directory, so the
                // label always shows the folder being listed.
                tvCurPath.setText(file.getAbsolutePath());
            }
        });
    }

    public void setLargeText(View view) {
        mFileSelectorView.setTextSize(30f);
        mFileSelectorView.setIconSize(200);
        mFileSelectorView.setTextColor(Color.RED);
    }

    public void sortAscending(View view) {
        // Replaces the selector's comparator, so the order of listed entries follows
        // FileAscSortComparator from here on.
        mFileSelectorView.setFileSortComparator(new FileSelectorView.FileAscSortComparator());
    }

    public void sortDescending(View view) {
        mFileSelectorView.setFileSortComparator(new FileSelectorView.FileDesSortComparator());
    }
}
