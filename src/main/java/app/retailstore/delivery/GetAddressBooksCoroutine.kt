/*
 * Loads address books from the repository into viewModel.addressBooks; any failure is swallowed,
 * and logged only when isDebug.
 */
package app.retailstore.delivery

import app.log.ErrorLogger

suspend fun GetAddressBooksCoroutine(isDebug: Boolean, viewModel: RetailStoreDeliveryRepoViewModel) {
    try {
        viewModel.addressBooks.value = viewModel.repo.fetchAddressBooks()
    } catch (e: Throwable) {
        if (isDebug) {
            ErrorLogger.log(e)
        }
    }
}
