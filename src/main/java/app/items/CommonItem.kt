package app.items

import app.brivanor.MemberListItem

/** A plain text row of the member zone's info card, e.g. the tier description. */
class CommonItem(val text: String) : MemberListItem
