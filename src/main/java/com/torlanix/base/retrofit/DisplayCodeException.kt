package com.torlanix.base.retrofit

/** A backend failure with the code shown to the user. */
class DisplayCodeException(val displayCode: String, message: String? = null) : Exception(message ?: displayCode)
