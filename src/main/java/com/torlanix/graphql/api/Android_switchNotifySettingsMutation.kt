/*
 * Describes one GraphQL mutation that sets a member's email notification choice in a shop and
 * reads back only a message. The Data class literal goes to BffOperation, and the root field list
 * names the single mutation field.
 */
package com.torlanix.graphql.api

import app.apollo.BffOperation
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.torlanix.graphql.api.type.NotificationInput

/** Sets how the member [guid] (the member code, which the settings query reads them by) is told of alerts. */
class Android_switchNotifySettingsMutation(val shopId: Int, val guid: String, val input: NotificationInput) :
    BffOperation<Android_switchNotifySettingsMutation.Data>(Data::class.java),
    Mutation<Android_switchNotifySettingsMutation.Data, Android_switchNotifySettingsMutation.Data, Operation.Variables> {
    override val operationName = "Android_switchNotifySettings"
    /**
     * The escaped dollar signs keep the GraphQL variable markers literal, and all three variables
     * are declared non-null.
     */
    override val document = "mutation Android_switchNotifySettings(\$shopId: Int!, \$guid: String!, \$input: NotificationInput!) " +
        "{ switchNotifySettings(shopId: \$shopId, guid: \$guid, input: \$input) { message } }"
    override val rootFields = listOf("switchNotifySettings")
    /**
     * input goes into the map as the NotificationInput object itself, and each key matches a
     * variable name in the document.
     */
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "guid" to guid, "input" to input)

    data class Data(val switchNotifySettings: Result?) : BffOperation.Data()
    data class Result(val message: String?)
}
