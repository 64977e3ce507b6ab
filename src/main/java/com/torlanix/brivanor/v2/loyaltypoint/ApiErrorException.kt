package com.torlanix.brivanor.v2.loyaltypoint

/** A backend answer that failed, with the backend's message. */
class ApiErrorException(message: String?) : Exception(message)
