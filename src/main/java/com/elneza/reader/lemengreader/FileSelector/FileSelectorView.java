/*
 * Shows the contents of one folder as a list and lets the user walk the file tree. Every change of
 * folder, filter or comparator goes through refresh, which rebuilds the shared files list: the
 * children that pass the filter, sorted, with the parent folder put first. The inner adapter draws
 * rows straight from that list, so a list index and a row position always match. A tap on a folder
 * row, the parent row included, makes it the current folder and then reports it to the listener,
 * while a tap on a file only reports it. The appearance setters redraw the rows without listing
 * the folder again.
 */
package com.elneza.reader.lemengreader.FileSelector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Folder browser: lists the folders and the files that pass the filter in the current folder,
 * sorted by the comparator, with a ".." row leading to the parent folder. Tapping a folder opens
 * it, tapping a file selects it.
 */
public class FileSelectorView extends ListView {

    /**
     * Label shown in place of the real name on the first row when that row is the parent folder.
     */
    private static final String PARENT_NAME = "..";

    /**
     * Null until setCurrentDirectory is called; while null, refresh leaves the list empty.
     */
    private File currentDirectory;
    /**
     * Optional; when null, refresh lists every child of the folder.
     */
    private FileFilter fileFilter;
    /**
     * Folders first, names A to Z, by default; setting null keeps whatever order listFiles
     * returned.
     */
    private Comparator<File> sortComparator = new FileAscSortComparator();
    private OnFileSelectedListener listener;
    /**
     * Icon edge in pixels; it also sets the row padding (a quarter of it), the icon corner radius
     * (an eighth) and the file icon's outline width.
     */
    private int iconSize;
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    private float textSize = 16f;
    private int textColor = Color.BLACK;

    /**
     * Rows in display order, shared by refresh, the click handler and the adapter.
     */
    private final List<File> files = new ArrayList<>();
    private final FileAdapter adapter = new FileAdapter();

    public FileSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels for this screen, for example 120 px at a density of 3.0.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes files directly because the adapter adds no header rows.
                File file = files.get(position);
                if (file.isDirectory()) {
                    // The list is reloaded before the listener is called, so the listener already
                    // sees the new folder on screen.
                    setCurrentDirectory(file);
                    if (listener != null) {
                        listener.onDirectoryChanged(file);
                    }
                } else if (listener != null) {
                    listener.onFileSelected(file);
                }
            }
        });
    }

    /**
     * Lists the folder at once; the listener is only told about folder changes that come from
     * clicks, not from this call.
     */
    public void setCurrentDirectory(File directory) {
        currentDirectory = directory;
        refresh();
    }

    public void setFileFilter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
        refresh();
    }

    public void setFileSortComparator(Comparator<File> comparator) {
        this.sortComparator = comparator;
        refresh();
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only rebinds rows; the set of files has not changed, so no new listing is needed.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        adapter.notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        adapter.notifyDataSetChanged();
    }

    /**
     * The order matters: sort first, then insert the parent at index 0, so it stays on top
     * whatever the comparator returns.
     */
    private void refresh() {
        files.clear();
        if (currentDirectory != null) {
            // listFiles returns null when the path cannot be read or is not a folder; the list
            // then holds at most the parent row.
            File[] children = fileFilter == null ? currentDirectory.listFiles()
                    : currentDirectory.listFiles(fileFilter);
            if (children != null) {
                files.addAll(Arrays.asList(children));
                if (sortComparator != null) {
                    Collections.sort(files, sortComparator);
                }
            }
            // A file system root has no parent, so no ".." row is added for it.
            File parent = currentDirectory.getParentFile();
            if (parent != null) {
                files.add(0, parent);
            }
        }
        // Runs on every path, including an empty result, so old rows are never left on screen.
        adapter.notifyDataSetChanged();
    }

    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are always LinearLayouts built below, so a recycled view has its icon at child
            // 0 and its name at child 1.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // For example, an iconSize of 120 gives 30 px of padding; this is only set when
                // the row is first created.
                int padding = iconSize / 4;
                row.setPadding(padding, padding, padding, padding);
                ImageView icon = new ImageView(getContext());
                TextView name = new TextView(getContext());
                name.setPadding(padding, 0, 0, 0);
                row.addView(icon);
                row.addView(name);
            }
            ImageView icon = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            File file = getItem(position);
            // Only the parent row inserted by refresh matches here, because the children of a
            // folder are never its own parent.
            boolean isParent = position == 0 && currentDirectory != null
                    && file.equals(currentDirectory.getParentFile());
            // Set again on every bind, so a new iconSize also reaches recycled rows.
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            icon.setImageDrawable(createIcon(file.isDirectory()));
            name.setText(isParent ? PARENT_NAME : file.getName());
            name.setTextSize(textSize);
            name.setTextColor(textColor);
            return row;
        }

        /**
         * A filled amber block for a folder, an outlined white sheet for a file.
         */
        private GradientDrawable createIcon(boolean directory) {
            // A new drawable is built on every bind, so rows never share one drawable.
            GradientDrawable drawable = new GradientDrawable();
            // For example, an iconSize of 120 gives a corner radius of 15.
            drawable.setCornerRadius(iconSize / 8f);
            if (directory) {
                drawable.setColor(Color.parseColor("#FFC107"));
            } else {
                drawable.setColor(Color.WHITE);
                // The outline is a twentieth of the icon and at least 1 px: 120 gives 6, and 10
                // gives 1.
                drawable.setStroke(Math.max(1, iconSize / 20), Color.GRAY);
            }
            return drawable;
        }
    }

    /**
     * Folders first, then by name A to Z.
     */
    public static class FileAscSortComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // The folder-or-file test decides first; a negative result puts f1 earlier.
            if (f1.isDirectory() != f2.isDirectory()) {
                return f1.isDirectory() ? -1 : 1;
            }
            // Case is ignored, so "apple" sorts before "Banana".
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
    }

    /**
     * Folders first, then by name Z to A.
     */
    public static class FileDesSortComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            if (f1.isDirectory() != f2.isDirectory()) {
                return f1.isDirectory() ? -1 : 1;
            }
            // The arguments are swapped to reverse the name order, while folders still come first.
            return f2.getName().compareToIgnoreCase(f1.getName());
        }
    }

    /**
     * Called from the list's item click handler, so it runs on the UI thread.
     */
    public interface OnFileSelectedListener {
        void onFileSelected(File file);

        void onDirectoryChanged(File file);
    }
}
