/*
 * Shares remote images with a caption to a fixed external share activity. Each address is
 * downloaded in turn, then decoded and inserted into the media store off the main thread. The
 * resulting content uris are collected and sent in one ACTION_SEND_MULTIPLE intent on the main
 * thread. Any failure along the way, including a single image, ends the chain in the error toast
 * and sends nothing.
 */
package cn.com.iv.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import cn.com.iv.model.ShareInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareUtils {

    /**
     * Shares the images of info.getShare_img() (addresses joined by ",") with info.getDescription()
     * as text to the WeChat moments screen. The images are downloaded and put in the media store
     * first; onStarted, when given, runs once WeChat has been opened.
     */
    public static void shareMulitImageToTimeline(Activity activity, ShareInfo info, Runnable onStarted) {
        // Splitting on commas gives one item per address, and trim drops surrounding spaces.
        // concatMap downloads one at a time in order, so the uri list keeps the address order.
        // download delivers on the main thread, so the chain moves back to io before decoding.
        Observable.fromArray(info.getShare_img().split(","))
                .concatMap(url -> ImageDownloader.download(url.trim(), false, 0))
                .observeOn(Schedulers.io())
                .map(file -> Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        BitmapFactory.decodeFile(file.getPath()), file.getName(), null)))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uris -> {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    // An explicit component skips the chooser; when that app is missing,
                    // startActivity throws and the catch shows a toast.
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
                    intent.putExtra("Kdescription", info.getDescription());
                    try {
                        activity.startActivity(intent);
                        // Runs only when startActivity returned without throwing.
                        if (onStarted != null) {
                            onStarted.run();
                        }
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(activity, "请先安装微信");
                    }
                }, throwable -> ToastUtils.show(activity, "分享失败：" + throwable.getMessage()));
    }
}
