package com.elneza.reader.lemengreader.constant;

import android.os.Environment;

import com.elneza.reader.lemengreader.utils.FileUtils;

import java.io.File;

/**
 * 路径与缓存键
 */
public class Constants {

    /** 外部存储根目录，二维码图片保存在其下的 qrcode 目录 */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** 读取二维码图片（qrcode/100.jpg、qrcode/200.jpg）的目录，与 ZXingUtils 保存的目录相同 */
    public static final String BASE_PATH = externalStoragePath;

    /** 邀请好友二维码（qrcode/invite_friend.jpg）的目录 */
    public static final String IMAGE_DIR = externalStoragePath;

    /** 章节缓存目录（以分隔符结尾，直接拼接书籍 id） */
    public static final String bookCacheDir = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;

    /** 清理小说缓存时删除的目录 */
    public static final String BOOK_CACHE_PATH = bookCacheDir;

    /** CacheUtil 中记录是否有缓存的键 */
    public static final String KEY_HAS_CACHE = "key_has_cache";
}
