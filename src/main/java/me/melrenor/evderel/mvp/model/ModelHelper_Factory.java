/*
 * Each get() asks the provider for the store and wraps it in a fresh ModelHelper, so presenters
 * never share a request list; they share one store only when the given provider returns the same
 * store each time.
 */
package me.melrenor.evderel.mvp.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.melrenor.evderel.repository.impl.RepositoryStore;

/**
 * Builds a new ModelHelper on every get() from the RepositoryStore provider.
 */
public final class ModelHelper_Factory implements Factory<ModelHelper> {
  private final Provider<RepositoryStore> repositoryStoreProvider;

  public ModelHelper_Factory(Provider<RepositoryStore> repositoryStoreProvider) {
    assert repositoryStoreProvider != null;
    this.repositoryStoreProvider = repositoryStoreProvider;
  }

  @Override
  public ModelHelper get() {
    return new ModelHelper(repositoryStoreProvider.get());
  }

  public static Factory<ModelHelper> create(Provider<RepositoryStore> repositoryStoreProvider) {
    return new ModelHelper_Factory(repositoryStoreProvider);
  }
}
