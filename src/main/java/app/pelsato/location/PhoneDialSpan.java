/*
 * Clickable span that opens the phone dialer for the text of the clicked TextView, or shows a long
 * toast when no app can handle the dial intent.
 */
package app.pelsato.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dialog.DialogStrings;

import util.ToastUtils;

public class PhoneDialSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        // Clicks on widgets that are not TextViews are ignored.
        if (widget instanceof TextView) {
            CharSequence phoneNumber = ((TextView) widget).getText();
            Context context = widget.getContext();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri uri;
            // Text that already contains tel: is parsed as it is; otherwise the prefix is added,
            // so 0212345678 becomes tel:0212345678.
            if (phoneNumber.toString().contains("tel:")) {
                uri = Uri.parse(phoneNumber.toString());
            } else {
                uri = Uri.parse("tel:" + phoneNumber);
            }
            intent.setData(uri);
            PackageManager packageManager = context.getPackageManager();
            // Resolving first keeps startActivity from throwing ActivityNotFoundException on
            // devices without a dialer.
            ResolveInfo info = packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            if (info != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context, context.getString(DialogStrings.no_dialing_function_message),Toast.LENGTH_LONG);
            }
        }
    }
}
