/*
 * Serves as the process-wide Application object: it keeps a static reference to itself, starts the
 * Ioc framework and Universal Image Loader when created, and offers shared helpers to the rest of
 * the app. The signed-in user is not held in memory between calls; it is written to and read back
 * from the file "User.bin" through Handler_File. Screen metrics are fetched lazily on first use
 * and then cached, and the dp/px converters build on that cache. Image display options are rebuilt
 * on every request, so callers never share a builder result.
 */
package com.bm.personaltailor.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.util.Handler_File;
import com.bm.personaltailor.R;
import com.bm.personaltailor.bean.User;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * @类名 App
 * @描述 应用全局配置中心app
 */
public class App extends Application {
    /**
     * Set both by the constructor and by onCreate, so it is non-null as soon as the framework
     * instantiates the class.
     */
    public static App app;// 程序全局单例
    /**
     * Static, so the value lasts for the life of the process and is not saved to disk.
     */
    public static int loadplace =0;


    /**
     * Static flag starting at false; like loadplace it is shared process-wide and lost when the
     * process ends.
     */
    public static boolean isUpdateUserInfo =false;


    public App() {
        // Runs before onCreate, so getInstance can return this object even during framework
        // start-up.
        app = this;
    }

    @Override
    public void onCreate() {
        // Ioc is initialised before super.onCreate, so it is ready before anything else in
        // start-up runs.
        Ioc.getIoc().init(this);
        super.onCreate();
        app = this;
        // ImageLoader must be initialised before any display call that uses getOptions or
        // getOptionsCircle.
        initImageLoader();
    }

    /**
     * 获取全局对象
     *
     * @return
     */
    public static App getInstance() {
        // Returns the existing app when one is set; otherwise it constructs an App and calls
        // onCreate on it directly, which also re-runs Ioc and ImageLoader initialisation for that
        // new object.
        App result = null;
        if ((App.app != null) && (App.app instanceof App)) {
            result = App.app;
        } else {
            App.app = new App();
            App.app.onCreate();
            result = App.app;
        }
        return result;
    }

    private User user; // 全局用户实例

    /**
     * 获取全局用户实例，从文件 User.bin 读取
     */
    public User getUser_2() {
        // Reads the file on every call and overwrites the cached field with the result, so a later
        // setUser is seen here only after the next read.
        user = (User) Handler_File.getObject("User.bin");
        return user;
    }

    public void setUser(User user) {
        // Writes only to the file; the in-memory user field is left unchanged until getUser_2 is
        // called again.
        Handler_File.saveObject("User.bin", user);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Thread priority is NORM_PRIORITY - 2, i.e. 5 - 2 = 3; the disk cache holds 50 * 1024 *
        // 1024 = 52,428,800 bytes; LIFO makes the most recently requested image load first; file
        // names are MD5 hashes of the image key.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);

    }

    public DisplayImageOptions getOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.loading_on_img).showImageForEmptyUri(R.mipmap.loading_empty_img) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.loading_fail_img) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翘曲）
                .build();
        return options;

    }

    public DisplayImageOptions getOptionsCircle() {
        // Passes 0 instead of a drawable resource for the loading, empty and fail states, and
        // rounds corners with a 360 px radius for circular images.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(0)
                .showImageForEmptyUri(0).displayer(new RoundedBitmapDisplayer(360)).showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        return options;

    }

    /**
     * 屏幕相关信息
     */
    private DisplayMetrics displayMetrics = null; // 设备的屏幕信息对象

    /*
     * 获取设备像素比
     */
    public float getScreenDensity() {
        // The first caller of any screen getter loads the metrics; all three getters then read the
        // same cached object.
        if (null == displayMetrics) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.density;
    }

    /**
     * 返回屏幕高度
     *
     * @return 获取屏幕的高度
     */
    public int getScreenHeight() {
        if (null == displayMetrics) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 返回屏幕宽度
     *
     * @return 获取屏幕的宽度
     */
    public int getScreenWidth() {
        if (null == displayMetrics) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }

    /**
     * 设置屏幕信息
     *
     * @param displayMetrics
     */
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        // Replacing the metrics here overrides the lazily loaded value for all later density,
        // width and height calls.
        this.displayMetrics = displayMetrics;
    }

    /**
     * @param dp
     * @return int 像素值
     * @Title: dp2px
     * @Description: dp转像素
     */
    public int dp2px(float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 10 dp at density 1.5 gives
        // 0.5 + 15 = 15.5, which becomes 15; 3 dp at 1.5 gives 5.0, which becomes 5.
        return (int) (0.5f + dp * getScreenDensity());
    }

    // 像素转dp
    public int px2dp(float pxValue) {
        // Same rounding in reverse: 45 px at density 1.5 gives 30 + 0.5 = 30.5, which becomes 30.
        return (int) (pxValue / getScreenDensity() + 0.5f);
    }

    /**
     * @return
     * @Title: getFilesDirPath
     * @Description: 获取应用文件目录路径
     */
    public String getFilesDirPath() {
        return getFilesDir().getAbsolutePath();
    }

    /**
     * @return
     * @Title: getCacheDirPath
     * @Description: 获取缓存路径
     */
    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

}
