package homeitem;

import app.home.component.HomeComponent;

import com.torlanix.data.model.layout.LayoutTemplateData;

/** A banner row (type 1001): it keeps its template entry itself. */
public class LayoutHomeItem extends HomeItem {
    public LayoutTemplateData data;

    public LayoutHomeItem(HomeComponent config, LayoutTemplateData data) {
        super(1001, config, data, 0);
        this.data = data;
    }
}
