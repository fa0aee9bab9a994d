/*
 * Finds .txt files for the reader, lists them, and reports the one the user taps. On bind it sets
 * up a vertical list and starts a scan. Six fixed folders under external storage are walked
 * recursively on an IO thread, and matches are added to files on the main thread. When the scan
 * completes, files is sorted newest first, then the files from MediaStoreHelper are appended.
 * Entries with duplicate names are then dropped and the adapter is refreshed. A tap posts an
 * EventBus message with code 4001 and the file's absolute path, then finishes the host activity.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookFilterAdapter;
import com.elneza.reader.lemengreader.base.BaseFragment;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.media.MediaStoreHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：扫描常用目录中的txt文件
 */
public class BookFilterFragment extends BaseFragment {
    @BindView(R.id.rv_book_filter)
    RecyclerView rvBookFilter;
    /**
     * Shared by the scan callbacks and the click listener. A tapped position indexes into this
     * list, and the adapter is refreshed from this same list.
     */
    private List<File> files;
    private BookFilterAdapter adapter;

    public static BookFilterFragment newInstance() {

        Bundle args = new Bundle();

        BookFilterFragment fragment = new BookFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_filter;
    }

    @Override
    protected void onPreBind(Bundle savedInstanceState) {
        super.onPreBind(savedInstanceState);
        // Created before binding, so the list exists before the scan started in onPostBind adds to
        // it.
        files = new ArrayList<>();
    }

    @Override
    protected void onPostBind(Bundle savedInstanceState) {
        super.onPostBind(savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBookFilter.setLayoutManager(manager);
        adapter = new BookFilterAdapter();
        rvBookFilter.setAdapter(adapter);
        scanFiles();
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Ignores a tap on a position the list does not hold. For example, pos 5 with 5
                // entries is rejected, because valid indices are 0 to 4.
                if (files == null || files.size() <= pos)
                    return;
                String path = files.get(pos).getAbsolutePath();
                EventBus.getDefault().post(new EventBusMessage(4001, path));
                getActivity().finish();
            }
        });
    }

    //遍历多个文件夹
    private void scanFiles()
    {
        List<File> list = new ArrayList<File>();
        list.add(new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"));
        list.add(new File(Environment.getExternalStorageDirectory() + "/tencent/QQfile_recv"));
        list.add(new File(Environment.getExternalStorageDirectory() + "/tencent/TIMfile_recv"));
        list.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/weixin"));
        list.add(new File(Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download"));
        list.add(new File(Environment.getExternalStorageDirectory() + "/Download"));

        // flatMap merges the recursive stream of each folder into one. The walk runs on
        // Schedulers.io(), while onNext and onComplete run on the main thread, so addFile adds to
        // files on the main thread.
        Observable.fromIterable(list)
             .flatMap(file -> listTextFiles(file))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<File>()  {

                @Override
                public void onSubscribe(Disposable e) {

                }

                @Override
                public void onNext(File file) {
                    addFile(file);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // Completion can arrive after the fragment has left its activity. Returning
                    // early then skips the media query, which needs the activity.
                    if (getActivity() == null)
                        return;
                    // Only the scanned files are sorted. The media results are appended afterwards
                    // in the order loadLocalMedia delivers them.
                    sortByModifiedTime(files);
                    MediaStoreHelper.loadLocalMedia(getActivity(), list ->{
                        files.addAll(list);
                        if(files != null && files.size() > 0){
                            // Duplicates are detected by file name only, and the earlier entry is
                            // kept. After the sort, that is the most recently modified scanned
                            // copy.
                            removeDuplicateFiles(files);
                            adapter.refreshItems(files);
                        }
                    } );
                }

                void addFile(File file) {
                    Log.e("文件路径", "文件路径：：：" + file.getPath());
                    files.add(file);
                }
            });
    }

    //删除重复的文件
    private List removeDuplicateFiles(List<File> files){

        if(files != null && files.size() > 0) {
            for(int i = 0;i< files.size() -1;i++){
                for(int j = files.size() -1;j>i;j--){
                    if (files.get(j).getName().equals(files.get(i).getName())) {
                        files.remove(j);
                    }
                }
            }
        }
        return files;
    }

    private void sortByModifiedTime(List<File> list)
    {
        if(list != null && list.size() > 0){
            // Comparing f2 to f1 orders files by lastModified, newest first. Long.compare avoids
            // the overflow that subtracting two long timestamps into an int could cause.
            Collections.sort(list, (f1, f2) -> {
                return Long.compare(f2.lastModified(), f1.lastModified());
            });
        }
    }
    /**
     * A directory expands to the recursive streams of all its children, so every file at any depth
     * below it is visited. A non-directory is emitted only if it passes the filter. An unreadable
     * directory becomes an empty stream instead of an error.
     */
    public static Observable<File> listTextFiles(File file){
        if(file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles() returns null for directories that cannot be read
            if (children == null) {
                children = new File[0];
            }
            return Observable.fromIterable(Arrays.asList(children))
                    .flatMap(file1 -> listTextFiles(file1));
        } else {
            return Observable.just(file)
                    .filter(file1 -> {
                        // Keeps a file only if it is not hidden and FileUtils.endsWithAny matches
                        // its absolute path against "txt".
                        return !file.isHidden()
                                && (FileUtils.endsWithAny(file.getAbsolutePath(), new String[]{"txt"}));
                    });
        }
    }
}
