package com.torlanix.graphql.api.type

/** How the member wants to be told: by email to [email] when [emailEnabled]. */
data class NotificationInput(val email: String?, val emailEnabled: Boolean)
