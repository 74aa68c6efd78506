package me.melrenor.evderel.core;

/**
 * Activities and support fragments that implement this are injected by AppTarget: activities
 * inside super.onCreate, fragments when they are attached.
 */
public interface HasDaggerInject<C> {
    void inject(C component);
}
