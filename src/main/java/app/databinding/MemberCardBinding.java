/*
 * Binds the member card header. bind takes an already inflated root and looks up each child by
 * resource id once, into final fields. Callers then reach the profile, greeting, trades, due-date
 * and level-progress views without searching again. The constructor is private, so bind is the
 * only way to create the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torlanix.R;

/** Binding of the member zone's member card header (member_card). */
public final class MemberCardBinding implements ViewBinding {
    /**
     * Kept exactly as given and returned by getRoot.
     */
    @NonNull public final View rootView;
    @NonNull public final View memberCardBackgroundImagebg2;
    @NonNull public final View memberCardEditButton;
    /**
     * Image children are typed ImageView and texts TextView; buttons, backgrounds, dividers and
     * parts are held as plain View.
     */
    @NonNull public final android.widget.ImageView memberCardEditImage;
    @NonNull public final TextView memberCardEditTextProfileName;
    @NonNull public final View memberCardEditIcon;
    @NonNull public final View memberCardBackground;
    @NonNull public final TextView memberCardTitle;
    @NonNull public final android.widget.ImageView memberCardImage;
    @NonNull public final View memberCardSettingBtn;
    @NonNull public final TextView memberCardHelloTxt;
    @NonNull public final TextView memberCardTradesContentDate;
    @NonNull public final View memberCardTradesPart;
    @NonNull public final TextView memberCardDueTxt;
    @NonNull public final TextView memberCardDueTimeTxt;
    @NonNull public final TextView memberCardTradesTotalPart;
    @NonNull public final TextView tradesTotal;
    @NonNull public final View memberCardTradesLocPart;
    @NonNull public final TextView memberCardTradesDueDatePart;
    @NonNull public final View memberCardTradesDivider;
    /**
     * Typed ProgressBar so callers can set the level-upgrade progress without a cast.
     */
    @NonNull public final android.widget.ProgressBar memberCardMemberLevelUpgradeProgress;
    @NonNull public final TextView memberCardInfoTxt;

    /**
     * The root must contain every id listed here: findViewById returns null for an absent id, and
     * the NonNull marks do not check it. A view of a different type throws ClassCastException on
     * assignment.
     */
    private MemberCardBinding(View root) {
        rootView = root;
        memberCardBackgroundImagebg2 = root.findViewById(R.id.member_card_background_imagebg2);
        memberCardEditButton = root.findViewById(R.id.member_card_edit_button);
        memberCardEditImage = root.findViewById(R.id.member_card_edit_image);
        memberCardEditTextProfileName = root.findViewById(R.id.member_card_edit_text_profile_name);
        memberCardEditIcon = root.findViewById(R.id.member_card_edit_icon);
        memberCardBackground = root.findViewById(R.id.member_card_background);
        memberCardTitle = root.findViewById(R.id.member_card_title);
        memberCardImage = root.findViewById(R.id.member_card_image);
        memberCardSettingBtn = root.findViewById(R.id.member_card_setting_btn);
        memberCardHelloTxt = root.findViewById(R.id.member_card_hello_txt);
        memberCardTradesContentDate = root.findViewById(R.id.member_card_trades_content_date);
        memberCardTradesPart = root.findViewById(R.id.member_card_trades_part);
        memberCardDueTxt = root.findViewById(R.id.member_card_due_txt);
        memberCardDueTimeTxt = root.findViewById(R.id.member_card_due_time_txt);
        memberCardTradesTotalPart = root.findViewById(R.id.member_card_trades_total_part);
        // The only field whose id lacks the member_card prefix.
        tradesTotal = root.findViewById(R.id.trades_total);
        memberCardTradesLocPart = root.findViewById(R.id.member_card_trades_loc_part);
        memberCardTradesDueDatePart = root.findViewById(R.id.member_card_trades_due_date_part);
        memberCardTradesDivider = root.findViewById(R.id.member_card_trades_divider);
        memberCardMemberLevelUpgradeProgress = root.findViewById(R.id.member_card_member_level_upgrade_progress);
        memberCardInfoTxt = root.findViewById(R.id.member_card_info_txt);
    }

    /**
     * Inflates nothing; the caller inflates the member card layout and passes its root.
     */
    @NonNull
    public static MemberCardBinding bind(@NonNull View root) {
        return new MemberCardBinding(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
