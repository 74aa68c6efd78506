/*
 * Carries one IRepositoryStoreHelper from the Application's setup into the graph; the builder
 * stores whatever helper it is given, null included, and provideRepositoryStoreHelper returns that
 * same object each time.
 */
package me.melrenor.evderel.di.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import me.melrenor.evderel.repository.IRepositoryStoreHelper;

/**
 * Holds the helper that registers the Retrofit services with the store.
 */
@Module
public class GlobalConfigModule {
    /**
     * Null when setRepositoryStoreHelper was never called; AppTarget then fails with a
     * NullPointerException when it hands over the store.
     */
    private final IRepositoryStoreHelper repositoryStoreHelper;

    private GlobalConfigModule(Builder builder) {
        this.repositoryStoreHelper = builder.repositoryStoreHelper;
    }

    public static Builder builder(Application application) {
        return new Builder();
    }

    @Singleton
    @Provides
    public IRepositoryStoreHelper provideRepositoryStoreHelper() {
        return repositoryStoreHelper;
    }

    public static final class Builder {
        private IRepositoryStoreHelper repositoryStoreHelper;

        private Builder() {
        }

        public Builder setRepositoryStoreHelper(IRepositoryStoreHelper repositoryStoreHelper) {
            this.repositoryStoreHelper = repositoryStoreHelper;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
