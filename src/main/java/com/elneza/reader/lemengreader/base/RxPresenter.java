package com.elneza.reader.lemengreader.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base that holds its view while attached and disposes every request it started when
 * the view detaches.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mDisposable;

    /**
     * Created on first use.
     */
    protected void addDisposable(Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mDisposable != null) {
            // A disposed CompositeDisposable at once disposes anything added to it later. Requests
            // started after detachView are therefore cancelled immediately.
            mDisposable.dispose();
        }
        this.mView = null;
    }
}
