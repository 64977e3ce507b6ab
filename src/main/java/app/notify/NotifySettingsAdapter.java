/*
 * RecyclerView adapter for the notification settings list. Each ListItem's type is returned by
 * getItemViewType, onCreateViewHolder maps that number to a layout and holder class, and
 * onBindViewHolder passes the item at that position to the holder's bind. Most holders receive
 * listener when they are created, so it has to be assigned before the list first lays out. items
 * is read directly, so replacing or editing it needs a RecyclerView notify call before the list
 * shows the change.
 */
package app.notify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.main.LayoutIds;

import app.setting.viewholder.SettingActionViewHolder;
import app.setting.viewholder.SettingCheckableViewHolder;
import app.setting.viewholder.SettingDividerViewHolder;
import app.setting.viewholder.SettingEmailLangViewHolder;
import app.setting.viewholder.SettingEmptyViewHolder;
import app.setting.viewholder.SettingNavigationViewHolder;
import app.setting.viewholder.SettingSwitchViewHolder;
import app.setting.viewholder.SettingToggleActionViewHolder;

import listitem.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingsAdapter extends SettingsAdapterBase {

    /**
     * Read by position in all three adapter callbacks; each item's getType result picks its row
     * layout.
     */
    public List<ListItem> items = new ArrayList<>();

    /**
     * Holders get the reference held here at construction; assigning a new listener later reaches
     * only holders created after that.
     */
    public SettingsListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned number should match a case in onCreateViewHolder; an unmatched one still
        // gets a holder through the default branch.
        return items.get(position).getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        // The raw holder type lets any ListItem reach bind, so the holder's type parameter is not
        // checked at this call.
        holder.bind(items.get(position));
    }

    // Each view type picks its own layout and holder.
    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SettingViewHolder vh;
        // One inflater from the parent's context serves every branch; each layout is inflated with
        // attachToRoot false because RecyclerView attaches the row view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Types 0, 6 and 11 share the section layout and a divider holder that takes no
            // listener.
            case 0: {
                View sectionView = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                vh = new SettingDividerViewHolder<>(sectionView);
                break;
            }
            // Types 1 to 5 are identical: the checkbox preference layout with a switch holder
            // wired to listener.
            case 1: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingSwitchViewHolder<>(checkboxView, listener);
                break;
            }
            case 2: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingSwitchViewHolder<>(checkboxView, listener);
                break;
            }
            case 3: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingSwitchViewHolder<>(checkboxView, listener);
                break;
            }
            case 4: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingSwitchViewHolder<>(checkboxView, listener);
                break;
            }
            case 5: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingSwitchViewHolder<>(checkboxView, listener);
                break;
            }
            case 6: {
                View sectionView = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                vh = new SettingDividerViewHolder<>(sectionView);
                break;
            }
            // Types 7 to 9 reuse the same checkbox layout but bind through the checkable holder
            // instead of the switch holder.
            case 7: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingCheckableViewHolder<>(checkboxView, listener);
                break;
            }
            case 8: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingCheckableViewHolder<>(checkboxView, listener);
                break;
            }
            case 9: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingCheckableViewHolder<>(checkboxView, listener);
                break;
            }
            // Type 10 and the default branch build the same divider row with an empty holder, so
            // an unknown type shows as a divider instead of leaving vh unassigned.
            case 10: {
                View dividerView = inflater.inflate(LayoutIds.setting_item_divider, parent, false);
                vh = new SettingEmptyViewHolder(dividerView);
                break;
            }
            case 11: {
                View sectionView = inflater.inflate(LayoutIds.setting_item_section, parent, false);
                vh = new SettingDividerViewHolder<>(sectionView);
                break;
            }
            // Types 12, 13 and 15 use the two-line layout with a navigation holder wired to
            // listener.
            case 12: {
                View twoLineView = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                vh = new SettingNavigationViewHolder<>(twoLineView, listener);
                break;
            }
            case 13: {
                View twoLineView = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                vh = new SettingNavigationViewHolder<>(twoLineView, listener);
                break;
            }
            // Type 14 builds the same two-line navigation row but passes null, so that holder gets
            // no callback target.
            case 14: {
                View twoLineView = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                vh = new SettingNavigationViewHolder<>(twoLineView, null);
                break;
            }
            case 15: {
                View twoLineView = inflater.inflate(LayoutIds.setting_item_function_two_line, parent, false);
                vh = new SettingNavigationViewHolder<>(twoLineView, listener);
                break;
            }
            // Types 16 to 19 and 22 share the single-line layout and the action holder.
            case 16: {
                View singleLineView = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                vh = new SettingActionViewHolder<>(singleLineView, listener);
                break;
            }
            case 17: {
                View singleLineView = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                vh = new SettingActionViewHolder<>(singleLineView, listener);
                break;
            }
            case 18: {
                View singleLineView = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                vh = new SettingActionViewHolder<>(singleLineView, listener);
                break;
            }
            case 19: {
                View singleLineView = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                vh = new SettingActionViewHolder<>(singleLineView, listener);
                break;
            }
            // Type 20 pairs the checkbox layout with the toggle-action holder, a different holder
            // class from types 1 to 9.
            case 20: {
                View checkboxView = inflater.inflate(LayoutIds.setting_item_checkbox_preference, parent, false);
                vh = new SettingToggleActionViewHolder<>(checkboxView, listener);
                break;
            }
            // Type 21 is the only row built from the e-mail language layout.
            case 21: {
                View emailLangView = inflater.inflate(LayoutIds.setting_item_email_lang, parent, false);
                vh = new SettingEmailLangViewHolder<>(emailLangView, listener);
                break;
            }
            case 22: {
                View singleLineView = inflater.inflate(LayoutIds.setting_item_function_single_line, parent, false);
                vh = new SettingActionViewHolder<>(singleLineView, listener);
                break;
            }
            default: {
                View contentView = inflater.inflate(LayoutIds.setting_item_divider, parent, false);
                vh = new SettingEmptyViewHolder(contentView);
                break;
            }
        }

        // Every branch assigns vh, so a holder is returned for any viewType.
        return vh;
    }

    /**
     * Callback set handed to the holders built above; the adapter itself calls none of these
     * methods.
     */
    public interface SettingsListener {
        void onSmsToggle();
        void onPromotionToggle();
        void onTelriNexToggle();
        void onPriceDropToggle();
        void onLanguageTap();
        void onSectionTap();
        void onCheckboxTap();
        void onRefereeTap();
        void onBindManTap();
        void onAccountTap();
        void onLogoutTap();
        void onDividerTap();
        void onEmailTap();
        void onSingleLineTap();
        void onFunctionTap();
        void onOtherTap();
        void onExtraTap();
        void onLastTap();
        void onToggleActionTap();
    }
}
