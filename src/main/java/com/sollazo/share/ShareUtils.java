/*
 * Wraps the UMeng social share SDK behind one process-wide instance. initUMeng stores the caller's
 * listener in a static field and reads app ids and keys from manifest meta-data to configure the
 * WeChat and QQ platforms. share and shareAction build a UMImage from a file, bitmap or path and
 * open the UMeng share panel; share offers four targets, shareAction only WEIXIN_CIRCLE and QZONE.
 * Each panel gets a new CustomShareListener that maps UMeng outcomes to the stored listener's
 * codes and shows a toast. The host activity forwards its results through onActivityResult.
 */
package com.sollazo.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareUtils {

  private final static String TAG = "ShareUtils";

  //1. private 静态实例对象
  private static ShareUtils mInstance = null;
  /**
   * Static so the nested listener class can read it. initUMeng sets it, and each later call
   * replaces it. While it is null, share outcomes only show a toast.
   */
  private static DrarorexShareListener drarorexShareListener;


  /**
   * These values reach DrarorexShareListener.onResult, so callers depend on the numbers staying 0, 1
   * and 2.
   */
  private static final int CODE_SHARE_SUCCESS = 0;
  private static final int CODE_SHARE_FAIL = 1;
  private static final int CODE_SHARE_CANCEL = 2;

  //2. 私有化构造方法
  private ShareUtils(){
  }

  //3. 对外提供的调用入口
  public static ShareUtils getInstance(){
    //确保单例
    if (mInstance == null){
      // The outer check skips locking once the instance exists. This inner check stops two threads
      // that both passed the outer check from creating two instances.
      synchronized (ShareUtils.class){
        if (mInstance == null){
          mInstance = new ShareUtils();
        }
      }
    }
    return mInstance;
  }


  public void initUMeng(Activity mActivity, DrarorexShareListener drarorexShareListener) {
    Config.DEBUG = true;
    Config.isJumptoAppStore = true;
    this.drarorexShareListener = drarorexShareListener;
    // Obtains the UMShareAPI for this activity, the same lookup that onActivityResult uses later.
    UMShareAPI.get(mActivity);
    try {
      // Reads meta-data for the package name that ContextUtil reports. If that package is not
      // found, the exception is only printed and no platform is configured.
      ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(ContextUtil.getPackageName(),PackageManager.GET_META_DATA);
      // With no meta-data in the manifest the bundle is null; an empty one logs the first key.
      if (appInfo.metaData == null) {
        appInfo.metaData = new Bundle();
      }
      String WEIXIN_APPID = appInfo.metaData.getString("WEIXIN_APPID");
      String WEIXIN_APPKEY = appInfo.metaData.getString("WEIXIN_APPKEY");
      // Bundle.getInt returns 0 when the key is absent, which is why the QQ id check below tests
      // <= 0 rather than emptiness.
      int QQ_APPID = appInfo.metaData.getInt("QQ_APPID");
      String QQ_APPKEY = appInfo.metaData.getString("QQ_APPKEY");
      com.umeng.socialize.utils.Log.e(TAG,"-------------weixinAppid:" + WEIXIN_APPID + "qqAppid:" + QQ_APPID);
      // The checks run in order and stop at the first missing value. For example, with both WEIXIN
      // keys present but QQ_APPID absent (0), the code logs "qqAppid is empty" and configures
      // neither WeChat nor QQ.
      if (TextUtils.isEmpty(WEIXIN_APPID)) {
        com.umeng.socialize.utils.Log.e(TAG,"weixinAppid is empty");
      } else if (TextUtils.isEmpty(WEIXIN_APPKEY)) {
        com.umeng.socialize.utils.Log.e(TAG,"weixinAppkey is empty");
      } else if (QQ_APPID <= 0) {
        com.umeng.socialize.utils.Log.e(TAG,"qqAppid is empty");
      } else if (TextUtils.isEmpty(QQ_APPKEY)) {
        com.umeng.socialize.utils.Log.e(TAG,"qqAppkey is empty");
      } else {
        com.umeng.socialize.utils.Log.e(TAG,"weixinAppid:" + WEIXIN_APPID + "qqAppid:" + QQ_APPID);
        PlatformConfig.setWeixin(WEIXIN_APPID, WEIXIN_APPKEY);
        // The QQ id is kept as an int in meta-data and turned back into text here, so 100 becomes
        // "100".
        PlatformConfig.setQQZone(QQ_APPID + "", QQ_APPKEY);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * imageFile must be non-null because exists() is called on it. A missing file only logs: no
   * panel opens and the listener is not told.
   */
  public void share(Activity mActivity, File imageFile, String AppName) {
    if (!imageFile.exists()){
      com.umeng.socialize.utils.Log.e(TAG, "file does not exist");
    }else {
      UMImage umImage = new UMImage(mActivity, imageFile);
      // AppName becomes the share text. The panel lists WEIXIN, WEIXIN_CIRCLE, QQ and QZONE.
      new ShareAction(mActivity)
              .withText(AppName)
              .withMedia(umImage)
              .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                      SHARE_MEDIA.QZONE)
              .setCallback(new CustomShareListener(mActivity))
              .open();
    }
  }

  public void share(Activity mActivity, Bitmap bitmap, String AppName) {
    // A null bitmap only logs, with no panel and no listener call, the same as a missing file in
    // the File overload.
    if (bitmap == null) {
      com.umeng.socialize.utils.Log.e(TAG, "bitmap is  null");
    }else {
      UMImage umImage = new UMImage(mActivity, bitmap);
      new ShareAction(mActivity)
              .withText(AppName)
              .withMedia(umImage)
              . setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                      SHARE_MEDIA.QZONE)
              .setCallback(new CustomShareListener(mActivity))
              .open();

    }
  }

  public void share(Activity mActivity, String imageUrl, String AppName) {
    // A null or empty path only logs.
    if (imageUrl == null || "".equals(imageUrl)) {
      com.umeng.socialize.utils.Log.e(TAG, "imageUrl is null");
    }else {

      com.umeng.socialize.utils.Log.e(TAG,"imageUrl:" + imageUrl);
      // The path is decoded first. If it decodes as an image, it is shared as a Bitmap. Otherwise
      // it goes to the File overload, which logs if the file is missing or else shares the file as
      // is. For example, an existing non-image file decodes to null and is shared through
      // UMImage(file).
      if (BitmapFactory.decodeFile(imageUrl) == null){
        share(mActivity,new File(imageUrl),AppName);
      }else {
        share(mActivity,BitmapFactory.decodeFile(imageUrl),AppName);
      }
    }


  }
  //仅分享到微信朋友圈和QQ空间
  public void shareAction(Activity mActivity, String imageUrl, String AppName) {
    // Same routing as share(String), but it ends in the shareAction overloads, so the panel lists
    // only WEIXIN_CIRCLE and QZONE.
    if (imageUrl == null || "".equals(imageUrl)) {
      com.umeng.socialize.utils.Log.e(TAG, "shareAction imageUrl is null");
    }else {

      com.umeng.socialize.utils.Log.e(TAG,"imageUrl:" + imageUrl);
      if (BitmapFactory.decodeFile(imageUrl) == null){
        shareAction(mActivity,new File(imageUrl),AppName);
      }else {
        shareAction(mActivity,BitmapFactory.decodeFile(imageUrl),AppName);
      }
    }


  }

  public void shareAction(Activity mActivity, File imageFile, String AppName) {
    // A missing file only logs, with no panel and no listener call.
    if (!imageFile.exists()){
      com.umeng.socialize.utils.Log.e(TAG, "shareAction file does not exist");
    }else {
      UMImage umImage = new UMImage(mActivity, imageFile);
      new ShareAction(mActivity)
              .withText(AppName)
              .withMedia(umImage)
              .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE)
              .setCallback(new CustomShareListener(mActivity))
              .open();
    }
  }

  public void shareAction(Activity mActivity, Bitmap bitmap, String AppName) {
    // A null bitmap only logs, with no panel and no listener call.
    if (bitmap == null) {
      com.umeng.socialize.utils.Log.e(TAG, "shareAction bitmap is  null");
    }else {
      UMImage umImage = new UMImage(mActivity, bitmap);
      new ShareAction(mActivity)
              .withText(AppName)
              .withMedia(umImage)
              . setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE)
              .setCallback(new CustomShareListener(mActivity))
              .open();
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // Passes the host activity's result straight to UMShareAPI. The host calls this from its own
    // onActivityResult.
    UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
  }



  /**
   * Turns UMeng callbacks into a DrarorexShareListener code plus a toast. It is a static nested class
   * and reads the listener from the outer static field.
   */
  private static class CustomShareListener implements UMShareListener {

    private WeakReference<Activity> mActivity;
    /**
     * The activity used as context for every toast in the callbacks.
     */
    private Activity activity;

    private CustomShareListener(Activity activity) {
      super();
      this.mActivity = new WeakReference<>(activity);
      this.activity = activity;
    }

    /**
     * Nothing happens at start: no listener code and no toast.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      // Matches by enum name. A WeChat favorite shows a toast but does not report success to the
      // listener.
      if (platform.name().equals("WEIXIN_FAVORITE")) {
        Toast.makeText(activity, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
      } else {
        // Platforms in this exclusion list get neither a listener code nor a toast. Every other
        // platform, including the four panel targets, reports CODE_SHARE_SUCCESS.
        if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                && platform != SHARE_MEDIA.EMAIL
                && platform != SHARE_MEDIA.FLICKR
                && platform != SHARE_MEDIA.FOURSQUARE
                && platform != SHARE_MEDIA.TUMBLR
                && platform != SHARE_MEDIA.POCKET
                && platform != SHARE_MEDIA.PINTEREST
                && platform != SHARE_MEDIA.INSTAGRAM
                && platform != SHARE_MEDIA.GOOGLEPLUS
                && platform != SHARE_MEDIA.YNOTE
                && platform != SHARE_MEDIA.EVERNOTE
        ) {
          if (drarorexShareListener != null) {
            drarorexShareListener.onResult(CODE_SHARE_SUCCESS);
          }
          Toast.makeText(activity, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      // Uses the same exclusion list as onResult, so errors from excluded platforms produce no
      // code and no toast.
      if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
              && platform != SHARE_MEDIA.EMAIL
              && platform != SHARE_MEDIA.FLICKR
              && platform != SHARE_MEDIA.FOURSQUARE
              && platform != SHARE_MEDIA.TUMBLR
              && platform != SHARE_MEDIA.POCKET
              && platform != SHARE_MEDIA.PINTEREST
              && platform != SHARE_MEDIA.INSTAGRAM
              && platform != SHARE_MEDIA.GOOGLEPLUS
              && platform != SHARE_MEDIA.YNOTE
              && platform != SHARE_MEDIA.EVERNOTE) {
        if (drarorexShareListener != null) {
          drarorexShareListener.onResult(CODE_SHARE_FAIL);
        }
        Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        // The throwable may be null, so its message is logged only when present.
        if (t != null) {
          Log.d("throw", "throw:" + t.getMessage());
        }
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      // Cancel has no platform filter, so any cancellation reports CODE_SHARE_CANCEL and shows a
      // toast.
      if (drarorexShareListener != null) {
        drarorexShareListener.onResult(CODE_SHARE_CANCEL);
      }
      Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();
    }

  }

}
