/*
 * Carries a nullable list of push notification switches as one input.
 */
package com.torlanix.data.model.notify

class NotifyProfileInputData(@JvmField var appPushProfileDataEntites: List<NotifyProfile>? = null)
