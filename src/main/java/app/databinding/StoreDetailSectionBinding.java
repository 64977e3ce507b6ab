/*
 * Gives typed access to one store detail section laid out in a LinearLayout: three time texts, an
 * image, a ViewStub, an open-time layout, a title and a WebView. bind resolves each child by id
 * beneath the given root in a fixed order, and constructs the binding only when all eight are
 * found. Otherwise it throws with the name of the first missing id. getRoot returns the
 * LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.main.ViewIds;

public final class StoreDetailSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView normalTimeText;

    @NonNull
    public final TextView operationTimeText;

    @NonNull
    public final TextView weekendTimeText;

    @NonNull
    public final ImageView blurImage;

    /**
     * ViewStub.inflate removes the stub and puts the inflated layout in its place. After that,
     * this field refers to a detached view, and a later bind on the same root fails at this step
     * unless the inflated view carries the stub's id.
     */
    @NonNull
    public final ViewStub galleryStub;

    @NonNull
    public final LinearLayout openTimeLayout;

    @NonNull
    public final TextView sectionTitleText;

    @NonNull
    public final WebView webView;

    public StoreDetailSectionBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull TextView normalTimeText,
        @NonNull TextView operationTimeText,
        @NonNull TextView weekendTimeText,
        @NonNull ImageView blurImage,
        @NonNull ViewStub galleryStub,
        @NonNull LinearLayout openTimeLayout,
        @NonNull TextView sectionTitleText,
        @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.normalTimeText = normalTimeText;
        this.operationTimeText = operationTimeText;
        this.weekendTimeText = weekendTimeText;
        this.blurImage = blurImage;
        this.galleryStub = galleryStub;
        this.openTimeLayout = openTimeLayout;
        this.sectionTitleText = sectionTitleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The root must be a LinearLayout, because of the final cast. If an id exists but belongs to a
     * view of another class, the typed assignment throws ClassCastException instead of reaching
     * the missing-id path.
     */
    @NonNull
    public static StoreDetailSectionBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The block exits at the first null. For example, a root lacking both the gallery stub and
        // the WebView reports only the gallery id, because the lookups stop there.
        missingId: {
            id = ViewIds.id_tv_o2o_shop_normal_time;
            TextView normalTimeText = ViewBindings.findChildViewById(rootView, id);
            if (normalTimeText == null) {
                break missingId;
            }

            id = ViewIds.id_tv_o2o_shop_operation_time;
            TextView operationTimeText = ViewBindings.findChildViewById(rootView, id);
            if (operationTimeText == null) {
                break missingId;
            }

            id = ViewIds.id_tv_o2o_shop_weekend_time;
            TextView weekendTimeText = ViewBindings.findChildViewById(rootView, id);
            if (weekendTimeText == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_blur_iv;
            ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
            if (blurImage == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_gallery;
            ViewStub galleryStub = ViewBindings.findChildViewById(rootView, id);
            if (galleryStub == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_open_time;
            LinearLayout openTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (openTimeLayout == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_title;
            TextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitleText == null) {
                break missingId;
            }

            id = ViewIds.o2o_store_detail_section_wv;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new StoreDetailSectionBinding((LinearLayout) rootView, normalTimeText,
                    operationTimeText, weekendTimeText, blurImage, galleryStub, openTimeLayout,
                    sectionTitleText, webView);
        }
        // This is reached only by a break, and the message ends with the resource name of
        // whichever id was held at that exit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
