package app.shoppingcart.dialog;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment;

/**
 * Shared click listeners picked by type. Type 0 (the gift selector's OK) hands the chosen gift to
 * the cart and leaves the dialog to close itself, and any other type dismisses it.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener noOpListener = new DialogDismissListener(0);
    public static final DialogDismissListener dismissListener = new DialogDismissListener(1);
    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                GiftSelectorFragment.choose(dialog, GiftSelectorFragment.selectedIndex);
                break;
            default:
                // dialog must not be null here.
                dialog.dismiss();
        }
    }

    public DialogDismissListener(int type) {
        this.type = type;
    }
}
