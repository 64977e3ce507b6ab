package app.main;

/** Resource ids under the names the code reads them by. */
public final class ViewIds {
    public static final int sidebar_card_badge_img = R.id.sidebar_card_badge_img;
    public static final int sidebar_card_badge_img_badge = R.id.sidebar_card_badge_img_badge;
    public static final int sidebar_card_badge_img_imgview = R.id.sidebar_card_badge_img_imgview;
    public static final int sidebar_card_badge_textview = R.id.sidebar_card_badge_textview;
    public static final int sidebar_card_badge_txt_badge = R.id.sidebar_card_badge_txt_badge;

    private ViewIds() {
    }
}
