package account

import flags.ComposeFeatureFlags

/** Whether a member is signed in. */
object AccountState {
    @JvmStatic
    fun isLoggedIn(): Boolean = ComposeFeatureFlags.isLoggedIn()
}
