/*
 * Adds a presenter to BaseActivity. createPresenter is called from the initPresenter hook, after
 * initData and initView; the presenter is attached to this activity, and it is detached after the
 * base onDestroy cleanup.
 */
package com.elneza.reader.lemengreader.base;

/**
 * MVP模式activity基类
 */

public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    protected void initPresenter() {
        attachPresenter(createPresenter());
    }

    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        // Called on the new presenter at once, so createPresenter must not return null.
        this.presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

}
