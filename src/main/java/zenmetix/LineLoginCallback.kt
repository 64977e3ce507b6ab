/*
 * Handles a LINE SDK login: on success it stores the access token in the fragment's view model,
 * then binds it directly or shows an account-login binding dialog.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import utils.ToastUtils

internal class LineLoginCallback(
    private val fragment: BrivaNorFragmentV3,
) : LoginListener {

    override fun onLoginSuccess(result: LineLoginResult) {
        // A missing credential or token ends the callback with nothing stored.
        val lineToken = result.lineCredential?.accessToken?.tokenString ?: return
        fragment.viewModel.apply {
            this.lineToken = lineToken
            // Binding directly needs all three member fields non-empty.
            if (memberHelper.memberCountryProfileId.isNotEmpty() &&
                memberHelper.memberPhoneNumber.isNotEmpty() &&
                memberHelper.memberCountryCode.isNotEmpty()
            ) {
                // 有手機號碼，直接綁定
                bindLineToken(lineToken)
            } else {
                // 無手機號碼，顯示登入 dialog
                val memberCardId = repository.getBrivanorData().vipMemberDataRoot.datum?.vipShopMemberCard?.id ?: 0L
                val shopVersion = ToastUtils.getAppVersionName()
                // Runs in viewModelScope, and the card id falls back to 0 if any link in its chain
                // is null.
                viewModelScope.launch {
                    showAccountLoginBindingDialog(refreshMemberPoint = true, memberCardId, shopVersion)
                }
            }
        }
    }

    override fun onLoginFailure(result: LineLoginResult?) {
    }
}
