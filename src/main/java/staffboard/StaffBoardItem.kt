package staffboard

/** A staff post shown on the staff board. */
class StaffBoardItem(val id: String? = null, val type: String? = null, val title: String? = null, val imageUrl: String? = null)
