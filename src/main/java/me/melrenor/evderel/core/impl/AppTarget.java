/*
 * Builds one application-wide graph when the app starts and then injects each screen as it is
 * created. The constructor reads both modules from the Application, builds DaggerAppComponent,
 * hands the store to the global module's helper so services get registered, and only then
 * registers the lifecycle callbacks. Each qualifying activity creation asks the Application for a
 * fresh activity component, injects the activity, and keeps that object for the fragments attached
 * under it. The network objects behind the store are created on the first repositoryStore() call,
 * which happens inside the constructor.
 */
package me.melrenor.evderel.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.melrenor.evderel.core.HasDaggerApplication;
import me.melrenor.evderel.core.HasDaggerInject;
import me.melrenor.evderel.di.component.AppComponent;
import me.melrenor.evderel.di.module.GlobalConfigModule;
import me.melrenor.evderel.di.module.HttpConfigModule;
import me.melrenor.evderel.repository.impl.RepositoryStore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the AppComponent from the Application's modules, hands its RepositoryStore to the
 * repository helper, and injects every Activity (inside super.onCreate) and support Fragment
 * (when attached) that implements HasDaggerInject. An activity and its fragments share one
 * activity component.
 */
public class AppTarget {
    private final AppComponent appComponent;

    private AppTarget(Application application) {
        // Throws ClassCastException when the Application does not implement HasDaggerApplication;
        // with the wildcard, components are handled here only as Object.
        final HasDaggerApplication<?> target = (HasDaggerApplication<?>) application;
        // Kept in a local because the same module instance must feed the builder and also supply
        // the helper two steps below.
        GlobalConfigModule globalConfigModule = target.setupGlobalConfigModule();
        appComponent = DaggerAppComponent.builder()
                .globalConfigModule(globalConfigModule)
                .httpConfigModule(target.setupHttpConfigModule())
                .build();
        // This first repositoryStore() call creates the OkHttpClient, Retrofit and store, so the
        // moneygovernor.host property is read now and must be set before create(); a module built
        // without a helper makes this line throw NullPointerException.
        globalConfigModule.provideRepositoryStoreHelper().setRepository(appComponent.repositoryStore());
        // Registered last, so no callback can run before appComponent is set; activities created
        // before this call are never injected.
        application.registerActivityLifecycleCallbacks(new ActivityInjector(target));
    }

    public static AppTarget create(Application application) {
        return new AppTarget(application);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Objects not implementing HasDaggerInject are skipped silently. The cast is unchecked, so a
     * component of the wrong type shows up as a ClassCastException from the implementor's inject.
     */
    @SuppressWarnings("unchecked")
    private static void inject(Object target, Object component) {
        if (target instanceof HasDaggerInject) {
            ((HasDaggerInject<Object>) target).inject(component);
        }
    }

    private class ActivityInjector implements Application.ActivityLifecycleCallbacks {
        private final HasDaggerApplication<?> target;

        ActivityInjector(HasDaggerApplication<?> target) {
            this.target = target;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A FragmentActivity gets a component even when it is not injectable itself, because
            // its fragments may be; any other non-injectable activity costs nothing.
            if (!(activity instanceof HasDaggerInject) && !(activity instanceof FragmentActivity)) {
                return;
            }
            // Called once per creation, so a recreated activity receives a new component rather
            // than its predecessor's.
            final Object component = target.activityComponent(appComponent);
            inject(activity, component);
            // Passing true also covers child fragments at any depth, so they share the activity's
            // component; the callback stays registered for the manager's lifetime.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                                // Attach comes before the fragment's onCreate, so injected fields
                                // are ready there.
                                inject(f, component);
                            }
                        }, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Written by hand in the form Dagger generates for AppComponent: the client, the Retrofit and
     * the store are each created once, on first use.
     */
    static final class DaggerAppComponent implements AppComponent {
        /**
         * Each provider is wrapped in DoubleCheck, so its value is built once, on the first get(),
         * even with concurrent callers.
         */
        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<Retrofit> provideRetrofitProvider;

        private Provider<RepositoryStore> repositoryStoreProvider;

        private DaggerAppComponent(Builder builder) {
            assert builder != null;
            initialize(builder);
        }

        static Builder builder() {
            return new Builder();
        }

        /**
         * The factories read the other provider fields and the builder's module only when get()
         * runs, so assignment order here does not matter.
         */
        private void initialize(final Builder builder) {
            this.provideOkHttpClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
                @Override
                public OkHttpClient get() {
                    // A null client from the module becomes a NullPointerException with this
                    // message instead of being cached.
                    return Preconditions.checkNotNull(builder.httpConfigModule.provideOkHttpClient(),
                            "Cannot return null from a non-@Nullable @Provides method");
                }
            });
            this.provideRetrofitProvider = DoubleCheck.provider(new Factory<Retrofit>() {
                @Override
                public Retrofit get() {
                    // Going through the client provider makes Retrofit use the single cached
                    // client.
                    return Preconditions.checkNotNull(
                            builder.httpConfigModule.provideRetrofit(provideOkHttpClientProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
                }
            });
            this.repositoryStoreProvider = DoubleCheck.provider(new Factory<RepositoryStore>() {
                @Override
                public RepositoryStore get() {
                    return new RepositoryStore(provideRetrofitProvider.get());
                }
            });
        }

        @Override
        public RepositoryStore repositoryStore() {
            return repositoryStoreProvider.get();
        }

        static final class Builder {
            private GlobalConfigModule globalConfigModule;

            private HttpConfigModule httpConfigModule;

            private Builder() {
            }

            /**
             * The setters already reject null, so these checks catch a setter that was never
             * called.
             */
            AppComponent build() {
                if (globalConfigModule == null) {
                    throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
                }
                if (httpConfigModule == null) {
                    throw new IllegalStateException(HttpConfigModule.class.getCanonicalName() + " must be set");
                }
                return new DaggerAppComponent(this);
            }

            Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
                this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
                return this;
            }

            Builder httpConfigModule(HttpConfigModule httpConfigModule) {
                this.httpConfigModule = Preconditions.checkNotNull(httpConfigModule);
                return this;
            }
        }
    }
}
