/*
 * Runs the settings step after registration. When the view is created it asks PhantomMemberService
 * to check the member and to load the VIP member items, passing this fragment, which implements
 * PhantomMemberView and VipView, so results arrive through its overrides. Loaded items become one
 * MemberCustomInfoView each inside custom_info. The confirm button shows the progress view,
 * requests the shop's open-card present status and hands the answer to PresentStatusSubscriber
 * with this fragment. Every subscription is kept in one DisposableHolder, which is cleared when
 * the view is destroyed.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.brivanor.cardmanager.MemberCustomInfoView
import app.brivanor.consume.PresentStatusSubscriber
import app.brivanor.rules.BrivanorDataSaver
import app.cms.AppConfig
import app.main.R
import brivanor.PhantomMemberService
import cartview.PhantomMemberView
import cartview.VipView
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.retrofit.TorlaNixApiClient
import rx.DisposableHolder
import rxapi.RxApiCaller

/**
 * The sign-up settings after registering: the VIP member items the shop asks for, then, on done, the
 * open-card present when there is one.
 */
class BrivanorSettingFragment : Fragment(), PhantomMemberView, VipView {
    /**
     * Set in onViewCreated; reading it before then throws.
     */
    lateinit var progressView: View
    private val disposables = DisposableHolder()
    private val service = PhantomMemberService()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_setting_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressView = view.findViewById(R.id.progress_bar)
        service.checkPhantomMember(disposables, this)
        service.loadVipMemberItems(AppConfig.getMemberId(), disposables, this)
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            progressView.visibility = View.VISIBLE
            disposables.compositeDisposable.add(
                RxApiCaller.call(TorlaNixApiClient.INSTANCE.webApiService.getOpenCardPresentStatus(AppConfig.getShopId()))
                    .subscribeWith(PresentStatusSubscriber(this))
            )
        }
    }

    override fun onVipMemberItems(data: VipMemberItemData) {
        // The result can arrive when the fragment has no view; in that case nothing is drawn.
        val list = view?.findViewById<LinearLayout>(R.id.custom_info) ?: return
        // Old rows are removed first, so a repeated load replaces the list instead of adding to
        // it.
        list.removeAllViews()
        data.datum.members.forEach {
            list.addView(MemberCustomInfoView(requireContext(), null).apply {
                applyTopMargin()
                // A null value is shown as an empty string.
                setInfo(it.columnName, it.value.orEmpty())
            })
        }
    }

    override fun showError() = Toast.makeText(requireContext(), R.string.alert_system_busy, Toast.LENGTH_SHORT).show()

    override fun showMessage(message: String?, isPhantom: Boolean, isError: Boolean) {
        // Uses the system-busy text when no message is given; isPhantom and isError do not change
        // what is shown.
        Toast.makeText(requireContext(), message ?: getString(R.string.alert_system_busy), Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        // Drops the requests tied to this view before the view goes away.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** The member has been through the sign-up settings. */
        @JvmStatic
        fun onSettingDone(fragment: BrivanorSettingFragment) = BrivanorDataSaver().setOpenFlowCheckMemberInfo(true)
    }
}
