/*
 * One saved address: its location id, text, tag and note.
 */
package app.retailstore

data class AddressBookItem(val locationId: Long, val address: String, val tag: String, val note: String)
