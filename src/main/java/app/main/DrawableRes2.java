package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableRes2 {
    public static final int default_member_card = R.drawable.default_member_card;
    public static final int icon_buydetail_online = R.drawable.icon_buydetail_online;
    public static final int icon_buydetail_other = R.drawable.icon_buydetail_other;
    public static final int icon_buydetail_shop = R.drawable.icon_buydetail_shop;
}
