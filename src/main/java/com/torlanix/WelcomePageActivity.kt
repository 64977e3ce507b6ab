/*
 * Runs the welcome screen. onCreate starts a one-time app update check and dispatches the launch
 * intent. Each onResume rebuilds the layout, paints the theme color, reattaches the view model
 * observers and dispatches again. startNavigation launches the view model's start job when the
 * network is up, or else falls back to showOfflineView, which swaps in the offline layout and
 * shows or reuses an offline dialog. exitApp resets the censor manager when censoring is enabled
 * and ends the process.
 */
package com.torlanix

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.AppStatusChecker
import app.OfflineDialog
import app.OfflineDialogListener
import app.OfflineViewClickListener
import app.WelcomeDispatchAction
import app.WelcomeLiveDataObserver
import censor.CensorHelper
import censor.CensorState
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import core.ServiceLocator
import deeplink.DynamicLinkParser
import dispatch.ActionDispatcher
import kotlinx.coroutines.launch
import network.NetworkChecker
import settings.AppSettings
import settings.AppType
import startup.LaunchFlags
import theme.ThemeColorKey
import theme.ThemeColors
import theme.ThemeManager
import tracker.AppTracker
import welcome.WelcomeLaunchBlock
import welcome.WelcomeViewModel
import welcome.WelcomeViewModelFactory

class WelcomePageActivity : NyActionBarActivity() {

    lateinit var viewModel: WelcomeViewModel

    @JvmField
    var offlineView: WelcomeOfflineView? = null
    var offlineDialog: OfflineDialog? = null
    /**
     * Handler() binds to the looper of the thread that creates the activity; onDestroy removes any
     * pending hideRunnable from it.
     */
    val mainHandler = Handler()
    val actionDispatcher = ActionDispatcher(this)

    val hideRunnable: Runnable = androidx.activity.WelcomePageHideRunnable(this)

    companion object {
        // Kept in the companion so it lasts for the process, not the activity; the first onCreate
        // clears it, so a recreated screen skips the update check.
        @JvmField
        var shouldCheckAppUpdate = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, WelcomeViewModelFactory(this)).get(WelcomeViewModel::class.java)

        // run app update check only once
        if (shouldCheckAppUpdate) {
            val appUpdateInfo = appUpdateManager.getAppUpdateInfo()
            appUpdateInfo.addOnSuccessListener(androidx.camera.camera2.internal.compat.workaround.ImmediateUpdateStarter(this))
            shouldCheckAppUpdate = false
        }

        // make sure the tracker instance exists
        AppTracker.getInstance()

        this.actionDispatcher.dispatch(WelcomeDispatchAction(intent))
        shouldCheckAppStatus = false
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(hideRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The content view is set on every resume, so the views found below belong to the fresh
        // layout; the Px app type gets its own layout.
        setContentView(if (AppType.from(AppSettings.getAppTypeName()) == AppType.Px) R.layout.welcome_page_px else R.layout.welcome_page)
        val rootView = this.findViewById<View>(R.id.welcome_root)

        // custom main theme color, falling back to the default color string
        val themeManager = ThemeManager.getInstance()
        var backgroundColor = ThemeColors.getDefaultColor()
        val defaultThemeColor: String = AppSettings.defaultThemeColor
        val colorKey = ThemeColorKey.mainThemeColor.name
        // With a custom theme, a missing custom color falls back to the default color string; both
        // go through Color.parseColor, which throws on a string it cannot parse. Without a custom
        // theme the ThemeColors default stays.
        if (themeManager.isCustomThemeEnabled()) {
            val customColor = themeManager.getColor(colorKey)
            backgroundColor = if (customColor != null) Color.parseColor(customColor) else Color.parseColor(defaultThemeColor)
            // Only the first value per key is cached, and it may be null when no custom color was
            // set.
            if (!ThemeManager.colorCache.containsKey(colorKey)) {
                ThemeManager.colorCache.put(colorKey, customColor)
            }
        }
        rootView.setBackgroundColor(backgroundColor)

        // Old observers are removed first because onResume runs on each return to the screen;
        // without this every resume would add another pair, and each change would be handled more
        // than once.
        viewModel.welcomeState.removeObservers(this)
        viewModel.welcomeEvent.removeObservers(this)
        viewModel.welcomeState.observe(this, WelcomeLiveDataObserver(this, 0))
        viewModel.welcomeEvent.observe(this, WelcomeLiveDataObserver(this, 1))

        actionDispatcher.dispatch(WelcomeDispatchAction(this))
    }

    fun showOfflineView(e: DisplayCodeException?) {
        setContentView(R.layout.welcome_page_offline)
        offlineView = this.findViewById<WelcomeOfflineView>(R.id.offline_view).also {
            it.setOnClickReconnectListener(OfflineViewClickListener(this, 0))
        }
        offlineView!!.setOnClickMemberBarCodeListener(OfflineViewClickListener(this, 1))

        // 根據錯誤代碼顯示對應的錯誤訊息
        if (e != null) {
            val layout: RelativeLayout = offlineView!!
            val offlineImage = layout.findViewById<ImageView>(R.id.offline_image)
            val notConnectText = layout.findViewById<TextView>(R.id.welcome_not_connect)
            val checkWifiText = layout.findViewById<TextView>(R.id.welcome_check_wifi)
            offlineImage.setImageResource(R.drawable.ic_fixing_view)
            notConnectText.text = layout.context.getString(R.string.welcome_error_page_data_error)
            checkWifiText.text = layout.context.getString(R.string.welcome_error_page_data_error_error_code, e.displayCode)
        }

        // The first call creates the dialog; later calls only show it again when it is not already
        // on screen.
        if (offlineDialog != null) {
            if (!offlineDialog?.dialog?.isShowing!!) {
                offlineDialog?.dialog?.show()
            }
        } else {
            offlineDialog = OfflineDialog(this, OfflineDialogListener(this))
        }
    }

    fun startNavigation() {
        // Both branches of the when below set isPending to false, whatever the type.
        if (AppSettings.shouldResetLaunchFlags()) {
            // Double-checked locking creates LaunchFlags.instance at most once, even when threads
            // race here.
            if (LaunchFlags.instance == null) {
                synchronized(LaunchFlags::class.java) {
                    if (LaunchFlags.instance == null) {
                        LaunchFlags.instance = LaunchFlags(0)
                    }
                }
            }
            val launchFlags = LaunchFlags.instance!!
            when (launchFlags.type) {
                0 -> launchFlags.isPending = false
                else -> launchFlags.isPending = false
            }
        }

        if (NetworkChecker.isConnected(this)) {
            val appStatusChecker = AppStatusChecker(this)
            val censorHelper = CensorHelper
            val dynamicLinkParser = DynamicLinkParser()
            val launchIntent = intent
            // start only when no start job is running
            val startJob = viewModel.startJob
            // A new start job is launched only when none is active, so repeated calls do not run
            // two jobs at once.
            if (!(startJob != null && startJob.isActive)) {
                viewModel.startJob = viewModel.viewModelScope.launch(
                    block = WelcomeLaunchBlock(false, null, viewModel, censorHelper, dynamicLinkParser, launchIntent, appStatusChecker)
                )
            }
        } else {
            showOfflineView(null)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    fun exitApp() {
        if (CensorState.isEnabled()) {
            ServiceLocator.getInstance().getCensorManager().reset()
        }
        finish()
        // System.exit(0) ends the whole process, not only this activity.
        System.exit(0)
    }
}
