package auth

import app.cms.AppConfig

/** The shop the signed-in session is for, and how its GraphQL queries go out. */
object AuthenticationHandler {
    @JvmStatic
    fun getShopId(): Int = AppConfig.getShopId()

    @JvmStatic
    fun isPersistedQueryEnabled(): Boolean = AppConfig.isBffPersistedQueryEnabled
}
