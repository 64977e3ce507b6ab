/*
 * Types a third-party login reply, adding nothing to its ReturnCode base.
 */
package com.torlanix.data.model.login

import com.torlanix.data.model.apiresponse.ReturnCode

open class LoginThirdPartyReturnCode : ReturnCode()
