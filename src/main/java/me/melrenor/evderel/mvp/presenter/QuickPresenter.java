package me.melrenor.evderel.mvp.presenter;

import me.melrenor.evderel.mvp.model.ModelHelper;

/**
 * Base presenter. One attached view may serve several contract types; view(type) returns it only
 * as a type it implements. detachView drops the view and cancels the running requests.
 */
public class QuickPresenter {
    private final ModelHelper modelHelper;
    private Object view;

    public QuickPresenter(ModelHelper modelHelper) {
        this.modelHelper = modelHelper;
    }

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        modelHelper.clearRequests();
    }

    protected <V> V view(Class<V> type) {
        return type.isInstance(view) ? type.cast(view) : null;
    }

    protected <S> S service(Class<S> api) {
        return modelHelper.obtainRetrofitService(api);
    }
}
