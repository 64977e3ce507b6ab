package staffboard;

import board.StaffBoardItem;

/** Told when a staff board post is tapped. */
public interface OnStaffBoardClickListener {
    void onClick(StaffBoardItem staffBoardItem);
}
