/*
 * Keeps one Retrofit and a map from service interface to its proxy, filled by addRetrofitService
 * and read by obtainRetrofitService; the HashMap has no locking.
 */
package me.melrenor.evderel.repository.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.melrenor.evderel.repository.IRepositoryStore;

import retrofit2.Retrofit;

/**
 * Creates each registered Retrofit service once and caches it by its interface.
 */
@Singleton
public class RepositoryStore implements IRepositoryStore {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    @Inject
    public RepositoryStore(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void addRetrofitService(List<Class> services) {
        for (Class<?> service : services) {
            // An interface already present keeps its first proxy, so repeated registration does
            // not create a second one.
            if (!this.services.containsKey(service)) {
                this.services.put(service, retrofit.create(service));
            }
        }
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        // An unregistered interface yields null; Class.cast passes null through.
        return service.cast(services.get(service));
    }
}
