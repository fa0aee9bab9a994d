package com.elneza.reader.lemengreader.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elneza.reader.lemengreader.bean.EventBusMessage;

import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose content is created only when it is first shown to the user: until then a pager
 * page holds an empty frame, and onCreateViewLazy runs when the page becomes visible. Subclasses
 * set their layout with setContentView inside onCreateViewLazy and bind against mContentView.
 * onResumeLazy/onPauseLazy report when the created content is resumed and shown, or leaves.
 */
public abstract class LazyFragment extends Fragment {

    protected Context mContext;
    protected View mContentView;
    protected Unbinder mUnbinder;

    /**
     * Kept from onCreateView so that createLazy can build the content later, from
     * setUserVisibleHint.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private FrameLayout lazyLayout;
    private Bundle savedInstanceState;
    /**
     * True once the content exists for the current view. Cleared in onDestroyView.
     */
    private boolean isInit = false;
    /**
     * Last state reported through onResumeLazy or onPauseLazy, so each callback fires once per
     * change.
     */
    private boolean isResumedLazy = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        if (isLazyLoad() && !getUserVisibleHint()) {
            // Not shown yet: an empty frame stands in until the page becomes visible.
            lazyLayout = new FrameLayout(inflater.getContext());
            lazyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The frame is returned as the fragment's view. A non-null mContentView also lets
            // setUserVisibleHint know that the view exists.
            mContentView = lazyLayout;
        } else {
            createLazy();
        }
        return mContentView;
    }

    private void createLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
        // The check avoids a second registration when the content is created again after the view
        // is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The content is made the first time the page is shown after its view exists.
        if (isVisibleToUser && !isInit && mContentView != null) {
            createLazy();
        }
        // While the fragment is not resumed, onResume reports the state instead.
        if (isResumed()) {
            dispatchLazyResume(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyResume(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchLazyResume(false);
    }

    private void dispatchLazyResume(boolean visible) {
        // Nothing is reported before the content exists, and the same state is never reported
        // twice in a row.
        if (!isInit || visible == isResumedLazy) {
            return;
        }
        isResumedLazy = visible;
        if (visible) {
            onResumeLazy();
        } else {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and unbinds only when the content was created, since only createLazy
        // registers.
        if (isInit) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        }
        // After this reset, a new onCreateView starts lazily again.
        isInit = false;
        isResumedLazy = false;
        lazyLayout = null;
        mContentView = null;
    }

    /**
     * Sets the content: inside the waiting frame when the content was made lazily, otherwise as
     * the fragment's own view.
     */
    protected void setContentView(@LayoutRes int layoutResID) {
        // The frame is already the fragment's view, so the layout goes inside it. A later call
        // replaces the earlier content.
        if (lazyLayout != null) {
            View view = inflater.inflate(layoutResID, lazyLayout, false);
            lazyLayout.removeAllViews();
            lazyLayout.addView(view);
        } else {
            // This becomes the view that onCreateView returns.
            mContentView = inflater.inflate(layoutResID, container, false);
        }
    }

    public View findViewById(int id) {
        if (mContentView != null) {
            return mContentView.findViewById(id);
        }
        return null;
    }

    /**
     * Return false to build the content directly in onCreateView.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    protected void openActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage eventMessage) {
    }
}
