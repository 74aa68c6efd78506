/*
 * Lets the user set a province-city-district region and a free-text street address, then save them
 * through the injected presenter. The region comes from a dash-joined "address" extra, a cascading
 * picker or an AMap location fix, and the source used last wins. The adCode is set only by a fix
 * or a picker choice. Saving needs a non-empty region and a confirmation. It then sends the region
 * text, address text, stored user id and adCode to modifyUserCity, and onSuccess hands the region
 * back under the same extra key. Location permission and app-op state are checked during view
 * setup.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.AddressPresenter;
import com.ixdabex.moneygovernor.ui.me.contract.IPersonCenterContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.utils.permissions.MIUIUtil;
import com.github.citypicker.CityPicker;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 修改城市
 */
public class AddressActivity extends BaseActivity implements HasDaggerInject<ActivityComponent>,
        IPersonCenterContract.IAddressView {
    /**
     * Filled by the component in inject(), attached to this view in initData and detached in
     * onDestroy.
     */
    @Inject
    AddressPresenter presenter;

    /**
     * Shown by startLocation and hidden by the listener on either outcome, so it stays visible
     * while a fix is pending.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address;
    }

    @BindView(R.id.title_txt_menu)
    TextView tvMenu;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.title_mid_tv)
    TextView tvTitle;

    /**
     * These are the picker's starting position until initData, a location fix or a picker choice
     * overwrites them. Saving reads tvCity's text, not these fields.
     */
    private String province = "北京市";
    private String city = "北京市";
    private String district = "朝阳区";

    private String address = "";
    /**
     * Sent with the save. It stays empty unless a location fix or a picker selection sets it,
     * because initData does not restore it.
     */
    private String adCode = "";

    /**
     * Created lazily: by initPermission when a location permission is already held, otherwise by
     * startLocation on the first tap. It may therefore be null until then.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            VdsAgent.onLocationChanged(this, aMapLocation);
            // Only a fix with error code 0 is applied. A failed result leaves the fields unchanged,
            // stops positioning and shows the SDK's reason.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();

                // Example: "广东省", "深圳市" and "南山区" join to "广东省-深圳市-南山区". Three empty parts join to
                // "--", which is shown as blank so that the save check still rejects it.
                String citys = province+"-"+city+"-"+district;
                tvCity.setText(citys.equals("--")?"":citys);
                // The options ask for continuous updates, so stopping after the first successful
                // result makes each tap apply one fix.
                locationClient.stopLocation();
                adCode = aMapLocation.getAdCode();

                progressBar.setVisibility(View.GONE);
                Log.i("TAGSSSS", "onLocationChanged: "+adCode);
            } else if (null != aMapLocation) {
                locationClient.stopLocation();
                progressBar.setVisibility(View.GONE);
                Utils.showToast(AddressActivity.this, aMapLocation.getErrorInfo());
            }
        }
    };

    @Override
    protected void initData() {
        // Attached first so the view is registered with the presenter before any save can be
        // triggered.
        presenter.attachView(this);

        String citys = getIntent().getStringExtra("address");
        String position = getIntent().getStringExtra("position");

        tvAddress.setText(position);
        if (!TextUtils.isEmpty(citys)) {
            tvCity.setText(citys);
            // Example: "广东省-深圳市" splits into two parts, so province and city are replaced and
            // district keeps its default "朝阳区" as the picker's start.
            String[] parts = citys.split("-");
            if (parts.length >= 3) {
                province = parts[0];
                city = parts[1];
                district = parts[2];
            } else if (parts.length >= 2) {
                province = parts[0];
                city = parts[1];
            } else if (parts.length >= 1) {
                province = parts[0];
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {

        tvTitle.setText("地区");

        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("保存");
        progressBar.setVisibility(View.GONE);

        // Runs during view setup, so permission prompts appear when the screen opens rather than
        // when a fix is requested.
        initPermission();
        tvAddress.addTextChangedListener(new TextWatcher() {
            // tmp holds the text from before each edit, so afterTextChanged can skip passes that
            // changed nothing. digits lists the ASCII and full-width symbols to strip from the
            // address.
            String tmp = "";
            String digits = "~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the cursor to the end after every change, so the character before the
                // cursor checked below is the last one typed.
                tvAddress.setSelection(s.length());
            }

            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // setText below, which runs only when something was stripped, re-enters this
                // watcher. It settles once a pass strips nothing.
                if (!str.equals(tmp)) {
                    // 过滤特殊字符
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        // Keeps only characters absent from digits. For example, "a#b" becomes
                        // "ab".
                        if (digits.indexOf(str.charAt(i)) < 0) {
                            sb.append(str.charAt(i));
                        }
                    }
                    tmp = sb.toString();
                    if (!tmp.equals(str)) tvAddress.setText(tmp);

                    // index points at the character before the cursor. Requiring index > 0 means
                    // the text has at least two characters, so the two-character delete below
                    // cannot start below zero.
                    int index = tvAddress.getSelectionStart() - 1;
                    Editable text = tvAddress.getText();
                    if (index > 0) {
                        if (Utils.isEmojiCharacter(text.charAt(index))) {
                            // Removes the last two chars, which is one surrogate pair for emoji
                            // outside the basic multilingual plane, and then warns the user.
                            VdsAgent.trackEditTextSilent(tvAddress).delete(text.length() - 2, text.length());

                            Toast toast = Toast.makeText(AddressActivity.this, "不支持输入表情符号", Toast.LENGTH_SHORT);
                            VdsAgent.showToast(toast);
                        }
                    }
                }

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPermission() {

        // This branch runs only when neither fine nor coarse location is granted. If the system
        // wants a rationale for both, the request waits until the user accepts the explanation
        // dialog. Request code 101 is matched in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("请开启定位权限，以便能及时获取您的位置");
                builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }

                }).create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }

        } else {

            // At least one location permission is held here, and the app-op mode from MIUIUtil
            // picks the next step. Mode 4 asks for fine location again, and MODE_IGNORED offers
            // the settings screen.
            int MODE = MIUIUtil.checkAppops(this, AppOpsManager.OPSTR_COARSE_LOCATION);

            if (MODE == 4) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            } else if (MODE == AppOpsManager.MODE_IGNORED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("请开启定位权限，以便能及时获取您的位置");
                builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);

                        enterSetting();

                    }
                }).create().show();
            }
            // Reached for every mode once a permission is held, so the client is ready before the
            // first tap.
            initLocation();
        }
    }

    private void initLocation() {
        // The shared listener is attached here, so every client created by this method reports to
        // the same callback.
        locationClient = new AMapLocationClient(this);
        locationOption = getDefaultOption();
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        // The 30000 ms timeout and 60000 ms interval are in milliseconds. The interval only
        // matters if positioning keeps running, and the listener stops it after the first result.
        mOption.setInterval(60000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This is a static setter, so HTTPS applies to every location client in the process, not
        // only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    private void startLocation(){
        // Covers the path where initPermission did not create the client because no permission was
        // held at setup.
        if (locationClient == null) initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // Hidden again by the listener when a success or error result arrives.
        progressBar.setVisibility(View.VISIBLE);

    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when a request is interrupted, counts as not granted and leads
        // to the settings dialog.
        boolean isAllGranted = grantResults.length > 0 ? true : false;
        // Only request code 101 fills message. Any other code that fails shows the dialog with
        // empty text.
        String message = "";
        switch (requestCode) {

            case 101:
                message = "请开启定位权限，以便能及时获取您的位置";
                break;
        }

        // Stops at the first denial. For example, results {GRANTED, DENIED} leave isAllGranted
        // false.
        for (int grant : grantResults) {
            if (!isAllGranted || grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        // 若所有权限均授权成功
        if (isAllGranted) {
            switch (requestCode) {
                case 101:

                    // Even after a runtime grant, the app-op mode chooses the follow-up. Mode 4
                    // reads the last GPS location, MODE_IGNORED shows the settings dialog, and any
                    // other mode just confirms the grant.
                    int MODE = MIUIUtil.checkAppops(this, AppOpsManager.OPSTR_COARSE_LOCATION);

                    if (MODE == 4) {
                        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    } else if (MODE == AppOpsManager.MODE_IGNORED) {
                        showMyDialog(message);
                    } else {
                        Toast toast = Toast.makeText(this, "权限授予成功", Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);
                    }
                    break;

                default:
                    Toast toast = Toast.makeText(this, "权限授予成功", Toast.LENGTH_LONG);
                    VdsAgent.showToast(toast);
                    break;
            }

        } else {
            // 弹框提示前往设置开启权限

            showMyDialog(message);

        }
    }

    private void showMyDialog(String message) {
        // Fully qualified because the support library's AlertDialog is imported under the same
        // simple name.
        final com.ixdabex.moneygovernor.widget.AlertDialog dialog = new com.ixdabex.moneygovernor.widget.AlertDialog(this)
                .builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg(message);
        dialog.setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                dialog.dismiss();
                enterSetting();
            }
        });
        dialog.show();

    }

    /**
     * 进入设置
     */
    private void enterSetting() {
        // Opens the system app-details screen for this package, where permissions can be changed.
        // NEW_TASK lets it start in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        this.startActivity(localIntent);
    }

    @OnClick({R.id.title_relative_back, R.id.title_txt_menu, R.id.llCity, R.id.llPosition})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The position row starts a fix, the city row opens the picker, back closes the screen and
        // the menu text saves.
        switch (view.getId()) {
            case R.id.llPosition:
                startLocation();
                break;

            case R.id.llCity:
                onChoice();
                break;
            case R.id.title_relative_back:
                finish();
                break;

            case R.id.title_txt_menu:
                // 保存
                String citys = tvCity.getText().toString().trim();

                // Checks the displayed region text, so a region must first come from the extra, a
                // fix or the picker.
                if (TextUtils.isEmpty(citys)) {
                    Utils.showToast(this, "请选择地区");
                    return;
                }
                updateAddress();

                break;
        }
    }

    private void updateAddress() {

        final com.ixdabex.moneygovernor.widget.AlertDialog dialog = new com.ixdabex.moneygovernor.widget.AlertDialog(mContext)
                .builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("亲~  是否修改地址?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // After dismissing, sends the displayed region, the trimmed address text, the
                // stored user id and the current adCode. The outcome arrives through onSuccess or
                // onFail.
                dialog.dismiss();
                // 修改城市
                presenter.modifyUserCity(getCity(), getAddress(),getUid(),adCode);
            }
        });
        dialog.setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * The picker opens at the current province, city and district, so a restored or located region
     * becomes its starting selection.
     */
    public void onChoice() {
        /*显示城市级联选择框*/
        final CityPicker cityPicker = new CityPicker.Builder(AddressActivity.this).textSize(16)
                .province(province)
                .city(city)
                .district(district)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Reads indexes 0 to 3, so the picker must supply at least four values, the fourth
                // being the area code stored in adCode.
                province = citySelected[0];
                city = citySelected[1];
                district = citySelected[2];
                address = String.format("%s-%s-%s", citySelected[0], citySelected[1], citySelected[2]);
                // Example: an empty district gives "北京市-北京市-", which is trimmed to "北京市-北京市". Only
                // one trailing dash is removed.
                if (address.endsWith("-")) {
                    address = address.substring(0, address.length() - 1);
                }
                adCode = citySelected[3];
                tvCity.setText(address);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public String getCity() {
        return tvCity.getText().toString();
    }

    @Override
    public String getAddress() {
        // Returns the trimmed text of the address field. The private address field built by the
        // picker is not used here.
        return VdsAgent.trackEditTextSilent(tvAddress).toString().trim();
    }

    @Override
    public String getUid() {
        // Returns an empty string when no user id has been stored.
        return SharedHelper.getString(this, "user_id", "");
    }

    @Override
    public void onSuccess() {

        Intent intent = new Intent();
        // Uses the same "address" key that initData reads, so the caller can pass the saved region
        // back in on the next visit.
        intent.putExtra("address", getCity());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String result) {
        Utils.showToast(this, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The client exists only if initLocation ran, either during setup or on a tap.
        if (locationClient != null) locationClient.onDestroy();
    }
}
