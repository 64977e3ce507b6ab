/*
 * Holds a login reply's return code and message, both nullable and mutable.
 */
package com.torlanix.data.model.login

class LoginReturnResult(var returnCode: String? = null, var message: String? = null)
