/*
 * Keeps one reading cursor over the currently opened book and serves it line by line, forwards or
 * backwards. openBook only succeeds when the book's ".nb" file exists under the cache folder; it
 * then records the book and position, and loadCache records the character count. Each book's text
 * is kept in a map entry through a weak reference, so the collector may free the array, and
 * getChars reads the file again when that happens. The length stays in the entry, so charCount
 * survives. The reading methods move the shared position, with -1 marking the start and charCount
 * marking the end.
 */
package com.elneza.reader.lemengreader.utils;

import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.widget.page.TxtPage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BookManager {

    private static final String logTag = "BookManager";
    private String bookFolder;
    private String bookName;

    private Map<String, Cache> cacheMap = new HashMap<>();

    /**
     * Character index into the current book that the next line read starts from.
     */
    private long position;
    private long charCount;

    private static volatile BookManager instance;


    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static BookManager getInstance() {
        if (instance == null) {
            synchronized (BookManager.class) {
                if (instance == null) {
                    instance = new BookManager();
                }
            }
        }
        return instance;
    }

    public boolean openBook(String bookFolder, String bookName) {
        return openBook(bookFolder, bookName, 0);
    }

    /**
     * When the file is missing, it returns false and leaves the current book and position
     * unchanged.
     */
    public boolean openBook(String bookFolder, String bookName, long startPosition) {
        if (new File(Constants.bookCacheDir + bookFolder + File.separator + bookName + ".nb").exists()) {
            this.bookFolder = bookFolder;
            this.bookName = bookName;
            position = startPosition;
            loadCache();
            return true;
        } else {
            return false;
        }
    }

    private String cacheKey() {
        return bookFolder + File.separator + bookName;
    }

    /**
     * Only the first open of a book reads the whole file; reopening reuses the stored length even
     * if the array has since been freed.
     */
    private void loadCache() {
        if (!cacheMap.containsKey(cacheKey())) {
            Cache cache = new Cache();
            char[] chars = FileUtils.readFileText(getBookFile(bookFolder, bookName)).toCharArray();
            WeakReference<char[]> ref = new WeakReference<char[]>(chars);
            cache.setLength(chars.length);
            cache.setChars(ref);
            cacheMap.put(cacheKey(), cache);
            charCount = cache.getLength();
        } else {
            charCount = cacheMap.get(cacheKey()).getLength();
        }
    }


    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Walks back from position to the previous newline and returns the text through the character
     * at position. For "ab\ncd\n" at position 4, it returns "cd" and sets position to 2. The next
     * call skips the newline it starts on, reaches index -1, returns "ab\n" and sets position to
     * -1, and a third call returns null. A position past the end is clamped to the last character.
     */
    public String getPrevLine() {
        if (position < 0) {
            return null;
        }
        int b = (int) position;
        char[] book = getChars();
        if (b >= book.length) {
            b = book.length - 1;
        }
        int a = b;
        while (a >= 0) {
            if (("" + book[a]).equals("\n") && a != b) {
                position = a;
                a += 1;
                break;
            }
            a--;
        }
        if (a < 0) {
            a = 0;
            position = -1;
        }
        b += 1;
        return new String(book, a, b - a);

    }

    /**
     * Walks forward to the first newline after position and includes it. For "ab\ncd" at 0, it
     * returns "ab\n" with position 3, then "cd" with position 5, then null. A newline at the start
     * position itself is included in the line rather than ending it.
     */
    public String getNextLine() {
        if (position >= charCount) {
            return null;
        }
        int a = (int) position;
        char[] book = getChars();
        int b = a;
        while (b < charCount) {
            if (("" + book[b]).equals("\n") && a != b) {
                b += 1;
                position = b;
                break;
            }
            b++;
        }
        position = b;
        return new String(book, a, b - a);

    }

    /**
     * Expects a book to be open. With an empty cache it returns a one-element array, so the line
     * readers see a single NUL character.
     */
    public char[] getChars() {
        if (cacheMap.size() == 0) {
            return new char[1];
        }
        char[] chars = cacheMap.get(cacheKey()).getChars().get();
        if (chars == null) {
            chars = FileUtils.readFileText(getBookFile(bookFolder, bookName)).toCharArray();
            // The weak reference is refreshed so that later calls reuse the reread array until it
            // is collected again.
            cacheMap.get(cacheKey()).setChars(new WeakReference<char[]>(chars));
        }
        return chars;
    }

    public long getCharCount() {
        return charCount;
    }

    /**
     * Drops every cached book and resets the cursor but keeps the book folder and name.
     */
    public void reset() {
        cacheMap.clear();
        position = 0;
        charCount = 0;
    }

    public static File getBookFile(String bookFolder, String bookName) {
        return FileUtils.createFile(Constants.bookCacheDir + bookFolder + File.separator + bookName + ".nb");
    }

    public static long getBookSize(String bookFolder) {
        return FileUtils.calcSize(FileUtils.ensureDir(Constants.bookCacheDir + bookFolder));
    }

    public static boolean bookExists(String bookFolder, String bookName) {
        return new File(Constants.bookCacheDir + bookFolder + File.separator + bookName + ".nb").exists();
    }

    public static TxtPage createPage(int posInList, String line) {
        TxtPage page = new TxtPage();
        page.setPosition(posInList);
        page.setLine(line);
        page.setSingleLine(true);
        return page;
    }


    /**
     * The length is held strongly, next to the weakly held text, so the character count is known
     * without rereading the file.
     */
    public class Cache {
        private WeakReference<char[]> chars;
        private long length;

        public WeakReference<char[]> getChars() {
            return chars;
        }

        public void setChars(WeakReference<char[]> chars) {
            this.chars = chars;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }


}
