/*
 * Each with call makes a new loader; load creates the Glide request, and the later calls change or
 * run it.
 */
package cn.com.iv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Chained image loading on Glide: ImageLoader.with(ctx).load(url).placeholder(res).into(view).
 */
public class ImageLoader {

    private final Context context;
    /**
     * Stays null until load, so placeholder and into must come after load.
     */
    private RequestBuilder<Drawable> request;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        // Calling load again replaces the request and drops any placeholder set before.
        request = Glide.with(context).load(url);
        return this;
    }

    public ImageLoader placeholder(int resId) {
        request = request.apply(RequestOptions.placeholderOf(resId));
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
