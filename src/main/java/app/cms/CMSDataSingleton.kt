package app.cms

/** CMS feature switches shared by the screens. */
class CMSDataSingleton private constructor() {
    val isPoyaPayBuyEnable: Boolean
        get() = CmsPreferences.getInstance().isPayBuyToggleOn

    companion object {
        private val INSTANCE = CMSDataSingleton()

        @JvmStatic
        fun getInstance(): CMSDataSingleton = INSTANCE
    }
}
