/*
 * Base for home screen entries: it holds one template component and derives a title from it.
 */
package app.home.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import text.StringUtils;

public abstract class HomeComponent {

    public ShopHomeTemplateComponent component;

    public HomeComponent(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    /**
     * Returns AdCode when it is non-empty, and otherwise returns ComponentName.
     */
    public String getTitle() {
        if (!StringUtils.isEmpty(component.AdCode)) {
            return component.AdCode;
        } else {
            return component.ComponentName;
        }
    }
}
