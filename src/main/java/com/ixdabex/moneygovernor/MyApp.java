/*
 * Application subclass that boots the app. onCreate creates the DI target and publishes itself as
 * a static singleton. It reads the distribution channel from manifest meta-data, then configures
 * the image picker, statistics, local database, push, crash reporting and sharing SDKs, and
 * finally loads the first-install flag. The channel must be read first, because the GrowingIO and
 * Bugly setup both read getChannel. As HasDaggerApplication it also supplies the global and HTTP
 * config modules, and builds each activity component on top of the shared AppComponent.
 */
package com.ixdabex.moneygovernor;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.ixdabex.moneygovernor.net.RequestInterceptor;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.utils.GlideImageLoader;
import com.ixdabex.moneygovernor.utils.GreenDaoHelper;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import me.melrenor.evderel.core.HasDaggerApplication;
import me.melrenor.evderel.core.impl.AppTarget;
import me.melrenor.evderel.di.component.AppComponent;
import me.melrenor.evderel.di.module.GlobalConfigModule;
import me.melrenor.evderel.di.module.HttpConfigModule;
import me.melrenor.evderel.repository.AutoInjectRepository;

import okhttp3.logging.HttpLoggingInterceptor;

public class MyApp extends Application implements HasDaggerApplication<ActivityComponent> {
    /**
     * Set in onCreate right after AppTarget.create; getInstance returns null until the
     * application's onCreate has run.
     */
    private static MyApp instance = null;
    private AppTarget appTarget;
    /**
     * Holds "develop" only until setupChannel overwrites it with the manifest meta-data value
     * early in onCreate.
     */
    private String channel = "develop";//渠道 默认为开发
    private String version;//app版本号
    /**
     * Cached lazily by getIMEI; null means the identifier has not been read yet.
     */
    private String IMEI = null;
    /**
     * Picks one of three fixed ids by exact, case-sensitive channel match: "HW" gives putawayHW,
     * "VIVO" gives putawayVivo, and any other channel, "develop" included, gives putaway.
     */
    public String getPutaway() {
        if (getChannel().equals("HW")) {
            return putawayHW;
        } else if (getChannel().equals("VIVO")) {
            return putawayVivo;
        } else {
            return putaway;
        }
    }

    /**
     * Loaded from shared preferences at the end of onCreate; false before that and whenever the
     * key was never written.
     */
    private boolean isFirst = false;
    private String appKey = "YOUR_APP_KEY";
    //Bugly
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private String putaway = "923792666370306049";
    private String putawayVivo = "969478149737603074";
    private String putawayHW = "935774779848105985";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appTarget = AppTarget.create(this);
        instance = this;
        setupChannel();//获取渠道信息
        initImagePicker();//初始化图片选择器
        UM();
        GreenDaoHelper.initGreenDao();

        initGroingIO();
        initJpush();
        initBugly();
        UMShareAPI.get(this);

        isFirst = SharedHelper.getBoolean(this, "IS_FIRST_INSTALL", false);
    }

    private void initGroingIO() {
        //Groing IO
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(getChannel())
        );
    }

    private void initJpush() {
        JPushInterface.setDebugMode(false); //关闭调试日志
        JPushInterface.init(this);
    }

    private void setupChannel(){
        // Whatever Utils returns for the UMENG_CHANNEL meta-data key replaces the default, and
        // becomes the value that getPutaway compares and the SDKs receive.
        channel = Utils.getPackageChannelFromMetaData(this,"UMENG_CHANNEL");
    }

    public String getIMEI() {
        // The first call reads the identifier through Utils and caches it; later calls return the
        // cached value. setIMEI can replace it, and setting it to null forces a fresh read on the
        // next call.
        if (IMEI == null) {
            IMEI = Utils.getPhoneIMEI(this);
        }
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        // Delegates to appTarget, so this works only after onCreate has created it.
        return appTarget.getAppComponent();
    }

    @Override
    public GlobalConfigModule setupGlobalConfigModule() {
        return GlobalConfigModule.builder(this)
                .setRepositoryStoreHelper(new AutoInjectRepository())
                .build();
    }

    @Override
    public HttpConfigModule setupHttpConfigModule() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        //设置 Debug Log 模式
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Every request passes through RequestInterceptor; the connect, read and write timeouts
        // are each set to 30, in whatever unit HttpConfigModule uses.
        return HttpConfigModule.builder()
                .setHost("https://api.example")
                .addInterceptor(new RequestInterceptor())
                //接口超时设置
                .setConnectTimeout(30)
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .build();
    }

    @Override
    public ActivityComponent activityComponent(AppComponent appComponent) {
        // Builds a new activity-level component on each call, wired to the given app-wide
        // component so activity bindings can draw on it.
        return DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    //启用统计
    private void UM() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public boolean isFirst() {
        return isFirst;
    }


    /**
     * 初始化 ImagePicker 选择器
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker singleton once at startup, so every picker screen gets
        // these defaults: at most 4 images, a camera button, a rectangular 800x800 px crop frame,
        // and cropped output saved at 1000x1000 px.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(4);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    public String getVersion() {
        // Read lazily through Utils; initBugly calls this during onCreate, so after startup the
        // cached value is returned.
        if (version == null) {
            version = Utils.getAPPVersion(this);
        }
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Bugly
     */
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(getChannel());//App的渠道名称
        strategy.setAppVersion(getVersion());      //App的版本
        strategy.setAppPackageName("com.znsb.daikuanxia");  //App的包名
        Beta.autoInit = true;  //是否初始化Beta组件,默认为true
        Beta.autoCheckUpgrade = true;   //是否自动检查最新版
        // 5 * 1000 = 5000 ms wait between Beta starting and its first upgrade check.
        Beta.initDelay = 5 * 1000;//Beta组件初始化后延delay ms进行更新检查
        Beta.largeIconId = R.mipmap.ic_launcher;   //设置弹窗上显示的icon，本地图片资源
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);  //设置更新文件保存目录，可指定任意目录。
        Beta.showInterruptedStrategy = false;
        // Only MainActivity is registered as a screen where the upgrade dialog may appear.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // Called last so that init sees the strategy and every Beta field set above; the false
        // argument turns Bugly debug mode off.
        Bugly.init(getApplicationContext(), BUGLY_APP_ID, false, strategy);
    }
}
