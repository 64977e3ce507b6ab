/*
 * Holds the views of a store status screen: a root ConstraintLayout, two LinearLayouts, a
 * FloatingToolbox, a ProgressBar and a RetailStoreStatusSection. The last two view types come from
 * separate library packages. The constructor copies the references it is given without any lookup,
 * and getRoot returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.px.storestatussection.RetailStoreStatusSection;

public final class StoreStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final FloatingToolbox floatingToolbox;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RetailStoreStatusSection storeStatusSection;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * bottomLayout and contentLayout share the LinearLayout type, so swapping those two arguments
     * compiles but binds each field to the other view.
     */
    public StoreStatusBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayout bottomLayout,
        @NonNull FloatingToolbox floatingToolbox,
        @NonNull RelativeLayout overlayLayout,
        @NonNull ImageView imageView,
        @NonNull ProgressBar progressBar,
        @NonNull RetailStoreStatusSection storeStatusSection,
        @NonNull LinearLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.floatingToolbox = floatingToolbox;
        this.progressBar = progressBar;
        this.storeStatusSection = storeStatusSection;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
