/*
 * Holds two messages, an optional time, a status and a latest-status flag.
 */
package app.telrinex.reminder

import com.torlanix.data.model.gson.TorlanixDate

data class ProgressWrapper(
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean
)
