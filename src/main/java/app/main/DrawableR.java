package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableR {
    public static final int default_member_card = R.drawable.default_member_card;
}
