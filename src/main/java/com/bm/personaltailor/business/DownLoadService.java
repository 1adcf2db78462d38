/*
 * Downloads the custom-design picture set to local storage. On creation the service sends a
 * "GetPhotoList" call to the web service, and the HTTP library hands the response to ok, tagged
 * with key 0. ok walks the "listphoto" array and passes each "photourl" to addPathToMap.
 * addPathToMap loads the image through ImageLoader only when BitmapUtils.fileIsExite reports no
 * file of that name under /sdcard/myFolder/. On completion it saves two reduced copies. Nothing
 * binds to the service; it only does work when started.
 */
package com.bm.personaltailor.business;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.personaltailor.bean.RecyclearViewBean;
import com.bm.personaltailor.constant.Constants;
import com.bm.personaltailor.util.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制的图片分类的图片下载
 */
public class DownLoadService extends Service {



    @Override
    public void onCreate() {
        // Sends the request; its reply reaches ok rather than returning here.
        initCustomPicture();
        super.onCreate();
    }

    private void initCustomPicture() {
        //请求服务器 获取json
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        InternetConfig config = new InternetConfig();
        config.setTimeout(Constants.TIMEOUT);
        // Key 0 is the value ok switches on; any other key falls into default and the response is
        // ignored.
        config.setKey(0);
        // Passing this lets the library call the @InjectHttpOk method ok with the reply; params is
        // empty, so no arguments go with "GetPhotoList".
        FastHttpHander.ajaxWebServer(Constants.Url.APP_WEBSERVICE, "GetPhotoList", params, config,this);
    }


    @InjectHttpOk
    public void ok(ResponseEntity entry) {
        String content = entry.getContentAsString();
        switch (entry.getKey()) {
            case 0:
                try {
                    JSONObject json = new JSONObject(content);
                    // getJSONArray throws when "listphoto" is absent or not an array; the catch
                    // below then logs it and no picture is fetched.
                    JSONArray arrs = json.getJSONArray("listphoto");
                    int length=arrs.length();
                    for (int i = 0; i <length; i++) {
                        RecyclearViewBean bean = new RecyclearViewBean();
                        JSONObject jsonitem = arrs.optJSONObject(i);
                        // optString yields "" when the key is missing, so addPathToMap then works
                        // with an empty file name.
                        String photourl=jsonitem.optString("photourl");
                        addPathToMap(photourl);
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    public void addPathToMap(final String phoneurl) {
        String substring="";
        if (phoneurl!=null&&phoneurl.length()>0){
            substring = phoneurl.substring(phoneurl.lastIndexOf("/") + 1);
        }
        final String finalPath = substring;
        // The existence test uses the bare file name under /sdcard/myFolder/, so two URLs ending
        // in the same name share one file and only the first is downloaded.
        boolean isExite = BitmapUtils.fileIsExite("/sdcard/myFolder/" + substring);
        if (!isExite) {
            ImageLoader.getInstance().loadImage(phoneurl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    // First copy: the bitmap passed through pathPicture with factor 0.5F, saved
                    // under finalPath; the returned path is what gets checked next.
                    Bitmap pathPicture = BitmapUtils.pathPicture(bitmap, 0.5F);
                    String path = BitmapUtils.saveMyBitmap4(pathPicture, finalPath);
                    boolean isExite = BitmapUtils.fileIsExite(path);
                    // The 0.1F copy is written only when the first save left a file at the
                    // returned path.
                    if (isExite) {
                        //保存小图，用来在选择区使用
                        Bitmap bitmap1 = BitmapUtils.pathPicture(bitmap, 0.1F);
                        String smallPath = BitmapUtils.saveMyBitmap3(bitmap1, finalPath);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs through start requests.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
