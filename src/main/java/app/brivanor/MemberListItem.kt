package app.brivanor

/** A row of the member zone list. */
interface MemberListItem
