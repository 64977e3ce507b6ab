package app.staffboard

/** Sizes of a staff post card: its picture size in dp. */
enum class StaffBoardItemStyle(val imageSizeDp: Int) { S(96), M(140), L(200) }
