package com.torlanix.brivanor.v3

/** A choice made on the member card's tier area, handed to the member zone screen. */
interface MemberTierItem
