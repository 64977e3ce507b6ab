/*
 * The two states a generated code can be in: ready or expired.
 */
package com.garravio.sdk.wallet

enum class CodeStatus { CodeReady, CodeExpired }
