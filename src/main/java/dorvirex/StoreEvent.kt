/*
 * Empty marker type held by the view model's storeLiveData.
 */
package dorvirex

internal class StoreEvent
