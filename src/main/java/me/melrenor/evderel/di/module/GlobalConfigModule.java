package me.melrenor.evderel.di.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import me.melrenor.evderel.repository.IRepositoryStoreHelper;

/**
 * Holds the Application and the helper that registers the Retrofit services with the store.
 */
@Module
public class GlobalConfigModule {
    private final Application application;
    private final IRepositoryStoreHelper repositoryStoreHelper;

    private GlobalConfigModule(Builder builder) {
        this.application = builder.application;
        this.repositoryStoreHelper = builder.repositoryStoreHelper;
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return application;
    }

    @Singleton
    @Provides
    public IRepositoryStoreHelper provideRepositoryStoreHelper() {
        return repositoryStoreHelper;
    }

    public static final class Builder {
        private final Application application;
        private IRepositoryStoreHelper repositoryStoreHelper;

        private Builder(Application application) {
            this.application = application;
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
