/*
 * Runs the home screen around a popup queue. onCreate first registers one observer per queue
 * event, and then loadPopups subscribes to the backend sources on an io thread. The status
 * observer enqueues popup types and marks its checks done before calling processNext. Each event
 * the queue emits either opens a non-cancelable dialog through showPopup, which sets
 * isDialogShowing and the queue's processing flag, or runs an action and moves straight on. Rx
 * subscriptions go into disposables, which is cleared in onDestroy, and intents are routed both at
 * creation and in onNewIntent.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseActionBarActivity;
import com.torlanix.base.helper.PermissionHelper;
import com.torlanix.base.helper.PopupRecordType;
import com.torlanix.base.helper.PopupShowRecord;

import ad.PopupAdPreferences;
import app.announcement.AnnouncementActionHandler;
import app.announcement.ForceLogoutHandler;
import app.cytero.CyteRoDownloadPresenter;
import app.cytero.FirstDownloadPopup;
import app.badge.NavigationUseCase;
import app.log.ErrorLogger;
import app.search.ui.SearchFragment;
import com.torlanix.data.model.customui.NavigationAction;
import app.main.AnnouncementCallback;
import app.main.ErrorAlertSubscriber;
import app.main.NotifyProfileSwitchFunction;
import app.cms.AppConfig;
import com.torlanix.retrofit.TorlaNixApiClient;
import app.main.MarketOnClickListener;
import app.main.MessageAlertSubscriber;
import app.main.UpdateCheckClickListener;
import common.AlertCallback;
import com.torlanix.data.model.notify.NotifyProfile;
import java.util.List;
import app.main.IntentTargetHandler;
import app.main.MainActivityDismissListener;
import app.main.MainActivityHolder;
import app.main.MainDialogClickListener;
import app.main.ActionFunction;
import app.main.ScreenshotPermissionCallback;
import app.main.StringRes2;
import common.AppLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;
import welcomepage.CouponRepository;

/**
 * The home screen. At start it asks the backend for its start-up popups (app status, announcement,
 * forced logout, employee referral, member settings, popup ad), queues them in the popup queue and shows
 * them one at a time; a deep link, dynamic link or push message handed on from the welcome page opens
 * its page.
 */
public class MainActivity extends NyBaseActionBarActivity implements app.main.ReminderHost {
    /**
     * Shared by StatusObserver, loadPopups, the popup events and showPopup(type), which all
     * enqueue or call processNext on it.
     */
    public final PopupQueueManager popupQueueManager = new PopupQueueManager();
    public Fragment topFragment;
    public SharedPreferences sharedPreferences;
    public boolean screenshotDetectPermissionRequested;
    public PopupShowRecord popupShowRecord;
    public final PermissionHelper permissionHelper = new PermissionHelper();
    public Context context;
    public boolean skipPermissionPrompt;
    /**
     * Set by showPopup; showPopup(type) calls processNext only while this is false.
     */
    public boolean isDialogShowing;
    /**
     * Collects the Rx subscriptions made in this activity, so onDestroy can end them at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned in loadPopups. Coupon events read its repository and detail list, and onDestroy
     * clears its subscriptions.
     */
    public CyteRoDownloadPresenter couponPopup;
    /**
     * Preference key for how many push profiles were seen at the last check.
     */
    private static final String PUSH_PROFILE_COUNT = "com.torlanix.notify.profile.count";
    /**
     * Emits a new event on each onRestart and is handed out through getReminderLiveData.
     */
    public final androidx.lifecycle.MutableLiveData<app.main.ReminderRefreshEvent> reminderRefresh = new androidx.lifecycle.MutableLiveData<>();
    public app.customui.views.TelriNexReminderView reminderView;

    /** Takes the app status: queues the app-disabled, announcement and forced-logout popups. */
    public static final class StatusObserver extends BaseObserver {
        /**
         * The activity whose popup queue this observer fills.
         */
        public final MainActivity this$0;

        public StatusObserver(MainActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onNext(Object o) {
            CouponRepository.AppStatus status = (CouponRepository.AppStatus) o;
            if (status.getIsAppDisabled()) {
                this$0.popupQueueManager.enqueue(PopupQueueManager.PopupType.AppDisable);
            }
            // These values go into static fields of PopupQueueManager, so they are shared by every
            // queue instance rather than held by this activity's alone.
            PopupQueueManager.announcementId = status.getAnnouncementId();
            PopupQueueManager.announcementText = status.getAnnouncementText();
            // The announcement and forced-logout checks each get an AnnouncementCallback for this
            // observer, told apart by 0 and 1.
            new AnnouncementActionHandler(this$0).check(status.getAnnouncementId(), status.getAnnouncementText(),
                    new AnnouncementCallback(this, 0));
            PopupQueueManager.forceLogoutMessage = status.getForceLogoutMessage();
            new ForceLogoutHandler().check(status.getForceLogoutMessage(), new AnnouncementCallback(this, 1));
            done();
        }

        @Override
        public void onError(Throwable e) {
            ErrorLogger.log(e);
            done();
        }

        /**
         * Both onNext and onError end here, so the two checks are marked done and the queue is
         * asked for its next popup whether or not the status arrived.
         */
        private void done() {
            this$0.popupQueueManager.setAnnouncementChecked(true);
            this$0.popupQueueManager.setLoginStatusChecked(true);
            this$0.popupQueueManager.processNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reminderView = new app.customui.views.TelriNexReminderView(this, null, 0, "Home");
        // Added over the content in code: full width (-1), its own height (-2), pinned to the
        // bottom.
        addContentView(reminderView, new android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
        // Only on a fresh start, because after recreation the fragment manager restores the CMS
        // page, and replacing it again would swap it for a fresh instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, com.torlanix.cms.CmsPageFragment.newInstance()).commit();
        }
        context = this;
        sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        popupShowRecord = new PopupShowRecord(this);
        // The popup observers are registered before loadPopups starts filling the queue.
        observePopups();
        loadPopups();
        new IntentTargetHandler(this).handleIntent(getIntent());
        showNavigationTarget(getIntent());
    }

    /** A bar icon's action handed to the home screen: home, search, the sidebar, favourites, the scanner or a page by its link. */
    private void showNavigationTarget(Intent intent) {
        // An action that matches none of the branches below does nothing.
        NavigationAction action = NavigationAction.Companion.from(intent.getStringExtra(NavigationUseCase.EXTRA_ACTION));
        if (action == NavigationAction.NavToHome) {
            // Pops every back-stack entry, leaving the CMS page added in onCreate, which was never
            // put on the back stack.
            getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (action == NavigationAction.NavToSearch) {
            // Each page is added to the back stack so Back returns to the previous one.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SearchFragment())
                    .addToBackStack(null).commit();
        } else if (action == NavigationAction.NavToSidebar) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new com.torlanix.navigationpage.NavigationPageFragment())
                    .addToBackStack(null).commit();
        } else if (action == NavigationAction.NavToFavorite) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new com.torlanix.trace.pager.TraceListTabFragment())
                    .addToBackStack(null).commit();
        } else if (action == NavigationAction.NavToBarcodeScanner) {
            startActivity(new Intent(this, scanner.BarcodeScannerActivity.class));
        } else if (action == NavigationAction.NavToCoupon) {
            openPage(deeplink.PageType.CouponList);
        } else if (action == NavigationAction.NavToMember) {
            openPage(deeplink.PageType.MemberProfile);
        } else if (action == NavigationAction.NavToShoppingCart) {
            openPage(deeplink.PageType.ShoppingCart);
        }
    }

    /** Opens the page that the app's own link of the given type opens. */
    private void openPage(deeplink.PageType type) {
        if (deeplink.DeepLinkRegistry.handler == null) {
            return;
        }
        // The URL is the app scheme, "://" and the enum name, so CouponList gives the scheme
        // followed by "://CouponList"; a missing registry or no matching action opens nothing.
        deeplink.DeepLinkAction page = ((router.DeepLinkRouter) deeplink.DeepLinkRegistry.handler)
                .findActionByUrl(getString(R.string.ref_scheme) + "://" + type.name());
        if (page != null) {
            page.execute(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one from creation.
        setIntent(intent);
        new IntentTargetHandler(this).handleIntent(intent);
        showNavigationTarget(intent);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        couponPopup.disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the helper that issued the request, such as the
        // screenshot-detection request.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    private void loadPopups() {
        // Built from the application context, so the repository holds no reference to this
        // activity.
        CouponRepository repository = CouponRepository.create(getApplicationContext());
        subscribe(repository.appStatus(), new StatusObserver(this));
        subscribe(repository.referral(), new EmployeeReferralObserver(this,
                () -> AppLogger.LoggerInstance().log("employee referral loaded")));
        subscribe(repository.memberSettings(), new MemberSettingsObserver(this));
        subscribe(repository.popupAd(), new PopupAdObserver(this));
        // The two update notices use different subscribers, one per flag value, and both are
        // handed openStore.
        disposables.add(repository.updateNotice(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorAlertSubscriber(this, new AlertDialog.Builder(this), this::openStore)));
        disposables.add(repository.updateNotice(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MessageAlertSubscriber(this, new AlertDialog.Builder(this), this::openStore)));

        switchOnNewPushProfiles();

        boolean asked = sharedPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false);
        // Notification permission is requested at runtime only from API 33. The popup is queued
        // only when the stored flag is unset and the permission is not yet granted.
        if (Build.VERSION.SDK_INT >= 33 && !asked && ContextCompat.checkSelfPermission(this,
                PermissionHelper.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            popupQueueManager.enqueue(PopupQueueManager.PopupType.NotificationPermission);
        }
        // These checks are marked done before initReady. processNext runs here and again in
        // StatusObserver.done, since the status reply may arrive before or after this point.
        popupQueueManager.setNotificationPermissionChecked(true);
        popupQueueManager.setTelriNexChecked(true);
        couponPopup = FirstDownloadPopup.start(this);
        popupQueueManager.setInitReady(true);
        popupQueueManager.processNext();
    }

    /**
     * Work runs on an io thread and results arrive on the main thread, where observers may touch
     * views; each subscription joins disposables.
     */
    private <T> void subscribe(io.reactivex.Flowable<T> source, BaseObserver observer) {
        disposables.add(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    private void observePopups() {
        PopupQueueManager q = popupQueueManager;
        // Each event is observed with this activity as owner, so delivery stops when the activity
        // is destroyed. The app-disabled button finishes the activity rather than moving the queue
        // on.
        q.getAppDisableEvent().getValue().observe(this, unit ->
                showPopup(getString(R.string.main_app_disabled), (dialog, which) -> finish()));
        // A null button means showPopup uses its default OK listener.
        q.getAnnouncementEvent().getValue().observe(this, event -> showPopup(event.getText(), null));
        q.getForceLogoutEvent().getValue().observe(this, event -> showPopup(event.getMessage(), null));
        q.getForceLoginEvent().getValue().observe(this, unit -> showPopup(getString(R.string.main_force_login), null));
        q.getTelriNexEvent().getValue().observe(this, unit -> {
            new androidx.lifecycle.ViewModelProvider(this).get(com.torlanix.px.telrinex.TelriNexReminderViewModel.class).getShowRequest().setValue(true);
            showPopup(getString(R.string.main_telrinex), null);
        });
        q.getCouponEvent().getValue().observe(this, event -> {
            // The coupon is recorded as shown before its dialog opens.
            couponPopup.couponRepository.recordShown(event.getSource(), event.getIndex(), couponPopup.detailList);
            showPopup(getString(R.string.main_coupon, event.getInfo().getTitle()), null);
        });
        q.getEmployeeReferralEvent().getValue().observe(this, event ->
                showPopup(getString(R.string.main_employee_referral, event.getReferralData().getCode()), null));
        q.getAdEvent().getValue().observe(this, event -> {
            // Records the ad id with the current time; the wrapper must hold at least one item for
            // the link lookup.
            PopupAdPreferences.getInstance(this).recordShow(event.getWrapper().getAdId(), System.currentTimeMillis());
            showPopup(getString(R.string.main_popup_ad, event.getWrapper().getItems().get(0).getLinkUrl()), null,
                    new com.torlanix.popupad.PopupAd(this, event.getWrapper()).content());
        });
        q.getNotificationPermissionEvent().getValue().observe(this, unit -> {
            // This event and the screenshot one open no dialog, so each calls processNext itself
            // to keep the queue moving.
            new ActionFunction(this).invoke();
            popupQueueManager.processNext();
        });
        q.getScreenshotDetectEvent().getValue().observe(this, unit -> {
            // Recorded as shown before the permission request starts.
            popupShowRecord.recordShown(PopupRecordType.SCREENSHOT_DETECT);
            permissionHelper.requestPermission(this, new ScreenshotPermissionCallback(new MainActivityHolder(this)),
                    PermissionHelper.DETECT_SCREEN_CAPTURE);
            popupQueueManager.processNext();
        });
    }

    /** Shows one queued popup; its button (the given one, or OK that moves the queue on) closes it. */
    private void showPopup(String message, DialogInterface.OnClickListener button) {
        showPopup(message, button, null);
    }

    private void showPopup(String message, DialogInterface.OnClickListener button, android.view.View content) {
        // Both flags are set before the dialog shows; showPopup(type) checks isDialogShowing.
        isDialogShowing = true;
        popupQueueManager.isProcessing = true;
        // Not cancelable, so Back and outside taps do not close it; the dismiss listener runs on
        // every close.
        new AlertDialog.Builder(this)
                .setTitle(StringRes2.notice)
                .setMessage(message)
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(StringRes2.ok, button != null ? button : new MainDialogClickListener(this))
                .setOnDismissListener(new MainActivityDismissListener(this))
                .show();
    }

    /**
     * Push profiles are switched on the first time the app sees them: all of them on the first start, and
     * those added since on a later one.
     */
    private void switchOnNewPushProfiles() {
        // Defaults to 0, so on the first start every profile counts as new. With 5 profiles the
        // function gets 0 and 5, and a later start with 7 profiles gets 5 and 7.
        int known = sharedPreferences.getInt(PUSH_PROFILE_COUNT, 0);
        disposables.add(TorlaNixApiClient.INSTANCE.webApiService.getAPPPushProfileDataV2(AppConfig.getShopId())
                .flatMap(value -> {
                    int count = value.Data.APPPushProfileList.size();
                    // The new count is saved as soon as the response arrives, before the switching
                    // runs.
                    sharedPreferences.edit().putInt(PUSH_PROFILE_COUNT, count).apply();
                    return new NotifyProfileSwitchFunction(this, known, count).apply(value);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, ErrorLogger::log));
    }

    /** A required update: the store page of the app opens and the app closes. */
    private void openStore() {
        // Opens the app's store page by package name, then closes this screen.
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }

    /** A required update's alert stays until its button is tapped; an optional one goes to the store. */
    public static void showErrorAlert(MainActivity activity, String packageName, String message,
                                      AlertDialog.Builder builder, AlertCallback callback) {
        // Cannot be dismissed with Back; its only button goes to UpdateCheckClickListener with
        // true.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(StringRes2.ok, new UpdateCheckClickListener(activity, true, callback, packageName))
                .show();
    }

    public static void showMessageAlert(MainActivity activity, String packageName, String message,
                                        AlertDialog.Builder builder, AlertCallback callback) {
        // Cancelable, with a cancel button whose null listener only dismisses it.
        builder.setMessage(message)
                .setPositiveButton(StringRes2.ok, new MarketOnClickListener(activity, false, callback, packageName))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Switches the push profiles from start (inclusive) to end (exclusive) on. */
    public void updateNotifyProfiles(int start, int end, List<NotifyProfile> profiles) {
        // Bounded by both end and the list size: start 5, end 7 and six profiles switch only index
        // 5, and a start at or past end switches none.
        for (int i = start; i < end && i < profiles.size(); i++) {
            profiles.get(i).switchValue = true;
        }
    }

    /** The delivery reminder's host: it loads again when the home screen comes back. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh event object each time, set on the main thread where onRestart runs.
        reminderRefresh.setValue(new app.main.ReminderRefreshEvent());
    }

    @Override
    public androidx.lifecycle.LiveData<?> getReminderLiveData() {
        return reminderRefresh;
    }

    @Override
    public void clearHostState() {
    }

    @Override
    public void showPopup(PopupQueueManager.PopupType type) {
        popupQueueManager.enqueue(type);
        if (!isDialogShowing) {
            popupQueueManager.processNext();
        }
    }

    @Override
    public void hideReminder() {
        // GONE also frees the space the view took at the bottom.
        reminderView.setVisibility(android.view.View.GONE);
    }

    /** A popup has closed; the queue moves on through its button. */
    public void onDialogDismissed() {
    }
}
