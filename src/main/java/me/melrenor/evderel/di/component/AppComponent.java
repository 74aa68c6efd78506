package me.melrenor.evderel.di.component;

import javax.inject.Singleton;

import dagger.Component;

import me.melrenor.evderel.di.module.GlobalConfigModule;
import me.melrenor.evderel.di.module.HttpConfigModule;
import me.melrenor.evderel.repository.impl.RepositoryStore;

/**
 * Application-wide component. repositoryStore() returns the same store on every call.
 */
@Singleton
@Component(modules = {GlobalConfigModule.class, HttpConfigModule.class})
public interface AppComponent {
    RepositoryStore repositoryStore();
}
