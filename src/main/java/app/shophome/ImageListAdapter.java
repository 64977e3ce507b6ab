/*
 * Gives the image pager base image views sized from the width and height fixed at construction,
 * for the string list it is given.
 */
package app.shophome;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalnolia.SizedImageView;

import java.util.List;

import imagepager.ImagePagerBase;

public class ImageListAdapter extends ImagePagerBase {

    public int imageWidth, imageHeight;

    public ImageListAdapter(Context context, List<String> bannerList, int imageWidth, int imageHeight) {
        super(context, bannerList);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public ImageView createImageView() {
        ImageView imageView = new SizedImageView(context, imageWidth, imageHeight);
        // Each view spans the full width and wraps its height, while SizedImageView receives the
        // stored width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }
}
