/*
 * Wires the settings list to its presenter, repository and preference store, and turns the switch
 * rows' taps into a stored preference change followed by a save through the repository or
 * presenter. onViewCreated builds these collaborators in dependency order, asks the presenter for
 * the list, then starts the push profile request and, when the referee label is on, the referee
 * request; their observers report back through the presenter. The presenter calls the SettingsView
 * methods here, most of which just reload the list. Every subscription lives in one
 * DisposableHolder that is cleared when the view goes away.
 */
package app.notify

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.label.ContentLabel
import com.torlanix.R
import com.torlanix.retrofit.TorlaNixApiClient
import flags.ComposeFeatureFlags
import language.LanguageItems
import listitem.model.ListItem
import main.PaddingCalculatorWithOffset
import network.RxApiCaller
import profile.ProfileType
import rx.DisposableHolder

/**
 * The settings screen: push, e-mail and SMS switches, e-mail language, version, rating or update
 * check, referee, privacy, service notice, cache and open-source notice. The list comes from
 * SettingsPresenter; the server's push profile, e-mail settings and referee are loaded on open.
 */
class NotifySettingsFragment : Fragment(), SettingsView, NotifySettingsAdapter.SettingsListener {
    val adapter = NotifySettingsAdapter()
    /**
     * Holds every request started here; it is cleared in onDestroyView so no answer reaches a view
     * that no longer exists.
     */
    val disposables = DisposableHolder()
    /**
     * Set in onViewCreated; any tap handler or view callback that runs before then throws, because
     * these are still uninitialised.
     */
    lateinit var presenter: SettingsPresenter
    lateinit var repository: NotifyRepository
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notify_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val args = SettingsAdapterArgs(context, EmailNotifyPrefs(context))
        repository = NotifyRepository(args, EmailNotifyLoader(args), disposables)
        // Order matters: the repository needs the args and the disposable holder, and the
        // presenter needs the repository, so row taps and network observers all work on one
        // repository.
        presenter = SettingsPresenter(this, repository, args, PaddingCalculatorWithOffset())
        progress = view.findViewById(R.id.settings_progress)
        adapter.listener = this
        val list = view.findViewById<RecyclerView>(R.id.settings_recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        presenter.loadSettings()
        val service = TorlaNixApiClient.INSTANCE.webApiService
        disposables.compositeDisposable.add(
            RxApiCaller.wrap(service.getAPPPushProfileDataV2(AppConfig.getShopId()))
                .subscribeWith(ProfileLoadObserver(repository, OnSwitchCallback(presenter)))
        )
        presenter.fetchEmailSetting()
        if (AppConfig.hasFeature(ContentLabel.Referee)) {
            disposables.compositeDisposable.add(
                RxApiCaller.wrap(service.getLocationRefereeSetting(AppConfig.getShopId()))
                    .subscribeWith(LocationRefereeObserver(repository, OnSectionCallback(presenter)))
            )
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private val prefs get() = repository.settings.listener

    /**
     * Flips the stored switch, then asks the repository to update that profile type; each row
     * passes its own reload callback.
     */
    private fun togglePush(key: String, type: ProfileType, callback: NotifyRepository.ReloadCallback) {
        prefs.toggleBooleanPref(key, prefs.prefs)
        repository.updateProfileSwitch(type, callback)
    }

    /**
     * When ComposeFeatureFlags is on, flips the stored e-mail switch, syncs it into the notify
     * data and saves the e-mail settings; otherwise nothing is changed and the login-required
     * toast is shown.
     */
    private fun toggleEmail(key: String) {
        if (ComposeFeatureFlags.isEnabled()) {
            prefs.toggleBooleanPref(key, prefs.prefs)
            prefs.syncNotifyData(key, prefs.prefs)
            presenter.saveEmailSetting()
        } else {
            showBindManEnabled()
        }
    }

    private fun openStorePage() {
        try {
            // The store link is built from this app's package name; when no store app can open it,
            // the exception is caught and the tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
        } catch (e: ActivityNotFoundException) {
            // No store app can open the link.
        }
    }

    private fun toast(text: String?) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    // Rows, by the callback their holder calls (see the item types in SettingsPresenter.loadSettings).
    override fun onEmailTap() = togglePush("pref_price_drop", ProfileType.TraceList, ReloadOnChange(presenter))
    override fun onSingleLineTap() = togglePush("pref_trades_order", ProfileType.TelriNex, ReloadOnRefresh(presenter))
    override fun onPriceDropToggle() = togglePush("pref_serv_reply", ProfileType.CustomerService, ReloadOnRetry(presenter))
    override fun onLastTap() = togglePush("pref_promotion", ProfileType.Activity, ReloadOnSuccess(presenter))
    override fun onSmsToggle() = togglePush("pref_cytero", ProfileType.CyteRo, OnFunctionClickCallback(presenter))
    /**
     * The three e-mail rows share toggleEmail and differ only in the preference key they flip.
     */
    override fun onFunctionTap() = toggleEmail("pref_email_promotion")
    override fun onOtherTap() = toggleEmail("pref_email_trades_order")
    override fun onRefereeTap() = toggleEmail("pref_email_price_drop")
    override fun onToggleActionTap() = presenter.saveSmsPromote()
    override fun onCheckboxTap() = openStorePage()
    override fun onBindManTap() = openStorePage()
    override fun onLogoutTap() {}
    override fun onExtraTap() {}
    override fun onDividerTap() {}

    override fun onAccountTap() {
        // Deletes each entry inside the cache directory but keeps the directory itself; if it
        // cannot be listed nothing is deleted, yet the done toast still shows.
        requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        showSaveDone()
    }

    override fun onSectionTap() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.setting_3rd_party_sorfware_notice)
            .setMessage(R.string.setting_3rd_party_sorfware_notice_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The path is appended to the API base URL with no separator, so any slash between them must
     * come from the base; a missing browser is caught and ignored.
     */
    override fun onPromotionToggle() = openPage("V2/Shop/PrivacyPolicy")
    override fun onTelriNexToggle() = openPage("V2/Shop/ServiceAnnouncement")

    private fun openPage(path: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(settings.AppSettings.getApiBaseUrl() + path)))
        } catch (e: ActivityNotFoundException) {
            // No browser can open the page.
        }
    }

    override fun onLanguageTap() {
        val supported = app.language.LanguageHelper(requireContext()).languagesDelegate.getValue()
        // Keeps the e-mail languages the app also supports, in the e-mail map's order; the
        // dialog's row index "which" maps back into this same list.
        val codes = AppConfig.emailLanguages.getValue().keys.filter { it in supported }
        val helper = app.language.LanguageHelper(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.setting_email_lang_notify_title)
            .setItems(codes.map { LanguageItems.build(helper, it) }.toTypedArray()) { dialog, which ->
                prefs.prefs.edit().putString("com.torlanix.email.lang.type", codes[which]).commit()
                // commit() has already written the choice synchronously, so the sync, the save and
                // the list reload all read the new language.
                prefs.syncNotifyData("com.torlanix.email.lang.type", prefs.prefs)
                presenter.saveEmailSetting()
                presenter.loadSettings()
                dialog.dismiss()
            }
            .show()
    }

    // SettingsView
    override fun showLoading() = showProgress()
    /**
     * The progress bar is null until onViewCreated finds it, so earlier calls change nothing.
     */
    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideDialog() {
        progress?.visibility = View.GONE
    }

    override fun setNotifyItems(notifyItems: List<ListItem>) {
        // Replaces the whole list and redraws every row.
        adapter.items = notifyItems
        adapter.notifyDataSetChanged()
    }

    override fun refreshList() = adapter.notifyDataSetChanged()
    override fun showError(message: String?) = toast(message)
    override fun showSaveDone() = toast(getString(R.string.setting_clear_temp_done))
    override fun reloadSettings() = presenter.loadSettings()
    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun showLanguage(languageName: String?) = toast(languageName)
    /**
     * These presenter callbacks rebuild the whole list from the stored preferences instead of
     * changing single rows; only showBindManEnabled shows a toast.
     */
    override fun setSwitchState(isEdmSMSEnable: Boolean) = presenter.loadSettings()
    override fun showPriceDropEnabled() = presenter.loadSettings()
    override fun showSmsEnabled() = presenter.loadSettings()
    override fun showEmailEnabled() = presenter.loadSettings()
    override fun showPromotionEnabled() = presenter.loadSettings()
    override fun showTelriNexEnabled() = presenter.loadSettings()
    override fun showBindManEnabled() = toast(getString(R.string.setting_login_required))
    override fun showRefereeEnabled() = presenter.loadSettings()
}
