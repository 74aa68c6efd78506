package com.ixdabex.moneygovernor.service;

/**
 * What LocationService's binder offers to a bound caller.
 */
public interface LocationBinder {

    void startLocation();

    void stopLocation();
}
