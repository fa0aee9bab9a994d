/*
 * Starts the local file loader on the activity's LoaderManager and routes its cursor back to a
 * caller callback. onCreateLoader builds the loader through LoaderCreator, and onLoadFinished
 * hands the cursor to that loader's parseCursor together with the callback. The callbacks object
 * keeps the activity only through a weak reference.
 */
package com.elneza.reader.lemengreader.utils.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 媒体帮助类
 */

public class MediaStoreHelper {
	public static void loadLocalMedia(FragmentActivity activity, MediaResultCallback callback) {
		// initLoader reuses an existing loader with this id rather than creating another one.
		activity.getSupportLoaderManager().initLoader(LoaderCreator.LOCAL_FILE_LOADER_ID, null,
				new MediaLoaderCallbacks(activity, callback));
	}

	static class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks {
		protected WeakReference<Context> contextRef;
		protected MediaResultCallback callback;

		public MediaLoaderCallbacks(Context context, MediaResultCallback callback) {
			super();
			this.contextRef = new WeakReference<>(context);
			this.callback = callback;
		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			return LoaderCreator.createLoader(contextRef.get(), id, args);
		}

		@Override
		public void onLoadFinished(Loader loader, Object data) {
			deliverResult(loader, (Cursor) data);
		}

		@Override
		public void onLoaderReset(Loader loader) {

		}

		/**
		 * The cast holds because LoaderCreator builds a LocalFileLoader for the only id this
		 * helper uses.
		 */
		public void deliverResult(Loader<Cursor> loader, Cursor cursor) {
			((LocalFileLoader) loader).parseCursor(cursor, callback);
		}
	}

	public interface MediaResultCallback {
		void onMediaLoaded(List<File> list);
	}
}
