package item;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;

import java.util.List;

/** The spec table of a product. */
public class ProductSpecItem {
    public final List<NotKeyProperty> properties;

    public ProductSpecItem(List<NotKeyProperty> properties) {
        this.properties = properties;
    }
}
