/*
 * Ties a ScrollView root to a title text and four nested bindings: three StoreDetailSectionBinding
 * and one StoreDetailContentBinding. Callers reach each section's views through the nested
 * binding's fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoreDetailScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextView titleText;

    /**
     * The three StoreDetailSectionBinding fields share one type, so each holds its own rootLayout
     * and children. If they are built with StoreDetailSectionBinding.bind, each needs a separate
     * root view, since bind searches only beneath the view it is given.
     */
    @NonNull
    public final StoreDetailSectionBinding normalTimeSection;

    @NonNull
    public final StoreDetailContentBinding contentSection;

    @NonNull
    public final StoreDetailSectionBinding operationTimeSection;

    @NonNull
    public final StoreDetailSectionBinding weekendTimeSection;

    public StoreDetailScrollBinding(
        @NonNull ScrollView scrollRoot,
        @NonNull TextView titleText,
        @NonNull StoreDetailSectionBinding normalTimeSection,
        @NonNull StoreDetailContentBinding contentSection,
        @NonNull StoreDetailSectionBinding operationTimeSection,
        @NonNull StoreDetailSectionBinding weekendTimeSection
    ) {
        this.scrollRoot = scrollRoot;
        this.titleText = titleText;
        this.normalTimeSection = normalTimeSection;
        this.contentSection = contentSection;
        this.operationTimeSection = operationTimeSection;
        this.weekendTimeSection = weekendTimeSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollRoot;
    }
}
