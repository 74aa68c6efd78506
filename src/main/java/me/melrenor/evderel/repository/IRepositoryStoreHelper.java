package me.melrenor.evderel.repository;

import me.melrenor.evderel.repository.impl.RepositoryStore;

/**
 * Receives the application's one RepositoryStore during setup and registers the services with it.
 */
public interface IRepositoryStoreHelper {
    void setRepository(RepositoryStore repository);
}
