package session

import vipmember.AppPreferencesHolder

/** The signed-in member: how the account signs in ("com.login.member.logintype": Line, Facebook, ThirdParty, else the shop's own). */
class Session(val account: Account) {
    class Account(val loginType: String) {
        val isLineAccount get() = loginType == "Line"
        val isFacebookAccount get() = loginType == "Facebook"
        val isThirdPartyAccount get() = loginType == "ThirdParty"
        val isChangePasswordAllowed get() = !isLineAccount && !isFacebookAccount && !isThirdPartyAccount
    }
}

fun currentSession() = Session(Session.Account(AppPreferencesHolder(null).preferences.getString("com.login.member.logintype", "") ?: ""))
