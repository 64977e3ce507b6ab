/*
 * Keeps one shared Picasso, built on the application context by the first call to with, get or
 * getInstance. Every load resolves its URL through absolute first. The variants differ in
 * placeholder, error image and callback. With a null or empty URL, the ones taking an error image
 * show it at once (loadImage only when it is nonzero); load(url, view) and loadInto do nothing.
 */
package app.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import settings.AppSettings;

/**
 * Loads images from URLs into views through Picasso; a relative URL is a path at the backend's address, one without
 * a scheme ("//host/path") is https, and one at the backend's host and port is fetched as the backend is reached.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    private final Picasso picasso;

    private ImageLoader(Context context) {
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore
     * their context.
     */
    public static synchronized ImageLoader with(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public static ImageLoader get(Context context) {
        return with(context);
    }

    private static String absolute(String url) {
        String base = AppSettings.getApiBaseUrl();
        String full = url.startsWith("//") ? ImageUrlHelper.INSTANCE.toFullUrl(url) : url.contains("://") ? url : base + url;
        Uri uri = Uri.parse(full);
        Uri backend = Uri.parse(base);
        // When the URL's host and port match the backend's, the backend's scheme replaces the
        // URL's: http at the backend's address becomes https if the base URL is https. Other hosts
        // keep their scheme.
        return TextUtils.equals(uri.getEncodedAuthority(), backend.getEncodedAuthority())
                ? uri.buildUpon().scheme(backend.getScheme()).build().toString() : full;
    }

    public void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            picasso.load(absolute(url)).into(view);
        }
    }

    public void load(String url, ImageView view, int errorRes, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorRes);
            return;
        }
        // Picasso reports the outcome to the callback and shows the error image on failure.
        picasso.load(absolute(url)).error(errorRes).into(view, callback);
    }

    public void loadInto(String url, Target target) {
        if (!TextUtils.isEmpty(url)) {
            picasso.load(absolute(url)).into(target);
        }
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public void loadWithPlaceholder(String url, ImageView view, int placeholderRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorRes);
            return;
        }
        picasso.load(absolute(url)).placeholder(placeholderRes).error(errorRes).into(view);
    }

    public void loadWithCallback(String url, ImageView view, int errorRes, Callback callback) {
        load(url, view, errorRes, callback);
    }

    /** Loads the URL, showing the placeholder until then and the error image when it fails or is empty. */
    public void loadImage(String url, ImageView view, int placeholderRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            return;
        }
        com.squareup.picasso.RequestCreator request = picasso.load(absolute(url));
        // Zero means no placeholder or error image, so that call is skipped.
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.into(view);
    }

    public void load(String url, ImageView view, int placeholderRes, int errorRes) {
        loadImage(url, view, placeholderRes, errorRes);
    }
}
