package com.elneza.reader.lemengreader.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Used as a SingleTransformer through a method reference: the work runs on the io scheduler
     * and the result comes back on the main thread.
     */
    public static <T> SingleSource<T> toSingleIoToMain(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
