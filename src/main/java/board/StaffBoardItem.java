package board;

/** A staff board post; type and id make its deep link. */
public class StaffBoardItem {
    public String id;
    public String type;
    public String title;
    public String picUrl;
}
