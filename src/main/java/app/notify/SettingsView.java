/*
 * Screen contract a settings presenter drives: loading and progress states, list contents and
 * refresh, error and save feedback, navigation back, language display and the per-setting enabled
 * indicators.
 */
package app.notify;

import java.util.List;

import listitem.model.ListItem;

public interface SettingsView {

    void showLoading();

    void setNotifyItems(List<ListItem> notifyItems);

    void refreshList();

    void showProgress();

    void hideDialog();

    void showError(String message);

    void showSaveDone();

    void reloadSettings();

    void navigateBack();

    void showLanguage(String languageName);

    void setSwitchState(boolean isEdmSMSEnable);

    void showPriceDropEnabled();

    void showSmsEnabled();

    void showEmailEnabled();

    void showPromotionEnabled();

    void showTelriNexEnabled();

    void showBindManEnabled();

    void showRefereeEnabled();
}
