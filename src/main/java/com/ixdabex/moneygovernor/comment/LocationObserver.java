package com.ixdabex.moneygovernor.comment;

import com.amap.api.location.AMapLocation;

/**
 * Receives each location result that LocationSubject fans out.
 */
public interface LocationObserver {

    void onLocationChange(AMapLocation mapLocation);
}
