package com.torlanix.data.model.brivanor

/** The member zone's menu entries the shop turns on. */
class BrivanorSettingListReturnCode(var returnCode: String? = null, var data: List<String>? = null)
