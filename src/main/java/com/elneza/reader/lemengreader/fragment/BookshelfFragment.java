/*
 * Drives the bookshelf screen: a three-column grid of shelved books fetched page by page from the
 * book service, a four-column recommendation grid filled from the same response, and local .txt
 * files recorded in BookRepository and merged in front of the remote books on the first page.
 * shelfBooks is the shared model for the shelf grid and ends with an add-book placeholder item
 * after every load, which loadShelfData strips and re-appends on each page; clicks, deletion and
 * select-all index into it by position. pageIndex drives paging and is reset to 1 by
 * pull-to-refresh, reload clicks and several EventBus messages. Edit mode, entered from the
 * toolbar menu, turns shelf clicks into selection kept by the adapter; deletion drops local
 * records at once and sends remote ids to the service in one request. Local files come from sticky
 * events, a path saved in shared preferences, or a click on a local shelf item, and addLocalBook
 * records them and may open the reader.
 */
package com.elneza.reader.lemengreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.LoadLocalFileActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.activity.WebViewActivity;
import com.elneza.reader.lemengreader.activity.WifiBookActivity;
import com.elneza.reader.lemengreader.adapter.BookItemOriginalAdapter;
import com.elneza.reader.lemengreader.adapter.BookShelfAdapter;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.LocalUploadedBookInfo;
import com.elneza.reader.lemengreader.bean.MyCollectionEntity;
import com.elneza.reader.lemengreader.dialog.NewSignInDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-书架
 */
public class BookshelfFragment extends LazyFragment {

    @BindView(R.id.recyclerview_bookshelf)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_original)
    RecyclerView mOriginalRecyclerView;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife; loadShelfData uses
     * it to show the error state on a failed first page and to clear it on success.
     */
    EmptyLayout emptyLayout;

    /**
     * Although named as an image, this is a TextView whose label setSignedState switches between
     * the signed and unsigned text.
     */
    @BindView(R.id.iv_sign)
    TextView mSignImg;
    /**
     * Hidden while in edit mode and shown again by exitEditMode; it holds the user's head image,
     * reloaded on EventBus messages 2002 and 2007.
     */
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.hot_book)
    View rlCreateHot;      //为您精选
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.tv_recommend)
    TextView recommend;
    @BindView(R.id.toolbar_shelf)
    Toolbar toolbar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Owns the selection state in edit mode; this fragment reads it back with getSelectedPositions
     * after each click and pushes lists in with setSelectedPositions.
     */
    private BookShelfAdapter bookShelfAdapter;

    /**
     * Indices into shelfBooks, so they are only meaningful until shelfBooks changes;
     * deleteSelectedBooks sorts them in descending order before removing anything.
     */
    private List<Integer> selectedPositions;

    /**
     * Backing list for the shelf grid. After a load it holds local books first (page 1 only), then
     * remote books, then the add-book placeholder as the last item.
     */
    private List<BookItemBean> shelfBooks;      //书架已收藏图书
    /**
     * Must stay in the same order as the recommendation adapter's items, because its click
     * listener maps a position straight to hotBooks.get(position).
     */
    private List<BookItemBean> hotBooks;        //热门图书获取
    /**
     * Also looked up with findViewById in initView; setupShelfList uses it, so the lookup must
     * happen before setupShelfList runs.
     */
    SmartRefreshLayout refreshLayout;

    //请求数据获取
    private String deleteBookIds;
    /**
     * One-based page number sent to the service; onLoadMore increments it and onError decrements
     * it again when a later page fails, so a retry asks for the same page.
     */
    private int pageIndex;
    /**
     * Page length used both in the request and in the check that turns off load-more when a page
     * comes back short.
     */
    private final int pageSize = 20;
    /**
     * When true, shelf clicks toggle selection instead of opening a book, and the toolbar's
     * batch-manage item acts as select-all.
     */
    private boolean editMode = false;           //默认未进入编辑模式

    /**
     * Fetched lazily with BookRepository.getInstance() wherever it is null; addLocalBook sets it
     * back to null on some paths, so every use re-checks it first.
     */
    private BookRepository bookRepository;
    /**
     * Not read or written anywhere in this class.
     */
    private String pendingPath;
    /**
     * Result of the last path lookup in addLocalBook; an empty list there means the file has no
     * record yet.
     */
    private List<LocalUploadedBookInfo> matchedBooks;
    /**
     * Records of imported local files as returned by loadUploadedBooks; mergeLocalBooks turns them
     * into shelf items on page 1, and addLocalBook appends new records to it.
     */
    private List<LocalUploadedBookInfo> uploadedBooks;
    /**
     * Copy of the path passed to addLocalBook, used for the repository lookup and the new record.
     */
    private String currentFilePath;
    /**
     * Read once from shared preferences in initView; message 2007 reloads the avatar from this
     * cached value instead of reading preferences again.
     */
    private String headImageUrl;

    //为您推荐列表
    private BookItemOriginalAdapter originalAdapter;

    public BookshelfFragment() {
        // Matches toolbar items by their title text rather than by id. Returning true marks the
        // click as handled; any other title, or an item without a title, is left unhandled.
        menuClickListener = item -> {
            if (item == null || item.getTitle() == null)
                return false;
            if ("导入本地书籍".contentEquals(item.getTitle())) {
                startActivity(new Intent(getContext(), LoadLocalFileActivity.class));
                return true;
            } else if ("批量管理书籍".contentEquals(item.getTitle())) {
                // The same menu item both enters edit mode and, once in it, toggles select-all.
                toggleEditMode();
                return true;
            } else if ("wifi传书".contentEquals(item.getTitle())){
                openActivity(WifiBookActivity.class);
                return true;
            }
            return false;
        };
    }

    /**
     * The flag is not stored in the bundle; the fragment always gets an empty argument bundle.
     */
    public static BookshelfFragment newInstance(boolean param1) {
        Bundle bundle = new Bundle();
        BookshelfFragment fragment = new BookshelfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters here: initData creates the lists before ButterKnife binds the views, and
     * initView needs both the lists and the bound views because it starts the first shelf load.
     * The menu listener was assigned in the constructor, so it exists by the time it is set on the
     * toolbar.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_shelf);
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);

        toolbar.inflateMenu(R.menu.book_shelf);
        // Called by hand because the menu is inflated into a standalone Toolbar rather than the
        // activity's options menu.
        onPrepareOptionsMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(menuClickListener);
    }

    /**
     * Resets paging to page 1 and creates empty lists, so callbacks and clicks never see null
     * collections.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        deleteBookIds = "";
        pageIndex = 1;
        selectedPositions = new ArrayList<>();      //已选中的item index
        shelfBooks = new ArrayList<>();
        uploadedBooks = new ArrayList<>();
        hotBooks = new ArrayList<>();
    }

    /**
     * Sticky subscription on the main thread, so an event posted before this fragment registers is
     * still delivered once it does. Codes 2002 to 2005 reload the first page of the shelf, 2002
     * and 2007 also refresh the avatar, and 4001/4003 import a local file.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage msgEvent) {
        if (msgEvent == null) return;
        switch (msgEvent.getMsgId()) {
            case 2002:
                pageIndex = 1;
                loadShelfData();
                if (loginImage != null) {
                    // Reads the URL fresh from preferences, unlike case 2007, which reuses
                    // headImageUrl cached in initView.
                    String imageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
                    ImageUtils.loadImage(getContext(), imageUrl, loginImage);
                }
                break;
            case 2003:
            case 2004:
            case 2005:
                pageIndex = 1;
                loadShelfData();
                break;
            case 2007:
                if (loginImage != null) {
                    ImageUtils.loadImage(getContext(), headImageUrl, loginImage);
                }
                break;
            case 4001:
            case 4003:
                // The event data is expected to be a file path string; a non-string payload would
                // fail this cast.
                String filePath = (String) msgEvent.getData();
                // Removing the sticky event stops the same file from being imported again when the
                // fragment re-registers.
                EventBus.getDefault().removeStickyEvent(msgEvent);
                if (filePath != null && filePath.length() > 0) {
                    // Passing false records the book on the shelf without opening the reader.
                    addLocalBook(filePath, false);
                } else {
                    ToastUtil.showToast(getString(R.string.error_external_file_info));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sets up both lists before the first load so the response has adapters to fill. The load is
     * skipped when the empty layout or the recommendation header is missing, since the success and
     * error callbacks touch both.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout_book_shelf);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_bookshelf);

        //加载头像
        if (loginImage != null) {
            headImageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
            ImageUtils.loadImage(getContext(), headImageUrl, loginImage);
        }

        setupShelfList(mRecyclerView);
        setupOriginalList(mOriginalRecyclerView);
        // 加载收藏图书
        if (emptyLayout != null && rlCreateHot != null) {
            loadShelfData();
        }
        // Assigned after the request is started, but the callback runs on the main thread only
        // after this method returns, so mergeLocalBooks on page 1 still sees these records.
        uploadedBooks = loadUploadedBooks();
    }

    /**
     * Handles a file path left in shared preferences under "external_file_path": the book is
     * imported and opened in the reader, then the key is set to an empty string so the same path
     * is not handled on the next resume.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        String tempfilePath = SharedPreUtils.getInstance().getString("external_file_path");
        if (tempfilePath != null && tempfilePath.length() > 0) {
            addLocalBook(tempfilePath, true);
            SharedPreUtils.getInstance().putString("external_file_path", "");
        }
    }

    /**
     * Four-column grid for the recommended books; a click opens the details screen for the clicked
     * book id.
     */
    private void setupOriginalList(RecyclerView view) {
        view.setLayoutManager(new GridLayoutManager(mContext, 4));
        originalAdapter = new BookItemOriginalAdapter();
        view.setAdapter(originalAdapter);
        view.addItemDecoration(new GridSpacingItemDecoration(mContext, 4));

        originalAdapter.setOnItemClickListener((view1, position) -> {
            openActivity(BookDetailsActivity.class, "book_id", hotBooks.get(position).getBookId());
        });
    }


    /**
     * Three-column grid for the shelf. Nested scrolling is turned off so the grid scrolls with its
     * parent, and the refresh layout is configured here, which relies on initView having found it
     * first.
     */
    private void setupShelfList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        bookShelfAdapter = new BookShelfAdapter();
        recyclerView.setAdapter(bookShelfAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, 3));
        bookShelfAdapter.setOnItemClickListener((view, position) -> {
            if (!editMode) {        //阅读图书
                //点击图书书架事件
                if (position == shelfBooks.size() - 1) {     //添加图书
                    ((MainActivity) Objects.requireNonNull(getActivity())).showHandPickTab();
                } else {                            //阅读图书
                    // Local items carry their file path as the book id, so addLocalBook reopens
                    // the file; because the path is already recorded, no duplicate shelf entry is
                    // added.
                    if (shelfBooks.get(position).getLocalFile()) {
                        addLocalBook(shelfBooks.get(position).getBookId(), true);
                    } else {
                        // Builds the reader's book model from the shelf item; getIsEnd() == 1
                        // marks a finished book, so it is flagged as not updating and any other
                        // value as still updating.
                        CollBookBean collBook = new CollBookBean();
                        collBook.set_id(shelfBooks.get(position).getBookId());
                        collBook.setAuthor(shelfBooks.get(position).getAuthor());
                        collBook.setCover(shelfBooks.get(position).getCover());
                        collBook.setTitle(shelfBooks.get(position).getTitle());
                        collBook.setShortIntro(shelfBooks.get(position).getDesc());
                        if (shelfBooks.get(position).getIsEnd() == 1) {
                            collBook.setIsUpdate(false);
                        } else {
                            collBook.setIsUpdate(true);
                        }

                        ReadActivity.launch(Objects.requireNonNull(getContext()), collBook, true, shelfBooks.get(position).getTag());
                    }
                }
            } else {            //编辑状态事件，这里点击后表现为选中状态，剩余工作交给adapter处理；这里主要控制热点的颜色（逻辑变化和颜色变化）
                // Selection itself is toggled inside the adapter; here only the delete button's
                // background is updated, using the plain color when nothing is selected and the
                // shadow drawable otherwise.
                selectedPositions = bookShelfAdapter.getSelectedPositions();
                int resId = selectedPositions.size() == 0 ? R.color.redcancel : R.drawable.delete_shadow;
                tvDelete.setBackgroundResource(resId);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; if it fails, onError undoes this increment.
                pageIndex++;
                loadShelfData();
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A full refresh restarts from page 1 and re-reads the local records, so files
                // imported or deleted since the last load show up in the merge.
                pageIndex = 1;
                if (uploadedBooks != null) {
                    uploadedBooks.clear();
                    uploadedBooks = loadUploadedBooks();
                }
                loadShelfData();
            }
        });
    }


    @OnClick({R.id.login_image, R.id.hot_book, R.id.tv_reload, R.id.emptyLayout_book_shelf,
            R.id.tv_delete, R.id.complete, R.id.iv_sign})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_image:
                ((MainActivity) mContext).openDrawer();
                break;
            case R.id.tv_delete:
                // Deletion runs first, while editMode is still true and the adapter still holds
                // the selection, and then edit mode is left.
                deleteSelectedBooks();
                exitEditMode();
                break;
            case R.id.complete:
                exitEditMode();
                break;
            case R.id.emptyLayout_book_shelf:
            case R.id.tv_reload:
                pageIndex = 1;
                loadShelfData();
                break;
            case R.id.iv_sign:
                // Opens the sign-in dialog; setSignedState changes the label separately.
                new NewSignInDialog(mContext, 1).show();
                break;
        }

    }

    private void openWebPage(String url, String title) {
        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
        intentWeb.putExtra("web_url", "file:///android_asset/index.html?" + url);
        intentWeb.putExtra("tab_title", title);
        intentWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentWeb);
    }

    /**
     * Restores normal mode: shows the avatar, hides the done and delete controls, shows the main
     * activity's radio group again and tells the adapter to leave edit mode.
     */
    private void exitEditMode() {
        editMode = false;
        loginImage.setVisibility(View.VISIBLE);
        complete.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).showRadioGroup();
        bookShelfAdapter.setEditMode(editMode);
    }

    //删除选中的书
    private void deleteSelectedBooks() {
        // Removes the selected items from shelfBooks. Items whose id ends in ".txt" lose their
        // repository record, other non-local items are collected into deleteBookIds for one remote
        // call, and the grid is then refreshed with the selection cleared.
        selectedPositions = bookShelfAdapter.getSelectedPositions();

        if (deleteBookIds != null && deleteBookIds.length() > 0) {
            deleteBookIds = "";
        }

        if (selectedPositions.size() != 0) {
            // Sorted then reversed so indices are removed from highest to lowest; for a selection
            // [4, 1], removing 4 and then 1 leaves both targets correct, whereas removing 1 first
            // would shift the old index 4 to 3.
            Collections.sort(selectedPositions);
            Collections.reverse(selectedPositions);

            for (int item : selectedPositions) {
                // The bounds check skips any index that no longer exists in shelfBooks.
                if (shelfBooks != null && shelfBooks.size() > item) {
                    String bookId = shelfBooks.get(item).getBookId();
                    // Local books use their file path as the book id, so the ".txt" suffix is what
                    // marks a book as local here.
                    if (!StringUtils.isBlank(bookId) && bookId.endsWith(".txt")) {        //删除本地图书
                        if (bookRepository == null) {
                            bookRepository = BookRepository.getInstance();
                        }
                        List<LocalUploadedBookInfo> books = bookRepository.queryUploadedBooks(bookId);
                        if (books != null && books.size() > 0) {
                            bookRepository.deleteUploadedBook(books.get(0));     //删除本地图书记录
                            // Reloads the records so uploadedBooks matches the repository after
                            // the deletion.
                            uploadedBooks = loadUploadedBooks();
                        }
                    } else {
                        if (!shelfBooks.get(item).getLocalFile()) {          //删除远端数据
                            if (StringUtils.isBlank(deleteBookIds)) {
                                // Ids are joined with ";", for example "a" then "b" gives "a;b".
                                deleteBookIds = bookId;
                            } else {
                                deleteBookIds += ";" + bookId;
                            }
                        }
                    }

                    assert shelfBooks != null;
                    // item is a primitive int, so this calls List.remove(int index) and removes by
                    // position, not by value.
                    shelfBooks.remove(item);
                }
            }

            // Only contacts the service when at least one remote id was collected; local-only
            // deletions stay on the device.
            if (!deleteBookIds.equals("")) {
                deleteRemoteBooks();     //删除远程图书
            }

            bookShelfAdapter.refreshItems(shelfBooks);
            selectedPositions.clear();
            bookShelfAdapter.setSelectedPositions(selectedPositions);
        }
    }


    /**
     * The first call enters edit mode and clears any old selection. Later calls act as select-all:
     * when fewer than half of the items are selected, every book is selected, otherwise the
     * selection is cleared.
     */
    private void toggleEditMode() {
        int resId;
        if (!editMode) {
            selectedPositions.clear();
            loginImage.setVisibility(View.GONE);
            complete.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            ((MainActivity) Objects.requireNonNull(getActivity())).hideRadioGroup();
            editMode = true;
        } else {        //全选:  基本逻辑为如果选中数目不少于一半，则全部取消，反之为全选
            // The half is taken over shelfBooks.size(), which includes the placeholder; with 10
            // books plus the placeholder the limit is 11 / 2 = 5, so 3 selected leads to
            // select-all and 5 selected leads to clearing.
            selectedPositions = bookShelfAdapter.getSelectedPositions();
            if (selectedPositions.size() < shelfBooks.size() / 2) {
                selectedPositions.clear();
                // Stops before the last index so the add-book placeholder is never selected.
                for (int i = 0; i < shelfBooks.size() - 1; i++) {
                    selectedPositions.add(i);
                }

                bookShelfAdapter.setSelectedPositions(selectedPositions);
            } else {
                selectedPositions.clear();
                bookShelfAdapter.setSelectedPositions(selectedPositions);
            }
        }

        // Runs on both paths so the delete button matches the selection after entering edit mode
        // or toggling select-all.
        resId = selectedPositions.size() == 0 ? R.color.redcancel : R.drawable.delete_shadow;
        tvDelete.setBackgroundResource(resId);

        bookShelfAdapter.setEditMode(editMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets the hosting activity ask whether the shelf is in edit mode.
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Public entry point for leaving edit mode from outside the fragment.
     */
    public void resetEditMode() {
        exitEditMode();
    }

    /**
     * Skips the update when the view is not bound yet.
     */
    public void setSignedState(boolean isSigned) {
        if (mSignImg != null) {
            if (isSigned) {
                mSignImg.setText("已签到");
            } else {
                mSignImg.setText("签到");
            }
        }
    }

    /**
     * Fetches one page of the shelf. The response also carries the recommendation list, which
     * replaces hotBooks on every page. The callback rebuilds shelfBooks, sets load-more, merges
     * local books on page 1 and hands the result to the adapter.
     */
    private void loadShelfData() {
        RetrofitHelper.getBookService()
                .getShelfList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MyCollectionEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(MyCollectionEntity myCollectionEntity) {
                        // Ignores the response once the fragment is detached, since the views
                        // below may be gone.
                        if (isDetached()) return;

                        // Page 1 replaces the shelf; later pages append to what is already there.
                        if (pageIndex == 1) {    //下拉刷新
                            shelfBooks.clear();
                        }

                        hotBooks.clear();
                        if (myCollectionEntity != null
                                && myCollectionEntity.getData() != null
                                && myCollectionEntity.getData().getRecomList() != null
                                && myCollectionEntity.getData().getRecomList().size() > 0) {
                            rlCreateHot.setVisibility(View.VISIBLE);
                            hotBooks.addAll(myCollectionEntity.getData().getRecomList());

                            //更新为您推荐标签
                            originalAdapter.refreshItems(hotBooks);
                        } else {
                            rlCreateHot.setVisibility(View.GONE);
                        }

                        // The trailing placeholder is taken off before new books are appended,
                        // whether or not the page brings any. It is added back below, so it stays
                        // last.
                        if (shelfBooks.size() > 0) {
                            //首先删除最后添加图书的item，当获得更多数据的时候再添加
                            shelfBooks.remove(shelfBooks.size() - 1);
                        }
                        // Books from the response go after the existing books and before the
                        // placeholder that is added next.
                        if (myCollectionEntity != null
                                && myCollectionEntity.getData() != null
                                && myCollectionEntity.getData().getBookList() != null
                                && myCollectionEntity.getData().getBookList().size() > 0) {
                            shelfBooks.addAll(myCollectionEntity.getData().getBookList());
                        }

                        //添加新书
                        BookItemBean addBookItem = new BookItemBean();
                        // The cover value "pic_add_book" and the empty title mark the add-book
                        // placeholder; clicks on the last position treat it as such.
                        addBookItem.setCover("pic_add_book");
                        addBookItem.setTitle("");
                        shelfBooks.add(addBookItem);

                        // The placeholder does not count as a book. For example, on page 2 with
                        // pageSize 20, fewer than 40 books disables loading more.
                        if (shelfBooks.size() - 1 < pageIndex * pageSize) {     //no more data
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                        //合并本地图书
                        if (pageIndex == 1) {
                            // The merge runs after the load-more check, so on page 1 that check
                            // counts only remote books. When there are local records, shelfBooks
                            // becomes a new list with the local books in front.
                            shelfBooks = mergeLocalBooks(uploadedBooks, shelfBooks);
                        }

                        //刷新列表
                        bookShelfAdapter.refreshItems(shelfBooks);

                        // Both are finished because the same callback serves pull-to-refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        refreshLayout.setVisibility(View.VISIBLE);
                        // Error type 3 is the state set after a successful load, and 1 is set in
                        // onError for a failed first page.
                        emptyLayout.setErrorType(3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误
                        if (pageIndex > 1) {
                            // A failed later page rolls pageIndex back and keeps the books already
                            // shown; only a failed first page switches to the empty layout.
                            pageIndex--;
                        } else {
                            emptyLayout.setErrorType(1);
                            refreshLayout.setVisibility(View.GONE);
                        }
                        // Passing false reports the refresh or load-more as failed to the refresh
                        // layout.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


    /**
     * Sends all collected remote ids in one call. The books are already gone from the grid by this
     * point, so the toast is the only sign of the result; a busCode of "0" counts as success.
     */
    private void deleteRemoteBooks() {
        RetrofitHelper.getBookService()
                .removeFromShelf(deleteBookIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EditReplayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EditReplayEntity editReplayEntity) {
                        if (editReplayEntity != null
                                && editReplayEntity.getData() != null
                                && "0".equals(editReplayEntity.getData().getBusCode())
                                ) {

                            ToastUtil.showToast("删除成功");
                        }else {

                            ToastUtil.showToast("删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Only .txt files are accepted. The file is turned into a reader model, optionally logged as
     * an analytics event and opened, and then recorded in the repository and put at the top of the
     * shelf if its path is not recorded yet.
     */
    private void addLocalBook(@NonNull String filePath, boolean jump2Reader) {
        currentFilePath = filePath;
        if (filePath.endsWith(".txt")) {

            // A null result means the file could not be read, so the method stops before touching
            // the repository.
            CollBookBean collBook = FileUtils.toCollBook(new File(filePath));
            if (collBook != null) {
                if (jump2Reader) {
                    MobclickAgent.onEvent(mContext, "click_local_book", collBook.getTitle());
                    ReadActivity.launch(mContext, collBook, true, null);
                }
            } else {
                ToastUtil.showToast(getString(R.string.loading_local_file_error));
                return;
            }

            //检查文件是否已经存在本地文件列表中；如果不存在，则添加到书架中
            if (bookRepository == null) {
                bookRepository = BookRepository.getInstance();
            }

            if (bookRepository != null) {
                if (matchedBooks != null) {
                    matchedBooks = null;
                }
                matchedBooks = new ArrayList<>();
                // Looks up records by path; an empty list means this file has not been imported
                // yet.
                matchedBooks = bookRepository.queryUploadedBooks(currentFilePath);
                if (matchedBooks != null && matchedBooks.size() == 0) {     //当前上传的文件不存在，所以处理添加逻辑
                    if (bookRepository != null && currentFilePath != null && currentFilePath.length() > 0) {
                        LocalUploadedBookInfo uploadedBook = new LocalUploadedBookInfo();
                        uploadedBook.setLocalBookPath(currentFilePath);
                        uploadedBook.setTimeStamp(System.currentTimeMillis());
                        // Added to the in-memory records before the insert, so it is kept there
                        // even if the insert fails.
                        uploadedBooks.add(uploadedBook);
                        // Only a successful insert adds a shelf item, placed at index 0 ahead of
                        // the other books and the placeholder; the grid is refreshed either way.
                        if (bookRepository.insertUploadedBook(uploadedBook)) {  //刷新本地图书
                            BookItemBean bookItemBean = new BookItemBean();
                            bookItemBean.setLocalFile(true);
                            bookItemBean.setBookId(currentFilePath);
                            bookItemBean.setCover("http://wx3.sinaimg.cn/large/005Q0jthgy1g1o4onjkp7j3059074a9v.jpg");
                            bookItemBean.setTitle(collBook.getTitle());
                            shelfBooks.add(0, bookItemBean);
                            Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                        }
                        bookShelfAdapter.refreshItems(shelfBooks);
                    } else {
                        bookRepository = null;
                        matchedBooks = null;
                    }
                } else {
                    // When the file is already recorded, or the lookup returns null, the
                    // repository reference is dropped and fetched again on next use.
                    bookRepository = null;
                    matchedBooks = null;
                }
            }
        } else {
            ToastUtil.showToast(getString(R.string.donot_support_file_format));
        }
    }

    //数据库中查找存储的本地图书
    private List<LocalUploadedBookInfo> loadUploadedBooks() {
        // Returns every record from the repository in reverse of the order it returned them;
        // Collections.reverse reorders that list in place.
        if (bookRepository == null) {
            bookRepository = BookRepository.getInstance();
        }

        List<LocalUploadedBookInfo> uploadedBooks = bookRepository.loadAllUploadedBooks();
        Collections.reverse(uploadedBooks);

        return uploadedBooks;
    }


    //合并本地已上传的图书
    private List<BookItemBean> mergeLocalBooks(List<LocalUploadedBookInfo> localBooks, List<BookItemBean> remoteBooks) {
        // Builds shelf items for each local record whose file still exists, puts them before the
        // remote books, and returns a new list. Records whose file is gone are skipped but left in
        // the repository. With no records, the remote list itself is returned unchanged.
        List<BookItemBean> result = new ArrayList<>();

        if (localBooks != null && localBooks.size() > 0) {
            for (LocalUploadedBookInfo item : localBooks) {
                if (FileUtils.fileExists(item.getLocalBookPath())) {
                    String filePath = item.getLocalBookPath();
                    String title;
                    try {
                        // The title is the part after the last "/", so "/sdcard/books/a.txt"
                        // becomes "a.txt"; a path with no "/" gives lastIndexOf -1, index 0, and
                        // the whole path.
                        title = filePath.substring(filePath.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        title = "本地书籍";
                    }

                    BookItemBean bookItemBean = new BookItemBean();
                    bookItemBean.setLocalFile(true);
                    bookItemBean.setBookId(filePath);
                    bookItemBean.setCover("http://wx3.sinaimg.cn/large/005Q0jthgy1g1o4onjkp7j3059074a9v.jpg");
                    bookItemBean.setTitle(title);
                    result.add(bookItemBean);
                }
            }

            result.addAll(remoteBooks);
            return result;
        }

        return remoteBooks;
    }


    /**
     * Assigned in the constructor; it has no initializer here, so that assignment is kept.
     */
    private Toolbar.OnMenuItemClickListener menuClickListener;


}
