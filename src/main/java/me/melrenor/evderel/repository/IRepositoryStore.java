package me.melrenor.evderel.repository;

/**
 * Hands out the Retrofit service proxies registered with the store.
 */
public interface IRepositoryStore {
    <T> T obtainRetrofitService(Class<T> service);
}
