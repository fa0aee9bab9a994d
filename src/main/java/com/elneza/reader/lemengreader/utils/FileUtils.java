/*
 * Gathers static file helpers for the reader app: creating and deleting files and folders, sizing
 * and formatting byte counts, reading text, guessing a text file's encoding, scanning storage for
 * .txt files, and turning found files into CollBookBean records. scanTxtFiles wraps the recursive
 * listTxtFiles in a Single, and toCollBooks or toCollBook then map each File to a bean keyed by a
 * hash of its absolute path. createFile and deleteFile are synchronized on the class, so the two
 * never run at the same time on different threads. Other helpers pick storage folders for the
 * cache and the speech model, and copy bundled assets out to disk.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.codec.MD5;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 工具类
 */

public class FileUtils {
    public static final String NB_EXT = ".nb";
    /**
     * 日期格式
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * .txt文件后辍
     */
    public static final String TXT_EXT = ".txt";

    /**
     * .epub 文件后辍
     */
    public static final String EPUB_EXT = ".epub";
    /**
     * .pdf 文件后辍
     */
    public static final String PDF_EXT = ".pdf";
    /**
     * 确保文件夹的创建
     */
    public static File ensureDir(String path) {
        // mkdirs builds every missing parent as well; its result is ignored, so the returned File
        // may still not exist if creation failed.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 创建文件
     */
    public static synchronized File createFile(String path) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                // Parents are created first because createNewFile cannot create a file inside a
                // missing folder. An IOException is only printed and the File is returned either
                // way, so a returned File does not prove the file was made.
                ensureDir(file.getParent());
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取可用的缓存目录
     */
    public static String getCachePath() {
        // Uses the app's external cache folder when external storage reports MEDIA_MOUNTED, and
        // the internal cache folder otherwise; requireNonNull turns a null external folder into an
        // exception rather than a fallback.
        return isExternalStorageMounted() ? Objects.requireNonNull(LekuApplication.getAppContext().getExternalCacheDir())
                .getAbsolutePath() : LekuApplication.getAppContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 计算文件的大小
     */
    public static long calcSize(File file) {
        // Sums file lengths depth-first. A missing path gives 0, and a directory adds nothing
        // beyond the lengths of its contents.
        long length = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    length += calcSize(f);
                }
            } else {
                length = file.length();
            }
        }
        return length;
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        // Zero and negative sizes return the bare string "0" with no unit, which also keeps log10
        // away from zero and negative input.
        if (size <= 0) return "0";

        String[] units = {"b", "kb", "M", "G", "T"};
        // digitGroup is the power of 1024 at or below size: for 1536, log10(1536)/log10(1024) is
        // about 1.06, so the group is 1, 1536/1024 = 1.5, and the result is "1.5 kb"; 500 gives
        // group 0 and "500 b".
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##")
                .format(size / Math.pow(1024, digitGroup)) +
                " " +
                units[digitGroup];
    }

    /**
     * 获取文件的文本内容
     */
    public static String readFileText(File file) {
        StringBuilder outString = new StringBuilder();
        String readString;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            BufferedReader br = new BufferedReader(fileReader);
            // Empty lines are dropped and every other line gets a four-space indent and a newline,
            // so the lines "a", "", "b" become "    a\n    b\n". FileReader decodes with the
            // platform default charset, not with the one detectCharset would pick.
            while ((readString = br.readLine()) != null) {
                if (!readString.equals("")) {
                    readString = "    " + readString + "\n";
                    outString.append(readString);
                }
            }
        } catch (FileNotFoundException e) {
            // Read errors are only printed, so the method returns whatever text was gathered
            // before the failure, or an empty string.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(fileReader);
        }
        return outString.toString();
    }

    /**
     * 判断外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除文件或目录
     */
    public static synchronized void deleteFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // Children are removed first because File.delete succeeds on a directory only when it is
        // empty.
        if (file.isDirectory()) {// 处理目录
            File files[] = file.listFiles();
            for (File aFile : files) {
                deleteFile(aFile.getPath());
            }
        }
        file.delete();// 删除目录本身
    }

    /**
     * 递归获取制定文件后缀的所有文件
     */
    public static List<File> listTxtFiles(final String path, final int level) {
        final List<File> result = new ArrayList<>();

        File f = new File(path);
        // Depth cut-off: the start folder is level 0, so .txt files are gathered from it and from
        // folders up to two levels below it; a call at level 3 returns nothing.
        if (level == 3) return result;

        // 递归扫描一个文件下以及子文件夹下的所有指定格式文件
        File[] files = f.listFiles(file -> {
            // The filter does double duty: it adds each .txt file straight into result as a side
            // effect and returns false for it. The returned array therefore holds only directories
            // whose names do not start with a dot, and these are recursed into.
            if (file.isDirectory() && !file.getName().startsWith(".")) {
                return true;
            }
            if (file.getName().endsWith(TXT_EXT)) {
                result.add(file);
                return false;
            }
            return false;
        });

        // 无法读取的目录返回null
        if (files == null) return result;
        // Each subfolder's matches are appended after the current folder's own files, giving a
        // pre-order list.
        for (File file : files) {
            result.addAll(listTxtFiles(file.getPath(), level + 1));
        }
        return result;
    }

    /**
     * 递归扫描SD卡的txt文件
     */
    public static Single<List<File>> scanTxtFiles() {
        // 获取sd卡路径
        final String path = Environment.getExternalStorageDirectory().getPath();
        // The storage root is read when scanTxtFiles is called, but the walk itself runs only on
        // subscribe, on whatever scheduler the caller subscribes on.
        return Single.create((SingleOnSubscribe<List<File>>) emitter -> emitter.onSuccess(listTxtFiles(path, 0)));
    }

    /**
     * 检测文件编码
     */
    public static Charset detectCharset(final String filePath) {
        // GBK is the default answer. It is kept for an empty file, for any exception, and whenever
        // the scan below finds nothing that proves UTF-8.
        Charset charset = Charset.GBK;
        byte[] first3Bytes = new byte[3];

        BufferedInputStream bis = null;
        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(filePath));
            bis.mark(0);
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) return charset;

            // A leading 0xEF 0xBB 0xBF byte-order mark settles on UTF8 without scanning.
            if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) {
                charset = Charset.UTF8;
                checked = true;
            }

            bis.mark(0);
            if (!checked) {
                // Without a mark, bytes are read one at a time and values below 0x80 are skipped.
                // The scan stops on the first byte that decides or rules out UTF-8; reaching end
                // of file, where read returns -1, ends the loop with GBK.
                while ((read = bis.read()) != -1) {
                    // A byte of 0xF0 or more, or a continuation byte 0x80–0xBF with no lead byte
                    // before it, stops the scan and leaves GBK.
                    if (read >= 0xF0) break;
                    if (0x80 <= read && read <= 0xBF) // 单独出现BF以下的，也算是GBK
                        break;
                    // A two-byte lead 0xC0–0xDF followed by a continuation byte could also be GBK,
                    // so scanning continues; any other follow-up, including -1 at end of file,
                    // stops with GBK.
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)
                            // (0x80
                            // - 0xBF),也可能在GB编码内
                            continue;
                        else
                            break;
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
                        // A three-byte lead 0xE0–0xEF followed by two continuation bytes decides
                        // UTF8; for example E4 B8 AD does. Any other follow-up stops with GBK.
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                charset = Charset.UTF8;
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(bis);
        }

        return charset;
    }

    /**
     * Files that no longer exist are skipped, so the list may be shorter than the input. The id
     * here comes from MD5Utils.md5Short of the absolute path, while toCollBook uses MD5.encode.
     */
    public static List<CollBookBean> toCollBooks(List<File> files) {
        List<CollBookBean> collBooks = new ArrayList<>(files.size());
        for (File file : files) {
            if (!file.exists()) continue;

            CollBookBean collBookBean = new CollBookBean();
            collBookBean.set_id(MD5Utils.md5Short(file.getAbsolutePath()));
            // replace strips every ".txt" in the name, so "a.txt" becomes "a".
            collBookBean.setTitle(file.getName().replace(TXT_EXT, ""));
            collBookBean.setAuthor("");
            collBookBean.setShortIntro(("无"));
            // The cover holds the file path, not an image. updated is the file's modification time
            // and lastRead is the current time, both formatted with DATE_PATTERN.
            collBookBean.setCover(file.getAbsolutePath());
            collBookBean.setLocal(true);
            collBookBean.setLastChapter("开始阅读");
            collBookBean.setUpdated(StringUtils.
                    formatDate(file.lastModified(), DATE_PATTERN));
            collBookBean.setLastRead(StringUtils.
                    formatDate(System.currentTimeMillis(), DATE_PATTERN));

            collBooks.add(collBookBean);
        }
        return collBooks;
    }

    /**
     * Any exception, such as the one new File throws for a null path, gives false rather than
     * propagating.
     */
    public static boolean fileExists(String path) {
        File file;
        try {
            file = new File(path);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    //获取合成模型目录
    public static String getTtsModelDir(Context context) {
        // Tries a fixed folder under the external storage root first, then the app's own external
        // files folder. If neither can be made, it throws a RuntimeException naming the last path
        // tried.
        String mModelDir;
        // 优先使用外置sd卡
        mModelDir = Environment.getExternalStorageDirectory().toString() + "/baiduTTS";
        if (!makeDirs(mModelDir)) {
            // 如果没有创建目录则使用应用私有目录
            mModelDir = context.getExternalFilesDir("baiduTTS").getAbsolutePath();
            if (!makeDirs(mModelDir)) {
                throw new RuntimeException("create model resources dir failed :" + mModelDir);
            }
        }

        return mModelDir;
    }
    public static boolean canReadFile(String path) {
        File file = new File(path);
        return file.canRead();
    }

    /**
     * Returns true when anything already exists at the path, even a plain file; otherwise it
     * returns whether mkdirs created the folder and its parents.
     */
    public static boolean makeDirs(String dirPath) {
        File file = new File(dirPath);
        // 目录已存在时返回true
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    public static void copyAsset(AssetManager assetManager, final String sourceFilePath, final String destFilePath,  final boolean overwrite)
            throws IOException {
        File dstFile = new File(destFilePath);
        // Copies only when overwrite is set or the target is missing. The parent folder must
        // already exist for FileOutputStream to open the target.
        if (overwrite || (!overwrite && !dstFile.exists())) {
            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = assetManager.open(sourceFilePath);
                os = new FileOutputStream(destFilePath);
                final byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in 1 KB chunks until read signals end of stream.
                while ((len = is.read(buffer, 0, buffer.length)) >= 0) {
                    os.write(buffer, 0, len);
                }
            } finally {
                // The nested finally closes the output first and still closes the input if closing
                // the output throws. I/O errors propagate to the caller.
                try {
                    if (os != null) {
                        os.close();
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }

            }

        }

    }
    /**
     * 将文件转换成CollBook，方便存入数据库作为第三方文件的记录。
     */
    public static CollBookBean toCollBook(File file) {
        // Null input gives null. Unlike toCollBooks, existence is not checked here, and the id
        // comes from MD5.encode of the absolute path.
        if (file == null) {
            return null;
        }
        CollBookBean collBookBean = new CollBookBean();
        collBookBean.set_id(MD5.encode(file.getAbsolutePath()));
        collBookBean.setTitle(file.getName().replace(TXT_EXT, ""));
        collBookBean.setAuthor("");
        collBookBean.setShortIntro(("无"));
        collBookBean.setCover(file.getAbsolutePath());
        collBookBean.setLocal(true);
        collBookBean.setLastChapter("开始阅读");
        collBookBean.setUpdated(StringUtils.
                formatDate(file.lastModified(), DATE_PATTERN));
        collBookBean.setLastRead(StringUtils.
                formatDate(System.currentTimeMillis(), DATE_PATTERN));
        return collBookBean;
    }

    /**
     * 判断是否以某些文件后辍结尾
     */
    public static boolean endsWithAny(String fileName, String[] suffix) {
        // Only the file name is lowercased, so suffixes must be given in lower case: "Book.TXT"
        // matches ".txt" but not ".TXT". A null name or an empty suffix array returns false.
        for (String s : suffix) {
            if (fileName != null && fileName.toLowerCase().endsWith(s)) {
                return true;
            }
        }
        return false;
    }
}
