/*
 * Removes an address book by id: a return code of API0001 posts removeAddressBookSuccessEvent with
 * the id, and any other code posts the response message on errorEvent.
 */
package app.retailstore.delivery

import app.api.ApiCode
import app.log.ErrorLogger

suspend fun RemoveAddressBookCoroutine(isDebug: Boolean, viewModel: RetailStoreDeliveryRepoViewModel, id: Long) {
    try {
        val res = viewModel.repo.removeAddressBook(id)
        if (ApiCode.from(res.returnCode) != ApiCode.API0001) {
            viewModel.errorEvent.postValue(CmsItemViewHolder(res.message))
        } else {
            viewModel.removeAddressBookSuccessEvent.postValue(RemoveAddressBookSuccess(id))
        }
    } catch (e: Throwable) {
        if (isDebug) {
            ErrorLogger.log(e)
        }
    }
}
