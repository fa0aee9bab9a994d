/*
 * Shows a cancelable dialog that lists chapter titles in a vertical RecyclerView with the current
 * chapter highlighted. Tapping a row highlights it, broadcasts its position over the default
 * EventBus and closes the dialog. The constructor only stores the titles and the starting index.
 * initView later sizes the container and builds the list from them.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.ChapterListAdapter;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 章节列表对话框
 */
@SuppressWarnings("unchecked")
public class ChapterListDialog extends BaseDialog {


    @BindView(R.id.tv_chapter_select)
    TextView tvChapterSelect;
    @BindView(R.id.rv_chapter)
    RelativeLayout rvChp;
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;
    /**
     * After construction this holds the caller's list object itself, because the constructor
     * assigns it rather than copying it.
     */
    private List<String> chapters = new ArrayList<>();
    private ChapterListAdapter chapterListAdapter;
    /**
     * Position to highlight when the list first appears. It is handed to the adapter only after
     * the items are loaded.
     */
    private int selectedIndex;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chapter_list;
    }

    /**
     * 构造函数
     */
    public ChapterListDialog(Context context, List<String> chapters, int index) {
        super(context, R.style.dialog);
        this.chapters.clear();
        this.context = context;
        this.chapters = chapters;
        this.selectedIndex = index;

    }



    @Override
    protected void initView() {

        super.initView();
        this.tvChapterSelect.setVisibility(View.VISIBLE);

        // With five or more titles the container is pinned to 430dp, converted to pixels by
        // DensityUtil, so the list scrolls inside a bounded box. Shorter or null lists keep the
        // layout's own height.
        if(chapters != null && chapters.size() >= 5){
            ViewGroup.LayoutParams layoutParams = this.rvChp.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(430);
            this.rvChp.setLayoutParams(layoutParams);
        }
        initData2();
        this.setCancelable(true);
        setupRecyclerView(rvChapterList);
    }

    @Override
    public void show() {
        super.show();
    }

    private void setupRecyclerView(RecyclerView rvChapterList) {
        LinearLayoutManager layout = new LinearLayoutManager(this.context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvChapterList.setLayoutManager(layout);
        chapterListAdapter = new ChapterListAdapter();
        rvChapterList.setAdapter(chapterListAdapter);
        // A tap moves the highlight, posts message code 9001 carrying the tapped row index, which
        // matches the index in chapters, and then dismisses the dialog.
        chapterListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chapterListAdapter.setCurrentPosition(position);
                chapterListAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusMessage(9001, position));
                dismiss();
            }
        });
        // Items are loaded before the current position is set so the highlighted row exists.
        // notifyDataSetChanged then redraws with both applied.
        chapterListAdapter.refreshItems(chapters);
        chapterListAdapter.setCurrentPosition(selectedIndex);
        chapterListAdapter.notifyDataSetChanged();
    }

    private void initData2() {

    }

}
