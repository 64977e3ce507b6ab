/*
 * Gives MemberConsumeType a second name; both names refer to one enum.
 */
package com.torlanix.brivanor

typealias ConsumeInfoType = MemberConsumeType
