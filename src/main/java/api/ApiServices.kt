/*
 * Exposes the login service that ApiServiceLocator holds, read anew on each access.
 */
package api

import app.api.ApiServiceLocator

object ApiServices {
    val loginApiService get() = ApiServiceLocator.loginApiService
}
