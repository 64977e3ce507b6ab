/*
 * Empty marker posted through errorLiveData when a load or store switch fails.
 */
package dorvirex

internal class ErrorEvent
