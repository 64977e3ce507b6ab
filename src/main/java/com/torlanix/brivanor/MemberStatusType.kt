/*
 * Lets code call MemberStatus MemberStatusType; both names are the same type.
 */
package com.torlanix.brivanor

typealias MemberStatusType = MemberStatus
