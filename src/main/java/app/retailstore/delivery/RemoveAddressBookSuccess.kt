/*
 * The id of a removed address; removeAddressBookSuccessEvent carries this type.
 */
package app.retailstore.delivery

data class RemoveAddressBookSuccess(val id: Long)
