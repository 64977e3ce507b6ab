/*
 * Whether the verify code screen shows its error; false by default.
 */
package verifycode

data class VerifyCodeResult(val showError: Boolean = false)
