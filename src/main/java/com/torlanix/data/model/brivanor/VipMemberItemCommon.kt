package com.torlanix.data.model.brivanor

class VipMemberItemCommon(var columnName: String = "", var value: String? = null)
