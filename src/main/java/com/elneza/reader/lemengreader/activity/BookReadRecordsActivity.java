/*
 * Shows the user's reading records as a paged list fetched from the book service. Tapping a record
 * opens its book details, and an edit mode lets the user select records and delete them. page and
 * records are shared by the refresh/load-more listener, loadRecords and its observer. A refresh
 * resets page to 1, so the next result replaces the list, while load-more appends to it. Deleting
 * removes the selected rows locally, sends their ids to the server in one request and refreshes
 * the adapter without waiting for the reply.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.ReadRecordAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.ReadRecordsEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookReadRecordsActivity extends BaseActivity {
    @BindView(R.id.iv_list_back)
    ImageView ivListBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recyclerview_read_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_read_record)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.search_nothing)
    TextView searchNothing;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.lin_layout_failed)
    LinearLayout linLayoutRecordFailed;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Row indexes chosen in edit mode. The adapter owns the selection, so this list is re-read
     * from adapter.getSelectedPositions before each use.
     */
    private List<Integer> selectedPositions;
    private ReadRecordAdapter adapter;
    /**
     * When true, item taps change the selection instead of opening a book, and the back key leaves
     * edit mode instead of closing the screen.
     */
    private boolean editMode = false;
    /**
     * Accumulated rows of all pages loaded so far. The adapter is refreshed from this list after
     * every change.
     */
    private List<BookItemBean> records;
    /**
     * Ids sent by the last delete request, joined with ';'.
     */
    private String deleteIds;
    /**
     * 1-based number of the page to request next, with pageSize rows per page.
     */
    private int page;
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_read_record;
    }

    /**
     * Sets the starting state: empty lists, no ids and page 1.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        selectedPositions = new ArrayList<>();
        records = new ArrayList<>();
        deleteIds = "";
        page = 1;
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar();
        loadRecords();
    }

    /**
     * Despite its name, sets up the list: a vertical layout manager, the adapter backed by
     * records, the item click handler and the refresh/load-more listener.
     */
    private void initToolbar() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ReadRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.refreshItems( records );

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In edit mode the tap only toggles the selection inside the adapter. Here the
                // delete button background is updated to match the new selection count.
                if (editMode || records ==null){
                    selectedPositions = adapter.getSelectedPositions();
                    int colorId;
                    if (selectedPositions.size() == 0){
                        colorId = R.color.redcancel;
                    }else {
                        colorId = R.drawable.delete_shadow;
                    }
                    tvDelete.setBackgroundResource(colorId );
                    return;
                }
                // Outside edit mode, the tapped row's book id is passed to the details screen
                // under the "book_id" extra.
                launchActivityWithExtra(BookDetailsActivity.class,"book_id",records.get(position).getBookId());
            }
        });

        mSmartRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader( context ) );
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. When the list holds fewer rows than the
                // pages asked for, after deletions or a failed load-more, the list is reloaded
                // from page 1, since the server's pages have shifted.
                if (records.size() < page*pageSize){
                    // For example, with page 2 and 20 rows held, 20 is not below 20, so page
                    // becomes 3. With 17 rows held, the request falls back to page 1.
                    page = 1;
                }else {
                    page++;
                }
                loadRecords();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1, and showRecords then clears the
                // old rows before adding the new ones.
                page = 1;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        // Requests the current page on an IO thread and delivers the result on the main thread, so
        // the observer can touch views directly.
        RetrofitHelper.getBookService().getReadRecords(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ReadRecordsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ReadRecordsEntity readRecordsEntity) {
                        showRecords( readRecordsEntity );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The response can arrive after the activity is destroyed. Nothing is
                        // shown in that case.
                        if(isDestroyed()){
                            return;
                        }
                        linLayoutRecordFailed.setVisibility( View.VISIBLE );
                        int drawRes;
                        // The icon is chosen by NetWorkUtils.getNetworkType: -1 gives the
                        // network-failed image, and any other value gives the data-failed image.
                        if (NetWorkUtils.getNetworkType() == -1){
                            drawRes = R.drawable.ic_network_failed;
                        }else {
                            drawRes = R.drawable.ic_getdata_failed;
                        }
                        ivFailed.setImageResource( drawRes );
                        // The list is hidden behind the failure layout, and both the refresh and
                        // load-more indicators are closed as failed so a later pull or reload can
                        // start again.
                        mSmartRefreshLayout.setVisibility( View.GONE );
                        mSmartRefreshLayout.finishRefresh( false );
                        mSmartRefreshLayout.finishLoadMore( false );
                    }

                    public void showRecords(ReadRecordsEntity readRecordsEntity){
                        if(isDestroyed()){
                            return;
                        }
                        // Page 1 means a refresh or first load, so the result replaces the list
                        // instead of being appended.
                        if(page == 1){
                            records.clear();
                        }
                        linLayoutRecordFailed.setVisibility( View.GONE );
                        // An empty first page shows the empty-result views; an empty later page
                        // leaves the rows already listed.
                        int fetched = 0;
                        if(readRecordsEntity != null && readRecordsEntity.getData() != null && readRecordsEntity.getData().getBookList() != null && readRecordsEntity.getData().getBookList().size() > 0 ){
                            fetched = readRecordsEntity.getData().getBookList().size();
                            records.addAll(readRecordsEntity.getData().getBookList());
                        }else if (page == 1) {
                            ivFailed.setImageResource( R.drawable.search_nothing );
                            searchNothing.setVisibility( View.VISIBLE );
                            tvReload.setVisibility( View.GONE );
                            linLayoutRecordFailed.setVisibility( View.VISIBLE );
                        }
                        //不足已请求的页数时已无更多数据
                        if (fetched < pageSize){
                            // For example, 7 rows fetched with pageSize 10 turn load-more off.
                            // Exactly 10 rows leave it on, even if that was the last page.
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        // Refreshes the adapter, ends whichever indicator started this load, and
                        // shows the list again after any earlier failure.
                        adapter.refreshItems( records );
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.setVisibility( View.VISIBLE );
                    }
                });

    }

    /**
     * One handler serves the five bound views, dispatching by view id.
     */
    @OnClick({R.id.iv_list_back,R.id.tv_reload,R.id.tv_complete,R.id.tv_edit,R.id.tv_delete})
    void onClick(View view){
        int viewId = view.getId();
        switch (viewId){
            case R.id.iv_list_back:finish();break;
            case R.id.tv_complete:cancelEdit();break;
            case R.id.tv_delete:deleteSelected();break;
            case R.id.tv_edit:
                toggleEditMode();
                break;
            case R.id.tv_reload:
                // Reload hides the failure layout and repeats the request with the current page
                // unchanged.
                linLayoutRecordFailed.setVisibility( View.GONE );
                loadRecords();
                break;
            default:break;

        }
    }

    /**
     * Leaves edit mode: restores the back icon and the edit label, hides the complete and delete
     * buttons, and tells the adapter to leave selection mode. This method does not clear the
     * selection itself.
     */
    private void cancelEdit() {
        editMode = false;
        ivListBack.setVisibility( View.VISIBLE );
        tvComplete.setVisibility( View.GONE );
        tvEdit.setText( R.string.string_bookrecordedit );
        tvDelete.setVisibility( View.GONE );
        selectedPositions = adapter.getSelectedPositions();
        adapter.setEditMode( editMode );
    }

    /**
     * Removes the selected rows from records and asks the server to delete their book ids.
     */
    private void deleteSelected() {
        selectedPositions = adapter.getSelectedPositions();
        if(selectedPositions.size() == 0){
            return;
        }
        // Sorting and then reversing visits positions from highest to lowest, so removing one row
        // never shifts the index of a row still to be removed. For selections 1 and 3, row 3 goes
        // first and row 1 is still at index 1.
        Collections.sort(selectedPositions);
        Collections.reverse(selectedPositions);
        deleteIds = "";
        for(int pos : selectedPositions){
            // Positions past the end of the list are skipped, so a stale selection does not throw.
            if(records== null || records.size() <= pos){
                continue;
            }
            // Ids are joined with ';'; deleteIds holds only this delete's ids.
            if(deleteIds.equals("")){
                deleteIds += records.get(pos).getBookId();
            }else {
                deleteIds += ";"+records.get(pos).getBookId();
            }
            records.remove(pos);

        }
        // The request is sent with the ids gathered above. The local list and the adapter are
        // updated at once, without waiting for the server's answer.
        requestDelete();
        adapter.refreshItems( records );
        // The selection is emptied and handed back to the adapter, since the old positions no
        // longer match the shortened list.
        selectedPositions.clear();
        adapter.setSelectedPositions(selectedPositions);
    }

    /**
     * The first press enters edit mode with nothing selected. Later presses act as select-all or
     * clear-all.
     */
    private void toggleEditMode() {
        if (!editMode){
            selectedPositions.clear();

            ivListBack.setVisibility( View.GONE );
            tvComplete.setVisibility( View.VISIBLE );
            tvEdit.setText( R.string.string_bookshelfall );

            tvDelete.setVisibility( View.VISIBLE );

            editMode = true;

        }else {
            selectedPositions = adapter.getSelectedPositions();
            // Uses integer division. With 5 records, fewer than 2 selected selects every row,
            // while 2 or more clears the selection.
            if( selectedPositions.size() < records.size() / 2){//选中小于一半
                for (int i = 0; i < records.size(); i++) {
                    selectedPositions.add( i );
                }
                adapter.setSelectedPositions( selectedPositions );
            }else {
                selectedPositions.clear();
                adapter.setSelectedPositions( selectedPositions );
            }

        }

        //删除按钮背景色
        int colorId;
        // The delete button background shows whether anything is selected: the redcancel colour
        // for none, the delete_shadow drawable otherwise.
        if (selectedPositions.size() == 0){
            colorId = R.color.redcancel;
        }else {
            colorId = R.drawable.delete_shadow;
        }

        tvDelete.setBackgroundResource( colorId );
        // Passing editMode on every press keeps the adapter's mode in step with the activity's
        // flag.
        adapter.setEditMode( editMode );
    }

    private void requestDelete() {

        // Sends the ';'-joined ids in a single request. A request error ends silently, with no
        // message shown.
        RetrofitHelper.getBookService().deleteReadRecord(deleteIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EditReplayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(EditReplayEntity replies) {
                        onDeleteResult(replies);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    public void onDeleteResult(EditReplayEntity replies){
                        // A reply whose data carries bus code "0" counts as success. A null reply,
                        // null data or any other code shows the failure toast.
                        if(replies!= null && replies.getData()!= null && "0".equals(replies.getData().getBusCode())){
                            ToastUtil.showToast("删除成功");
                        }else {
                            ToastUtil.showToast("删除失败");
                        }
                    }
                });
    }

    /**
     * While editing, back only leaves edit mode and returns false without calling super, so the
     * activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode){
            cancelEdit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
