package app.coupon.view

/** The code and label the password reset hands on to the screens that open after it. */
class ServiceBridge private constructor() {
    var code: String? = null
    var label: String? = null

    companion object {
        private val instance = ServiceBridge()

        @JvmStatic
        fun getInstance() = instance
    }
}
