/*
 * Reply holding a return code, a message and a point count that defaults to zero.
 */
package com.torlanix.data.model.brivanor

class StampPointInfo(var returnCode: String? = null, var message: String? = null, var point: Int = 0)
