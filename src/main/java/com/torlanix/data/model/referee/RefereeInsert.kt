/*
 * A referee insert reply with nothing beyond its ReturnCode base.
 */
package com.torlanix.data.model.referee

import com.torlanix.data.model.apiresponse.ReturnCode

class RefereeInsert : ReturnCode()
