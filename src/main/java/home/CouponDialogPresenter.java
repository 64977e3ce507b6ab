package home;

import app.home.component.HomeListComponent;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import homeitem.HomeItem;
import homeitem.LayoutHomeItem;

/** Makes the shop home rows of one component kind from its template entries. */
public class CouponDialogPresenter {
    public final int viewType;

    public CouponDialogPresenter(int viewType) {
        this.viewType = viewType;
    }

    public HomeItem create(ShopHomeTemplateComponent component, LayoutTemplateData data) {
        return createWithIndex(component, data, 0);
    }

    public HomeItem createWithIndex(ShopHomeTemplateComponent component, LayoutTemplateData data, int index) {
        if (viewType == 1001) {
            return new LayoutHomeItem(new HomeListComponent(component), data);
        }
        return new HomeItem(viewType, new HomeListComponent(component), data, index);
    }

    /** Hotspot ads, laid out two to a row. */
    public static class IndexedItem extends CouponDialogPresenter {
        public IndexedItem() {
            super(1007);
        }
    }

    /** Theme ads. */
    public static class IndexedBlock extends CouponDialogPresenter {
        public IndexedBlock() {
            super(1005);
        }
    }

    /** Theme products, three to a row. */
    public static class IndexedRow extends CouponDialogPresenter {
        public IndexedRow() {
            super(1006);
        }
    }
}
