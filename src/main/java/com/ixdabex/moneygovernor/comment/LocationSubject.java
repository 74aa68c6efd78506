package com.ixdabex.moneygovernor.comment;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static registry: LocationService reports each result here and every registered observer gets it,
 * on the thread that reported it.
 */
public class LocationSubject {

    private static final List<LocationObserver> observers = new CopyOnWriteArrayList<>();

    public static void registerObserver(LocationObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(LocationObserver observer) {
        observers.remove(observer);
    }

    public static void notifyObserver(AMapLocation mapLocation) {
        for (LocationObserver observer : observers) {
            observer.onLocationChange(mapLocation);
        }
    }
}
