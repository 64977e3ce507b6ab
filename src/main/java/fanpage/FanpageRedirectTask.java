/*
 * Resolves a fan page URL by one redirect step and posts the result on the default EventBus as a
 * FanPageRedirectEvent. It reads the Location header without following it, then keeps the original
 * URL unless that header gives a usable absolute target. It does network I/O, so it must run off
 * the main thread.
 */
package fanpage;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torlanix.event.FanPageRedirectEvent;

import app.cms.AppConfig;
import de.greenrobot.event.EventBus;
import web.CookieHelper;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Redirect task for fan page.
 *
 */
public class FanpageRedirectTask implements Runnable {
    public final FanpageHost host;
    public final String url;

    public FanpageRedirectTask(FanpageHost host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        String redirectUrl = this.url;
        boolean isValidUrl = false;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(this.url);
            URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpURLConnection = (HttpURLConnection) urlConnection;
            // Only the app host and its subdomains get the cookie, which is cached in
            // CookieHelper's shared field on first use.
            if (isAppHost(url)) {
                Context context = this.host.context;
                if (CookieHelper.cookie.isEmpty()) {
                    CookieHelper.cookie = CookieHelper.getCookie(context);
                }
                httpURLConnection.setRequestProperty("Cookie", CookieHelper.cookie);
            }
            // This must be set before getHeaderField, which opens the connection; otherwise the
            // redirect would be followed and Location would usually be missing.
            httpURLConnection.setInstanceFollowRedirects(false);
            redirectUrl = httpURLConnection.getHeaderField("Location");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // A missing (null) Location or a relative one such as "/path" fails here, so the original
        // URL is kept.
        try {
            new URL(redirectUrl);
            isValidUrl = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        redirectUrl = isValidUrl ? redirectUrl : this.url;
        redirectUrl = (!redirectUrl.toLowerCase().startsWith("market://details?id=")) ? redirectUrl : this.url;

        // A URL that already contains the app host and path always stays as it is.
        if (this.url != null && this.url.contains(AppConfig.INSTANCE.getHost()) && this.url.contains(AppConfig.INSTANCE.getPath())) {
            redirectUrl = this.url;
        }

        EventBus.getDefault().post(new FanPageRedirectEvent(redirectUrl));
    }

    /**
     * The comparison ignores case: for app host h, "h" and "m.h" match but "mh" does not, because
     * a subdomain must end with "." plus the host.
     */
    private static boolean isAppHost(URL url) {
        String appHost = AppConfig.INSTANCE.getHost();
        String host = url.getHost();
        if (appHost == null || appHost.isEmpty() || host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        String lowerAppHost = appHost.toLowerCase(Locale.ROOT);
        return lowerHost.equals(lowerAppHost) || lowerHost.endsWith("." + lowerAppHost);
    }

}
