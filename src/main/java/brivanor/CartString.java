package brivanor;

public final class CartString {
    public static final int molpay_fail_error_message = R.string.molpay_fail_error_message;
    public static final int shoppingcart_gift_sold_out = R.string.shoppingcart_gift_sold_out;
    public static final int shoppingcart_gift_selling_qty = R.string.shoppingcart_gift_selling_qty;
}
