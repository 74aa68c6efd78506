package me.melrenor.evderel.execute.impl;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.util.ApiException;
import me.melrenor.evderel.util.RespBase;

/**
 * Runs a request off the main thread and answers the view on the main thread. Code 0 hands the
 * data (null included) to onSuccess; any other code, and any network, HTTP or parse failure,
 * reaches onError as an ApiException. A null view gets no answer, and detaching the presenter
 * cancels the request through its ModelHelper.
 */
public class ModelAndView<V> {
    private static final String TAG = "ModelAndView";
    private static final int SUCCESS_CODE = 0;
    private static final int NETWORK_ERROR_CODE = -1;
    private static final String NETWORK_ERROR_MSG = "网络异常，请稍后重试";

    private final V view;
    private final ModelHelper modelHelper;

    private ModelAndView(V view, ModelHelper modelHelper) {
        this.view = view;
        this.modelHelper = modelHelper;
    }

    public static <V> ModelAndView<V> create(V view, ModelHelper modelHelper) {
        return new ModelAndView<>(view, modelHelper);
    }

    public <T> void request(Flowable<RespBase<T>> source, final ViewEvent<V, T> onSuccess,
                            final ViewEvent<V, ApiException> onError) {
        modelHelper.addRequest(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<RespBase<T>>() {
                    @Override
                    public void onNext(RespBase<T> resp) {
                        if (resp.getCode() == SUCCESS_CODE) {
                            deliver(onSuccess, resp.getData());
                        } else {
                            deliver(onError, new ApiException(resp.getCode(), resp.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.w(TAG, "request failed", t);
                        deliver(onError, new ApiException(NETWORK_ERROR_CODE, NETWORK_ERROR_MSG));
                        modelHelper.removeRequest(this);
                    }

                    @Override
                    public void onComplete() {
                        modelHelper.removeRequest(this);
                    }

                    private <D> void deliver(ViewEvent<V, D> event, D data) {
                        if (view == null || isDisposed()) {
                            return;
                        }
                        event.call(view, data);
                    }
                }));
    }
}
