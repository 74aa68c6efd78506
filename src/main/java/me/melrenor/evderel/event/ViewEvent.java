package me.melrenor.evderel.event;

/**
 * A request's answer delivered to the view on the main thread.
 */
public interface ViewEvent<V, T> {
    void call(V view, T data);
}
