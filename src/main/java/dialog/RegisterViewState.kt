package dialog

/** The end of a social sign-up: done, already a member, or the sign-in has expired. */
data class RegisterViewState(val isAlreadyMember: Boolean = false, val isLoginExpired: Boolean = false)
