/*
 * Defines the presenter and view contracts: a presenter is attached to a view of type T and
 * detached when that view goes away, and a view can show and hide a loading indicator.
 */
package com.elneza.reader.lemengreader.base;

/**
 * 封装基类
 */

public interface BaseContract {
    interface BasePresenter<T> {
        /**
         * 绑定view
         */
        void attachView(T view);

        /**
         * 解绑view
         */
        void detachView();
    }

    interface BaseView {

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

    }
}
