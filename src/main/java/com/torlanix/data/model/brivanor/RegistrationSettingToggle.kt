package com.torlanix.data.model.brivanor

/** Whether the sign-up settings ask for VIP member items. */
class RegistrationSettingToggle(var returnCode: String? = null, var data: Boolean? = null)
