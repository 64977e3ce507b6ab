/*
 * Handles both buttons of the open-card present dialog built by PresentStatusSubscriber, telling
 * them apart by a kind code.
 */
package app.brivanor.consume;

import android.content.DialogInterface;

import com.torlanix.brivanor.BrivanorSettingFragment;

import java.util.Objects;

import coupon.CouponDialogFactory;
import coupon.CouponDialogHelper;

public final class PresentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the positive path, and any other value runs the default path.
     */
    public final int kind;
    public final PresentStatusSubscriber owner;

    public PresentDialogClickListener(PresentStatusSubscriber owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Both paths report the setting as done and finish the activity; kind 0 first shows the
        // coupon dialog on that activity.
        switch (this.kind) {
            case 0:
                PresentStatusSubscriber presentStatusSubscriber = this.owner;
                // The owner is checked only on this path; the default path reaches its fragment
                // directly.
                Objects.requireNonNull(presentStatusSubscriber);
                CouponDialogHelper.create(CouponDialogFactory.INSTANCE).show(presentStatusSubscriber.fragment.getActivity(), null);
                BrivanorSettingFragment.onSettingDone(presentStatusSubscriber.fragment);
                presentStatusSubscriber.fragment.getActivity().finish();
                break;
            default:
                PresentStatusSubscriber presentStatusSubscriberHuh = this.owner;
                BrivanorSettingFragment.onSettingDone(presentStatusSubscriberHuh.fragment);
                presentStatusSubscriberHuh.fragment.getActivity().finish();
                break;
        }
    }
}
