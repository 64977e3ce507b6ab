package com.torlanix.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.main.ColorRes;

import app.image.ImageLoader;

import scroll.ScrollAlphaViews;

import uiutils.ColorBlendUtils;
import app.util.DimensionUtils;
import app.common.ShopSession;
import theme.ThemeManager;

import app.util.DeviceInfo;

import app.util.TextViewColorUtils;

/**
 * Drives a product page toolbar whose look follows scrolling. The constructor installs the toolbar
 * as the support action bar, with the cover image as a transparent custom view. loadImage fills
 * that image, and updateScrollAlpha blends colors and alpha by a scroll ratio. backgroundViews is
 * set from outside and may stay null, while updateScrollAlpha needs a non-null toolbar even though
 * the constructor accepts null.
 */
public class ProductActionBarHelper {

    public Toolbar toolbar;

    /**
     * Action bar 中顯示的圖像
     */
    public ImageView coverImage;

    /**
     * 是否使用另一種 navigation icon
     */
    public boolean useAltNavIcon;

    public ScrollAlphaViews backgroundViews;

    public AppCompatActivity activity;

    public ProductActionBarHelper(AppCompatActivity activity, Toolbar toolbar,
            ImageView coverImage, boolean useAltNavIcon, View.OnClickListener onCloseClick) {
        this.useAltNavIcon = useAltNavIcon;
        this.coverImage = coverImage;
        // The cover starts fully transparent and appears only as updateScrollAlpha raises the
        // ratio.
        coverImage.setImageAlpha(0);

        this.activity = activity;
        this.toolbar = toolbar;

        // Custom action bar toolbar to show.
        if (this.toolbar != null) {
            activity.setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationOnClickListener(onCloseClick);

            activity.getSupportActionBar().setTitle("");
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);

            ActionBar.LayoutParams param = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Leaves 6 dp above and below the custom view, converted to pixels for the current
            // display density.
            int margins = DimensionUtils.dpToPx(6.0f, activity.getResources().getDisplayMetrics());
            param.setMargins(0, margins, 0, margins);
            activity.getSupportActionBar().setCustomView(this.coverImage, param);
        }
    }

    public void loadImage(ImageLoader imageLoader, String imageUrl) {
        // INVISIBLE rather than GONE keeps the image's space in the bar when images are disabled.
        if (DeviceInfo.INSTANCE.isImageDisabled()) {
            coverImage.setVisibility(View.INVISIBLE);
        } else {
            imageLoader.load(imageUrl, coverImage);
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ratio maps linearly to image alpha: 0 is transparent, 1 gives 255, and 0.5 gives 127
     * after the int cast. Colors blend from the darkened navigation background color at 0 to the
     * main theme color at 1.
     */
    public void updateScrollAlpha(float ratio) {

        int startColor = ThemeManager.getInstance().getDarkenThemeColor(activity.getResources().getColor(ColorRes.bg_item_navi), ColorRes.default_main_theme_color_darken);
        int endColor = ThemeManager.getInstance().getMainThemeColor(ShopSession.getMainColor(), ColorRes.default_main_theme_color);

        if (backgroundViews != null) {
            for (View v : backgroundViews.getViews()) {
                // A null entry gets no background. Instead, the ratio is handed to the
                // ScrollAlphaViews itself and the loop moves on.
                if (v == null) {
                    backgroundViews.setRatio(ratio);
                    continue;
                }
                ((GradientDrawable)v.getBackground().mutate()).setColor(ColorBlendUtils.blend(ratio, startColor, endColor));
            }

            coverImage.setImageAlpha((int) (ratio * 255.0f));
        }

        final Toolbar actionbar = toolbar;
        int titleColor = ShopSession.getTitleColor();
        // The navigation icon must be a LayerDrawable whose layer 0 is a GradientDrawable and
        // which has a layer 1, or the casts throw. Layer 0 gets the blended color, and layer 1 is
        // tinted with the sub theme color.
        Drawable navIconDrawable = actionbar.getNavigationIcon();
        GradientDrawable gradientDrawable;
        Drawable colorDrawable;
        if (useAltNavIcon) {
            gradientDrawable = (GradientDrawable) ((LayerDrawable) navIconDrawable).getDrawable(0);
            colorDrawable = ((LayerDrawable) navIconDrawable).getDrawable(1);
        } else {
            gradientDrawable = (GradientDrawable) ((LayerDrawable) navIconDrawable).getDrawable(0);
            colorDrawable = ((LayerDrawable) navIconDrawable).getDrawable(1);
        }

        int color = ColorBlendUtils.blend(ratio, startColor, endColor);
        gradientDrawable.setColor(color);
        TextViewColorUtils.tint(colorDrawable, ThemeManager.getInstance().getSubThemeColor(ShopSession.getSubColor(), ColorRes.default_sub_theme_color), ThemeManager.getInstance().getSubThemeColor(ShopSession.getSubColor(), ColorRes.default_sub_theme_color));
        // The toolbar background and title color both take the same ratio through withAlpha, so
        // they change together with the cover image alpha.
        actionbar.setBackgroundColor(ColorBlendUtils.withAlpha(ratio, ThemeManager.getInstance().getMainThemeColor(ShopSession.getMainColor(), ColorRes.default_main_theme_color)));
        actionbar.setTitleTextColor(ColorBlendUtils.withAlpha(ratio, titleColor));
        int alpha = (int) (ratio * 255.0f);
        coverImage.setImageAlpha(alpha);
    }

}
