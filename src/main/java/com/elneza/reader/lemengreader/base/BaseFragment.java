/*
 * Base for fragments. onCreateView inflates getLayoutId into rootView, and onViewCreated then
 * calls onPreBind, binds ButterKnife to rootView, and calls onPostBind and initData in that order.
 * Visibility to the user comes from two sources, the resume/pause lifecycle and setUserVisibleHint
 * as used by view pagers, and both go through updateUserVisible, which reports visible only when
 * the parent fragment's hint is not false. Bindings and disposables are released in onDetach and
 * the subscriptions list in onDestroyView.
 */
package com.elneza.reader.lemengreader.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = "BaseFragment";
    protected Context context;
    protected View rootView = null;
    protected LayoutInflater inflater;
    private Unbinder unbinder;
    protected CompositeDisposable disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity from onCreate onward; subclasses use it as their Context.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    protected void onPreBind(Bundle savedInstanceState) {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPreBind(savedInstanceState);
        // Binds against rootView, which onCreateView set, so a subclass that overrides
        // onCreateView must still set rootView.
        unbinder = ButterKnife.bind(this, rootView);
        onPostBind(savedInstanceState);
        initData();
    }


    protected void onPostBind(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clear() disposes the current disposables but keeps the composite usable, so
        // addDisposable still works if the fragment is attached again.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is reported only when the hint says visible, so a paged fragment that is off
        // screen stays silent on resume and pause.
        if (getUserVisibleHint()) {
            updateUserVisible(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            updateUserVisible(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes made before resume are not reported here; onResume reports them once the
        // fragment resumes.
        if (isResumed()) {
            updateUserVisible(isVisibleToUser, true);
        }
    }

    /**
     * 获取布局
     */
    @LayoutRes
    protected abstract int getLayoutId();


    protected void addDisposable(Disposable s) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(s);
    }

    /**
     * 页面对用户的可见性变化时回调
     *
     * @param isVisible 当前是否可见
     * @see #setUserVisibleHint(boolean)
     * @see #onResume()
     * @see #onPause()
     */
    public void onUserVisible(boolean isVisible) {
    }

    /**
     * A parent whose hint is false forces the reported value to false. For example, a hint of true
     * inside a hidden parent reports false, while a hint of false reports false without the parent
     * being checked.
     */
    public void updateUserVisible(final boolean visibleFromUserHint, final boolean callFromHintMethod) {
        //可见性需要做parent是否null的判断
        boolean parentVisible = true;
        if (visibleFromUserHint) {
            final Fragment parent = getParentFragment();
            if (parent != null && !parent.getUserVisibleHint()) {
                parentVisible = false;
            }
        }

        onUserVisible(visibleFromUserHint && parentVisible);
    }

    private List<Disposable> subscriptions = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //手动解绑,可以通过使用CompositeSubscription解决
        for (Disposable each : subscriptions) {
            if (each != null && !each.isDisposed()) {
                each.dispose();
            }
        }
        subscriptions.clear();
    }

    /**
     * 查找View
     *
     * @param id    控件的id
     */
    public View findView(int id) {
        // Returns null before onCreateView has run or when no view has the id.
        if (rootView != null)
            return rootView.findViewById(id);
        return null;
    }

}
