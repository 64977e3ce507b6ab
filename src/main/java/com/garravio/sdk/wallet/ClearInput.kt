/*
 * Stateless singleton object with no members, usable as a marker value.
 */
package com.garravio.sdk.wallet

object ClearInput
