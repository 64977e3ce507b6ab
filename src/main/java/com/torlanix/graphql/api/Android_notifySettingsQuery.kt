/*
 * Describes one GraphQL query for a member's email notification settings in a shop: its name,
 * document text, single root field and variables. The Data classes mirror the selected fields, and
 * the Data class literal is handed to BffOperation.
 */
package com.torlanix.graphql.api

import app.apollo.BffOperation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/** How the member is told of back-in-stock alerts. */
class Android_notifySettingsQuery(val shopId: Int, val memberCode: String) :
    BffOperation<Android_notifySettingsQuery.Data>(Data::class.java),
    Query<Android_notifySettingsQuery.Data, Android_notifySettingsQuery.Data, Operation.Variables> {
    override val operationName = "Android_notifySettings"
    /**
     * The backslashes escape Kotlin's string templates, so the text keeps the literal $shopId and
     * $memberCode GraphQL variables.
     */
    override val document = "query Android_notifySettings(\$shopId: Int!, \$memberCode: String!) " +
        "{ notifySettings(shopId: \$shopId, memberCode: \$memberCode) { emailNotification { email isEnabled } } }"
    override val rootFields = listOf("notifySettings")
    /**
     * The keys must match the variable names declared in the document.
     */
    override fun variableMap() = mapOf<String, Any?>("shopId" to shopId, "memberCode" to memberCode)

    data class Data(val notifySettings: NotifySettings?) : BffOperation.Data()
    data class NotifySettings(val emailNotification: EmailNotification?)
    /**
     * Both fields are nullable, so a missing flag is null and not false.
     */
    data class EmailNotification(val email: String?, val isEnabled: Boolean?)
}
