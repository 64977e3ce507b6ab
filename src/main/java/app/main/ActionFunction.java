/*
 * Packs six no-argument actions into one Kotlin Function0 so each can be passed where a lambda is
 * expected. Each constructor stores its target and fixes a kind code, and invoke switches on that
 * code to cast the target back and run its action. The actions are: requesting the notification
 * permission, refreshing a listing, opening a large-picture screen through a VIEW intent, a coupon
 * click, running a pending task, and an add-to-cart callback.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.cms.adapter.CmsAdapter;

import com.torlanix.MainActivity;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.module.coupon.ui.list.CouponListViewHolder;
import com.torlanix.ui.AddShoppingCartButton;

import gallery.PictureView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listing.ListController;
import navigator.Navigator;
import navigator.NavigatorIntent;
import dialog.DialogStrings;
import task.PendingTask;

public final class ActionFunction implements Function0<Unit> {
    /**
     * Chooses the branch in invoke and is set only by the constructors: 0 MainActivity, 1
     * CmsAdapter, 2 PictureView, 3 CouponListViewHolder, 4 PendingTask, 5 AddShoppingCartButton.
     */
    public final int kind;
    public final Object target;

    public ActionFunction(PendingTask target) {
        this.kind = 4;
        this.target = target;
    }

    public ActionFunction(MainActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ActionFunction(CouponListViewHolder target) {
        this.kind = 3;
        this.target = target;
    }

    public ActionFunction(AddShoppingCartButton target) {
        this.kind = 5;
        this.target = target;
    }

    public ActionFunction(CmsAdapter target) {
        this.kind = 1;
        this.target = target;
    }

    public ActionFunction(PictureView target) {
        this.kind = 2;
        this.target = target;
    }
    
    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                // Requests POST_NOTIFICATIONS with a callback whose completion handler records the
                // request in preferences.
                activity.permissionHelper.requestPermission(activity, new NotificationPermissionCallback(activity),
                        PermissionHelper.POST_NOTIFICATIONS);
                return Unit.INSTANCE;
            }
            case 1: {
                ListController.Callback listener = ((CmsAdapter) this.target).listener;
                // The adapter's listener may be unset, and then the action does nothing.
                if (listener != null) {
                    listener.onRefresh();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PictureView view = (PictureView) this.target;
                Context context = view.getContext();
                String imageUrl = view.picture.url;
                Bundle bundle = new Bundle();
                // The image URL travels as an extra under this key, so the receiving screen must
                // read the same key string.
                bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl",
                        imageUrl);
                String scheme = Navigator.resources.getString(DialogStrings.scheme_large_picture);
                Intent intent = new Intent("android.intent.action.VIEW");
                // The scheme read from resources is formatted into NavigatorIntent.URL_FORMAT to
                // build the data URI that selects the destination.
                intent.setData(Uri.parse(String.format(NavigatorIntent.URL_FORMAT, scheme)));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.putExtras(bundle);
                new NavigatorIntent(intent).start(context);
                return Unit.INSTANCE;
            }
            case 3:
                ((CouponListViewHolder) this.target).clickCallback.onClick();
                return Unit.INSTANCE;
            case 4:
                ((PendingTask) this.target).run();
                return Unit.INSTANCE;
            // Kind 5 lands here, and so would any unlisted code, so the target must be an
            // AddShoppingCartButton; its listener is null-checked like the adapter's.
            default: {
                AddShoppingCartButton.Listener listener = ((AddShoppingCartButton) this.target).listener;
                if (listener != null) {
                    listener.onAddToCart();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
