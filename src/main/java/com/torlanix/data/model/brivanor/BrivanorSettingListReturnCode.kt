package com.torlanix.data.model.brivanor

class BrivanorSettingListReturnCode
