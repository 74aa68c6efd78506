package me.melrenor.evderel.core;

import me.melrenor.evderel.di.component.AppComponent;
import me.melrenor.evderel.di.module.GlobalConfigModule;
import me.melrenor.evderel.di.module.HttpConfigModule;

/**
 * Implemented by the Application. AppTarget reads the two modules once at start and asks for a new
 * activity-level component C for every activity it injects.
 */
public interface HasDaggerApplication<C> {
    GlobalConfigModule setupGlobalConfigModule();

    HttpConfigModule setupHttpConfigModule();

    C activityComponent(AppComponent appComponent);
}
