/*
 * Supplies an ObservableTransformer for compose(), so subscription work runs on the io scheduler
 * and emissions are delivered on the Android main thread.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxManage {

    public static final RxManage INSTANCE = new RxManage();

    private RxManage() {
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public <T> ObservableTransformer<T, T> rxSchedulerObservableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
