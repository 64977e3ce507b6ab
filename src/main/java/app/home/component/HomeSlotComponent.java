/*
 * HomeComponent subclass that only passes the template component through, adding no behaviour.
 */
package app.home.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeSlotComponent extends HomeComponent {
    public HomeSlotComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
