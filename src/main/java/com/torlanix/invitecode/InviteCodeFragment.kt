/*
 * Shows the member's invite code and its description, and wires the share, rules, records and
 * question buttons. onViewCreated first connects the progress bar and the two action listeners,
 * then fetches the code in a coroutine bound to the view's lifecycle. Only after a code arrives do
 * the share and rules buttons get listeners, and both share one ReminderBannerState.
 */
package com.torlanix.invitecode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.invitecode.ui.InviteActionClickListener
import app.invitecode.ui.InviteShareClickListener
import app.invitecode.ui.ProgressVisibilityObserver
import app.invitecode.ui.ReminderBannerState
import app.log.ErrorLogger
import com.torlanix.R
import com.torlanix.web.WebFragment
import kotlinx.coroutines.launch
import settings.AppSettings

/** Invite a friend: the member's invite code to share, the rules, the invite records and questions. */
class InviteCodeFragment : Fragment() {
    /**
     * The progress bar follows this flag through the observer, which runs on the main thread.
     */
    val loading = MutableLiveData<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_invite_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loading.observe(viewLifecycleOwner, ProgressVisibilityObserver(view.findViewById<ProgressBar>(R.id.invite_code_progress), 5))
        view.findViewById<View>(R.id.invite_code_records).setOnClickListener(InviteActionClickListener(view, 0))
        view.findViewById<View>(R.id.invite_code_question).setOnClickListener(InviteActionClickListener(view, 1))
        // The job is tied to viewLifecycleOwner, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // loading is set before the call and cleared after the try block, so the bar hides on
            // failure too.
            loading.value = true
            try {
                // Only the first code is used; with null data or an empty list, the texts stay
                // blank and share and rules get no click listener.
                val code = WebApiClient.getInvitePromoCode(AppConfig.getShopId().toLong(), AppConfig.getMemberId().toLong()).data?.firstOrNull()
                if (code != null) {
                    view.findViewById<TextView>(R.id.invite_code_text).text = code.code
                    view.findViewById<TextView>(R.id.invite_code_description).text = code.description
                    // The state holds the share title, the invite link and a deep link to the
                    // rules page. The link is the API base URL joined straight to "invite/" plus
                    // the code, so with code AB12 it ends in "invite/AB12" and the base URL must
                    // end with a slash. Uri.encode escapes the whole rules URL, slashes included,
                    // so it sits as one segment after "FullUrl/".
                    val state = ReminderBannerState(
                        getString(R.string.invite_code_share_title, code.code),
                        AppSettings.getApiBaseUrl() + "invite/" + code.code,
                        getString(R.string.ref_scheme) + "://FullUrl/" + Uri.encode(WebFragment.pageUrl("InviteRules")),
                    )
                    view.findViewById<View>(R.id.invite_code_share).setOnClickListener(InviteShareClickListener(state, view, 0))
                    view.findViewById<View>(R.id.invite_code_rules).setOnClickListener(InviteShareClickListener(state, view, 1))
                }
            } catch (e: Exception) {
                // Any exception is logged and swallowed, so the screen stays as it was.
                ErrorLogger.log(e)
            }
            loading.value = false
        }
    }
}
