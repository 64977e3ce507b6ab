/*
 * A callback that receives a loaded ShoppingCartV4 through onSuccess.
 */
package memberservice;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public interface CartCallback {
    void onSuccess(ShoppingCartV4 shoppingCart);
}
