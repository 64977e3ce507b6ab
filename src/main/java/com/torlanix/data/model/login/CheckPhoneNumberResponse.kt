package com.torlanix.data.model.login

/** API3701: the phone number can sign up; API3702: it can't, Message says why. */
class CheckPhoneNumberResponse(var returnCode: String? = null, var message: String? = null)
