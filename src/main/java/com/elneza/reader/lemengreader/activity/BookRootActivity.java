/*
 * Shows a vertical list of ten placeholder titles under a back icon and a fixed title, and opens
 * BookTypesActivity when any row is tapped. initView passes the same titles list that initData
 * fills to the adapter, so rows appear only if initData has run first.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookRootAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookRootActivity extends BaseActivity {

    @BindView(R.id.recyclerview_root)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Filled once by initData and handed to the adapter in initView; nothing else changes it.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_root;
    }

    @Override
    protected void initData() {
        // Produces exactly ten entries, "Book0" through "Book9"; the loop index is used only in
        // the label.
        for (int i = 0; i < 10; i++) {
            String title = new String("Book" + i);
            titles.add(title);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.string_bookfrom);
        initRecyclerView(recyclerView, titles);
    }

    /**
     * Sets up a vertical LinearLayoutManager and a new BookRootAdapter, then loads the data. The
     * click listener ignores the position, so every row launches the same BookTypesActivity.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<String> data) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        BookRootAdapter adapter = new BookRootAdapter();
        recyclerView.setAdapter(adapter);
        adapter.refreshItems(data);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                launchActivity(BookTypesActivity.class);
            }
        });
    }

    /**
     * Only the back icon is bound to this handler, so the id check passes for every call that
     * comes through the binding.
     */
    @OnClick(R.id.iv_back)
    void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();
    }
}
