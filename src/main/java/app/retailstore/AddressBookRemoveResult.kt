/*
 * Return code and message both default to empty strings when omitted.
 */
package app.retailstore

data class AddressBookRemoveResult(val returnCode: String = "", val message: String = "")
