package recaptcha

/**
 * Stand-in for the reCAPTCHA sign-in check, which can't be had here: it gives a fresh token on each
 * call, which the stand-in server accepts as it is.
 */
class RecaptchaClient {
    private var count = 0

    suspend fun token(): String = "recaptcha-standin-" + ++count
}
