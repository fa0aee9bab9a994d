/*
 * Scrolls the list by itself, 2 px right and 2 px down every 16 ms, through a Runnable that
 * reposts itself while polling is on. Two flags are shared with the task: pollRequested records
 * that the caller wants auto-scroll, and isPolling records whether it is running now. A touch
 * clears only isPolling, so lifting the finger resumes scrolling.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 自动滚动的RecyclerView
 */

public class AutoPollRecyclerView extends RecyclerView {
	/**
	 * 每次滑动的间隔
	 */
	private static final long POLL_INTERVAL_MS = 16;

	AutoPollTask pollTask = new AutoPollTask(this);

	private boolean isPolling;
	/**
	 * 是否请求滑动
	 */
	private boolean pollRequested;

	public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void startPolling() {
		if (isPolling) {
			// Stopping first removes the pending task, so a second start does not leave two tasks
			// posting in parallel and doubling the speed.
			stopPolling();
		}

		pollRequested = true;
		isPolling = true;
		postDelayed(pollTask, POLL_INTERVAL_MS);
	}

	public void stopPolling() {
		isPolling = false;
		pollRequested = false;
		removeCallbacks(pollTask);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isPolling) {
					isPolling = false;
					removeCallbacks(pollTask);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (pollRequested) {
					startPolling();
				}
				break;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * 自动轮询任务
	 */
	static class AutoPollTask implements Runnable {
		/**
		 * The task holds the view only weakly, so a queued task does not keep the view reachable
		 * on its own.
		 */
		private final WeakReference<AutoPollRecyclerView> viewRef;

		public AutoPollTask(AutoPollRecyclerView view) {
			this.viewRef = new WeakReference<AutoPollRecyclerView>(view);
		}

		@Override
		public void run() {
			AutoPollRecyclerView recyclerView = viewRef.get();
			// Clearing either flag ends the chain, because the task is then not posted again.
			if (recyclerView != null && recyclerView.isPolling && recyclerView.pollRequested) {
				int xOffset = 2;
				int yOffset = 2;
				recyclerView.scrollBy(xOffset, yOffset);
				recyclerView.postDelayed(recyclerView.pollTask, POLL_INTERVAL_MS);
			}
		}
	}
}
