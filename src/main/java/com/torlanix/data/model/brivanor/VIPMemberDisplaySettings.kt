/*
 * Pairs a return code with display settings; equality compares both fields.
 */
package com.torlanix.data.model.brivanor

data class VIPMemberDisplaySettings(
    val returnCode: String? = null,
    val data: VIPMemberDisplaySettingsData? = null,
)
