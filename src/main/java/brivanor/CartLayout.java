package brivanor;

public final class CartLayout {
    public static final int shoppingcart_maskview = R.layout.shoppingcart_maskview;
    public static final int shoppingcart_gift_view_layout = R.layout.shoppingcart_gift_view_layout;
}
