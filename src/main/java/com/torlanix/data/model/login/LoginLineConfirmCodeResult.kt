/*
 * Return code and message of a confirm-code reply, both nullable.
 */
package com.torlanix.data.model.login

class LoginLineConfirmCodeResult(var returnCode: String? = null, var message: String? = null)
