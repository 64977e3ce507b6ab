/*
 * Invite states: Process, Finish and Cancel.
 */
package com.torlanix.data.model.invitecode

enum class Status { Process, Finish, Cancel }
