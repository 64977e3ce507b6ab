/*
 * HomeComponent subclass that only passes the template component through, adding no behaviour.
 */
package app.home.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeVideoComponent extends HomeComponent {

    public HomeVideoComponent(ShopHomeTemplateComponent component) {
        super(component);
    }
}
