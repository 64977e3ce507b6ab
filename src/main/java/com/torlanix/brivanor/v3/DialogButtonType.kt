package com.torlanix.brivanor.v3

/** The member photo menu's choices. */
enum class DialogButtonType : MemberTierItem { Delete, Camera, Gallery }
