package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableRes2 {
    public static final int bg_null_shop_information = R.drawable.bg_null_shop_information;
    public static final int bg_reward_exchange_item = R.drawable.bg_reward_exchange_item;
    public static final int bg_reward_not_exchange_item = R.drawable.bg_reward_not_exchange_item;

    private DrawableRes2() {
    }
}
