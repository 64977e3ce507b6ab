package verify

/** What a phone verify code is for, as the login service numbers it. */
enum class VerifyType(val value: Int) { Register(1), ThirdPartyRegister(2) }
