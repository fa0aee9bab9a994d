/*
 * Maps a loader id to a new CursorLoader, here only LOCAL_FILE_LOADER_ID to a LocalFileLoader for
 * the given context, and rejects any other id.
 */
package com.elneza.reader.lemengreader.utils.media;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;

/**
 * 自定义的Loader创建工具类
 */
public class LoaderCreator {
	public static final int LOCAL_FILE_LOADER_ID = 1;

	/**
	 * Loader创建方法
	 */
	public static CursorLoader createLoader(Context context, int id, Bundle args) {
		CursorLoader cursorLoader = null;

		// args is not used; an unmatched id leaves cursorLoader null and falls through to the
		// exception below.
		switch (id) {
			case LOCAL_FILE_LOADER_ID:
				cursorLoader = new LocalFileLoader(context);
				break;
		}

		if (cursorLoader == null) {
			throw new IllegalArgumentException("The id of Loader is invalid!");
		}

		return cursorLoader;
	}
}
