/*
 * Android bound service that provides single-shot AMap location fixes. onCreate builds a binder
 * that owns a configured AMapLocationClient, onBind hands out that binder, and onDestroy releases
 * the client. Clients call startLocation and stopLocation through the binder, and each fix goes to
 * LocationSubject observers rather than back to the caller.
 */
package com.ixdabex.moneygovernor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixdabex.moneygovernor.comment.LocationSubject;
import com.growingio.android.sdk.agent.VdsAgent;

public class LocationService extends Service {

    private BinderImpl binder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new BinderImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder.mLocationClient.onDestroy();
    }

    /**
     * Static, so it holds no implicit reference to the service; the Context is used only to build
     * the client and is not stored in a field.
     */
    private static class BinderImpl extends Binder implements LocationBinder, AMapLocationListener {

        private AMapLocationClient mLocationClient;

        private BinderImpl(Context context) {
            this.mLocationClient = new AMapLocationClient(context);
            // The listener is registered and every option is set before setLocationOption. The
            // first startLocation therefore already uses address lookup, battery-saving mode, a
            // 3000 ms HTTP timeout and single-shot mode.
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setHttpTimeOut(3000);
            mLocationOption.setOnceLocation(true);//单次定位
            mLocationClient.setLocationOption(mLocationOption);
        }


        @Override
        public void startLocation() {
            this.mLocationClient.startLocation();
        }

        @Override
        public void stopLocation() {
            this.mLocationClient.stopLocation();
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            // Fixes reach the rest of the app only through LocationSubject, after the VdsAgent
            // hook has seen them.
            LocationSubject.notifyObserver(aMapLocation);
        }
    }
}
