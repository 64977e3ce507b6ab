/*
 * Turns an incoming Intent into a NotifyMessage and hands it to the registered DeepLinkRouter,
 * which finds the matching action and runs it on the activity. handleIntent checks three sources
 * in order: a URI scheme on an intent not flagged as FDL, an intent flagged as FDL, then a
 * notification message parcelled in the extras. dispatchMessage is the shared final step and does
 * nothing when no handler is registered or no action matches.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;

import common.AppLogger;
import deeplink.PageType;
import deeplink.DeepLinkAction;
import deeplink.DeepLinkHandler;
import deeplink.DeepLinkRegistry;
import navigation.NavigationHelper;
import router.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IntentTargetHandler {

    public FragmentActivity activity;

    public IntentTargetHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Casts the handler to DeepLinkRouter, so a registered handler of any other type would throw
     * ClassCastException.
     */
    public final void dispatchMessage(DeepLinkHandler dispatcher, NotifyMessage msg, FragmentActivity activity) {
        if (dispatcher == null) {
            return;
        }

        DeepLinkAction action = ((DeepLinkRouter) dispatcher).findAction(msg);
        if (action == null) {
            return;
        }

        // 目前不論是否有焦點都直接執行
        if (action.requiresFocus() && activity.hasWindowFocus()) {
            action.execute(activity);
        } else {
            action.execute(activity);
        }
    }

    @Deprecated
    public boolean handleIntent(Intent intent) {
        String scheme = intent.getScheme();

        boolean isFromFDL = false;
        Bundle extras = intent.getExtras();
        // A missing flag reads as false, so only an explicit true under this key marks the intent
        // as FDL.
        if (extras != null && intent.getExtras().getBoolean("com.torlanix.welcomepageactivity.from.fdl")) {
            isFromFDL = true;
        }
        // An intent that has a scheme but is flagged as FDL skips this branch and is handled by
        // the FDL branch below.
        if (scheme != null && !isFromFDL) {
            Uri dataUri = intent.getData();

            NotifyMessage msg = new NotifyMessage();

            if ("http".equals(scheme) || "https".equals(scheme)) {
                // For web links, the third and fourth path segments become the target type and its
                // parameter. For example, /a/b/product/123 gives TargetType product and
                // CustomField1 123; fewer than three segments leave both unset.
                List<String> pathParts = dataUri.getPathSegments();
                if (pathParts.size() > 2) {
                    msg.TargetType = pathParts.get(2);
                    if (pathParts.size() > 3) {
                        msg.CustomField1 = pathParts.get(3);
                    }
                }

            } else if (activity.getString(StringResources.ref_scheme).equals(scheme)) {
                // The segment list prints as [x, y], so stripping the brackets leaves the segments
                // joined by a comma and a space; segments p and q give p, q.
                String url = dataUri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> linkParams = new ArrayList<>();
                linkParams.add(dataUri.getHost());
                linkParams.add(url);

                if (linkParams.size() > 0) {
                    // The host becomes the target type. For the listed payment return pages, the
                    // parameter comes from the url query parameter instead of the joined path.
                    PageType type = PageType.from(msg.TargetType = linkParams.get(0));
                    if (type == PageType.LinePayCancel ||
                            type == PageType.LinePayConfirm ||
                            type == PageType.PXPayConfirm ||
                            type == PageType.PXPayCancel ||
                            type == PageType.PayChannelReturn) {
                        msg.CustomField1 = dataUri.getQueryParameter("url");
                    } else if (linkParams.size() > 1) {
                        msg.CustomField1 = linkParams.get(1);
                    }
                }

            } else if (activity.getString(StringResources.face_book_ref_scheme).equals(scheme)) {
                // This resource scheme uses the same mapping as the module schemes below: the host
                // becomes the type and the joined path the parameter, with no payment special
                // case.
                String url = dataUri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> linkParams = new ArrayList<>();
                linkParams.add(dataUri.getHost());
                linkParams.add(url);

                if (linkParams.size() > 0) {
                    msg.TargetType = linkParams.get(0);
                    if (linkParams.size() > 1) {
                        msg.CustomField1 = linkParams.get(1);
                    }
                }

            } else if (scheme.contains(".scheme.module")) {
                String url = dataUri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> linkParams = new ArrayList<>();
                linkParams.add(dataUri.getHost());
                linkParams.add(url);

                if (linkParams.size() > 0) {
                    msg.TargetType = linkParams.get(0);
                    if (linkParams.size() > 1) {
                        msg.CustomField1 = linkParams.get(1);
                    }
                }
            }

            // The handler is read from the registry at call time; a null handler makes dispatch a
            // no-op, yet this branch still reports the intent as handled.
            dispatchMessage(DeepLinkRegistry.handler, msg, activity);

            AppLogger.LoggerInstance()
                    .log("IntentTargetHelper.handleTarget() called from DeepLink, intent.dataString: " + intent.getDataString());
            return true;

        } else if (isFromFDL) {
            // The whole data string is matched as a URL, and when no action matches it is opened
            // through NavigationHelper instead.
            String deepLinkUrl = intent.getDataString();
            DeepLinkHandler dispatcher = DeepLinkRegistry.handler;
            // With no handler registered nothing runs, but true is still returned.
            if (dispatcher != null) {
                DeepLinkAction action = ((DeepLinkRouter) dispatcher).findActionByUrl(deepLinkUrl);
                if (action != null) {
                    action.execute(activity);
                } else {
                    NavigationHelper.openUrl(activity, deepLinkUrl, false);
                }
            }
            AppLogger.LoggerInstance()
                    .log("IntentTargetHelper.handleTarget() called from FDL, intent.dataString: " + intent.getDataString());
            return true;

        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return false;
            }

            // Notification intents carry the message as a parcelable under this key; intents
            // without it fall through to return false.
            if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
                NotifyMessage msg = bundle.getParcelable("com.torlanix.gcm.notify.message");
                dispatchMessage(DeepLinkRegistry.handler, msg, activity);
                AppLogger.LoggerInstance()
                        .log("IntentTargetHelper.handleTarget() called from GCM, msg.TargetTypeCode: " + msg.TargetTypeCode);
                return true;
            }
        }

        return false;
    }
}
