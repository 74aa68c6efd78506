/*
 * Runs the splash screen. It asks for location, storage and phone-state permissions, binds a
 * location service once they are granted, and waits for a location result. That result, or an
 * empty string on failure, is posted with device details as an app-open record through the
 * presenter. After 2000 ms the screen moves to the main or welcome activity and finishes. Denied
 * permissions bring up a dialog that either opens the app settings, with the request repeated on
 * return, or closes the screen.
 */
package com.ixdabex.moneygovernor.welcome;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.comment.LocationObserver;
import com.ixdabex.moneygovernor.comment.LocationSubject;
import com.ixdabex.moneygovernor.presenter.WelcomePresenter;
import com.ixdabex.moneygovernor.service.LocationBinder;
import com.ixdabex.moneygovernor.service.LocationService;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.utils.permissions.PermissionSupport;
import com.ixdabex.moneygovernor.utils.permissions.PermissionsContract;
import com.ixdabex.moneygovernor.welcome.welutils.WeakReferenceHandler;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class SplashActivity extends PermissionSupport implements  IWelcomeView, HasDaggerInject<ActivityComponent>, ServiceConnection,LocationObserver {
    /**
     * Set when the user leaves for the settings page, so that onResume asks for permissions again
     * once on return and then clears the flag.
     */
    private boolean is2Setting =false;
    /**
     * Becomes true once bound (and on connection), so onDestroy unbinds a bound service even
     * before it connects.
     */
    private boolean serviceRuning;
    /**
     * Non-null once the service has connected; the permission callback also checks it to avoid
     * binding again.
     */
    private LocationBinder locationBinder;
    @Inject
    WelcomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        presenter.attachView(this);
        // Registered here and unregistered in onDestroy; results arrive in onLocationChange.
        LocationSubject.registerObserver(this);
        togetPermission();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(is2Setting){
            is2Setting=false;
            togetPermission();
        }
    }

    /**
     * Both branches ask for coarse and fine location, external storage read and phone state under
     * request code 1, with the results going to listener.
     */
    private void togetPermission() {
        if(Build.MANUFACTURER.equals("Xiaomi")){//小米手机
            doRequestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, 1, listener);
        }else{
            doRequestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, 1, listener);
        }
    }


    PermissionsContract.PermissionListener listener = new PermissionsContract.PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            // Grants can be reported again after a return from settings, and the null check keeps
            // an already connected service from being bound again.
            if(locationBinder==null){
                startLocationService();
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode) {
            showDialog();
        }
    };

    private void startLocationService() {
        Intent intent = new Intent(this,LocationService.class);
        // Stores the result of bindService; a false return leaves the flag unset.
        serviceRuning = bindService(intent,this,Service.BIND_AUTO_CREATE);
    }

    private void showDialog(){
        // The dialog cannot be dismissed with back or an outside tap. The user must choose either
        // settings, which sets is2Setting, or leaving, which finishes this activity.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("为了更好的服务予您，我们需要这些必要权限并不会侵犯您的隐私！是否手动去开启？")
                .setCancelable(false)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        is2Setting=true;
                        enterSetting();
                    }
                })
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.cancel();
                        finish();
                    }
                }).show();
    }

    /**
     * Opens this app's details page in the system settings, using NEW_TASK so that it starts as
     * its own task.
     */
    private void enterSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS" );
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity( localIntent );
    }

    /**
     * @description: 保存APPs数据
     **/
    private void updateAPPs(String location) {
        // Sends the device model, OS release, connection type, location and the stored "user_id"
        // (empty if none). Navigation is scheduled right after, without waiting for
        // onRecordSuccess or onRecordFail.
        presenter.postAppOpenRecord(Build.MODEL, Build.VERSION.RELEASE,
                Utils.getConnectedType(this),
                location,
                SharedHelper.getString(this, "user_id", ""));
        onGo();
    }


    /**
     * Posts the delayed navigation; onDestroy removes every pending callback, so a destroyed
     * splash does not start another screen.
     */
    private WeakReferenceHandler<SplashActivity> mHandler = new WeakReferenceHandler<>(this);

    /**
     * Both runnables start their target and finish the splash, so the splash does not stay on the
     * back stack.
     */
    private Runnable mMainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };
    private Runnable mWelcomeRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void onGo() {
        // isFirst true leads to MainActivity and false leads to WelcomeActivity, each after a 2000
        // ms delay.
        if (MyApp.getInstance().isFirst()) {
            mHandler.postDelayed(mMainRunnable, 2000);
        } else {
            mHandler.postDelayed(mWelcomeRunnable, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a bound service is unbound.
        if(serviceRuning){
            unbindService(this);
        }
        LocationSubject.unregisterObserver(this);
        // Passing null removes all callbacks and messages, which cancels a pending navigation.
        mHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Left empty, so the outcome of the record post does not affect navigation.
     */
    @Override
    public void onRecordSuccess(String data) {

    }

    @Override
    public void onRecordFail(String data) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceRuning =true;
        // The binder is cast to LocationBinder and starts locating; results come back through
        // onLocationChange.
        locationBinder = (LocationBinder) service;
        locationBinder.startLocation();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onLocationChange(AMapLocation mapLocation) {
        String location="";
        // A location string is built only when the error code is 0, e.g. "province-city-district".
        // Otherwise it stays "" and updateAPPs still runs.
        if(mapLocation!=null&&mapLocation.getErrorCode()==0){
            String locationFormat = "%s-%s-%s";
            location=String.format(locationFormat,mapLocation.getProvince(),mapLocation.getCity(),mapLocation.getDistrict());
        }
        // Stopped on any result, so one record is posted and one navigation scheduled.
        locationBinder.stopLocation();
            updateAPPs(location);
    }
}
