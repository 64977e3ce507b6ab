/*
 * Reply whose data string defaults to empty rather than null.
 */
package com.torlanix.data.model.brivanor

class MemberCardPrivacyPolicy(var returnCode: String? = null, var data: String = "")
