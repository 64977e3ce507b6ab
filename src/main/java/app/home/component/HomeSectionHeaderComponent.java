/*
 * Header entry for a home section, holding a display title, a show-more flag and a section index.
 */
package app.home.component;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeSectionHeaderComponent extends HomeComponent {

    public String sectionTitle;

    public boolean showMore;

    public int index;

    public HomeSectionHeaderComponent(ShopHomeTemplateComponent component, String sectionTitle, int sectionType, boolean showMore) {
        super(component);
        this.sectionTitle = sectionTitle;
        this.showMore = showMore;
        // The sectionType argument is stored under the name index.
        this.index = sectionType;
    }

    @Override
    public String getTitle() {
        // AdCode is ignored here, so a ComponentName of "Deals" gives "SectionHeader_Deals".
        return "SectionHeader_" + component.ComponentName;
    }
}
