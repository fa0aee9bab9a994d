package com.elneza.reader.lemengreader.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地txt文件的Loader: queries the MediaStore for .txt files that are not empty.
 */
public class LocalFileLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE
    };

    private static final String SELECTION = MediaStore.Files.FileColumns.DATA + " like ? and "
            + MediaStore.Files.FileColumns.SIZE + " > 0";

    private static final String[] SELECTION_ARGS = {"%.txt"};

    public LocalFileLoader(Context context) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, SELECTION, SELECTION_ARGS,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }

    /**
     * Turns the rows into files, keeping only those that still exist, and hands them to the
     * callback. A null cursor gives an empty list.
     */
    public void parseCursor(Cursor cursor, MediaStoreHelper.MediaResultCallback callback) {
        List<File> files = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (file.exists()) {
                    files.add(file);
                }
            }
        }
        if (callback != null) {
            callback.onMediaLoaded(files);
        }
    }
}
