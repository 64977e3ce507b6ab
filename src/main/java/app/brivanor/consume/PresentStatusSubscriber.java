/*
 * Closes the setting screen in one of three ways, depending on the status call's outcome. If the
 * call fails or no present button is enabled, it finishes at once. Otherwise it shows a dialog
 * whose two buttons hand control to PresentDialogClickListener, which completes the flow.
 */
package app.brivanor.consume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.brivanor.BrivanorSettingFragment;

import app.main.ViewIds;
import app.main.LayoutIds;
import app.main.StringRes;
import app.main.ColorRes;
import app.brivanor.rules.PresentRules;
import rx.ApiObserver;
import app.log.ErrorLogger;

/**
 * Handles the present status result for BrivanorSettingFragment: either closes the screen or
 * offers the open-card present first.
 */
public class PresentStatusSubscriber extends ApiObserver<PresentStatus> {

    public final BrivanorSettingFragment fragment;

    public PresentStatusSubscriber(BrivanorSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable exception) {
        ErrorLogger.log(exception);
        PresentRules.enabled = false;

        fragment.getActivity().finish();
    }

    @Override
    public void onNext(PresentStatus presentStatus) {
        // The progress view is hidden only on this path; onError finishes without touching it.
        fragment.progressView.setVisibility(View.GONE);
        // Any null in the chain or a false EnablePresentBtn counts as no present, so setup is
        // reported done and the screen closes.
        if (presentStatus == null || presentStatus.Data == null || !presentStatus.Data.EnablePresentBtn) {
            BrivanorSettingFragment.onSettingDone(fragment);
            fragment.getActivity().finish();
        } else {
            Context context = fragment.getContext();
            PresentDialogClickListener clickListenerPositive = new PresentDialogClickListener(this, 0);
            PresentDialogClickListener clickListenerNegative = new PresentDialogClickListener(this, 1);

            View dialogContentView = LayoutInflater.from(context).inflate(LayoutIds.open_card_gift_dialog, null);
            TextView titleView = (TextView) dialogContentView.findViewById(ViewIds.open_card_msg);
            titleView.setText(StringRes.brivanor_setting_registration_open_card_title);

            // Not cancelable, so the dialog can be left only through one of its two buttons, and
            // each of them finishes the activity.
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setView(dialogContentView)
                    .setPositiveButton(StringRes.brivanor_setting_registration_open_card_positive_btn_text, clickListenerPositive)
                    .setNegativeButton(StringRes.brivanor_setting_registration_open_card_negative_btn_text, clickListenerNegative)
                    .setCancelable(false)
                    .show();
            // The button exists only after show has run, so its color is set once the dialog is
            // built.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(ColorRes.cms_color_regularBlue));
        }
    }


}
