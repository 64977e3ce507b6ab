/*
 * A nullable total count with a nullable list of invite histories.
 */
package com.torlanix.data.model.invitecode

class InviteHistoryList(var totalCount: Int? = null, var histories: List<InviteHistory>? = null)
