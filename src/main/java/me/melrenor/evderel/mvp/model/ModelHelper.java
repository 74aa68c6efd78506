package me.melrenor.evderel.mvp.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.melrenor.evderel.repository.impl.RepositoryStore;

/**
 * One per presenter: looks up services in the store and keeps the presenter's running requests so
 * that detaching the view can cancel them.
 */
public class ModelHelper {
    private final RepositoryStore repositoryStore;
    private final CompositeDisposable requests = new CompositeDisposable();

    @Inject
    public ModelHelper(RepositoryStore repositoryStore) {
        this.repositoryStore = repositoryStore;
    }

    public <S> S obtainRetrofitService(Class<S> service) {
        return repositoryStore.obtainRetrofitService(service);
    }

    public void addRequest(Disposable request) {
        requests.add(request);
    }

    public void removeRequest(Disposable request) {
        requests.delete(request);
    }

    /**
     * Cancels every running request; later requests can still be added.
     */
    public void clearRequests() {
        requests.clear();
    }
}
