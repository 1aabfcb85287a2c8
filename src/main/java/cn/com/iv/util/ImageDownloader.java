package cn.com.iv.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image into the public Pictures folder, named by the MD5 of its address.
 */
public class ImageDownloader {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Emits the saved file on the main thread. When showTip is true the tip string is toasted as
     * the download starts.
     */
    public static Observable<File> download(String url, boolean showTip, int tipRes) {
        if (showTip) {
            ToastUtils.show(AppInitializer.getContext(), tipRes);
        }
        return Observable.fromCallable(() -> save(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static File save(String url) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, EncryptUtils.encrypt(url) + ".jpg");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }
}
