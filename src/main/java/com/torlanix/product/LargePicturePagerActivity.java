/*
 * Full-screen image gallery that pages through image URLs passed in the intent and shows a
 * "current/total" counter. It can also show a name, a color/size and two prices from a parcelable
 * description. The starting page comes from saved state first, otherwise from the intent. Leaving
 * by back or by tapping an image hands the last viewed page index back to the caller.
 */
package com.torlanix.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

import truba.touchgallery.NineyiGalleryViewPager;

import app.main.ViewIds;
import app.main.LayoutIds;

import gallery.GalleryPagerAdapter;

import price.FormattedPrice;
import price.PriceFormatHelper;

/**
 * 大圖列顯示頁面
 */
public class LargePicturePagerActivity extends Activity implements View.OnClickListener {

    /**
     * Carries the caption shown under the gallery between activities. Fields are written to and
     * read from the parcel in the same order (colorSize, name, originalPrice, discountPrice).
     * Changing one side without the other misreads the data.
     */
    public static final class PictureDescription implements Parcelable {
        //顏色尺寸名稱
        public String colorSize;

        //商品名稱
        public String name;
        public BigDecimal originalPrice = BigDecimal.ZERO;
        public BigDecimal discountPrice = BigDecimal.ZERO;

        public PictureDescription(){}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.colorSize);
            dest.writeString(this.name);
            // writeValue stores each BigDecimal as a serializable value, and the private
            // constructor casts it back. A null price round-trips as null, replacing the ZERO
            // default.
            dest.writeValue(this.originalPrice);
            dest.writeValue(this.discountPrice);
        }

        private PictureDescription(Parcel in) {
            this.colorSize = in.readString();
            this.name = in.readString();
            this.originalPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            this.discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        }

        public static final Parcelable.Creator<PictureDescription> CREATOR = new Parcelable.Creator<PictureDescription>() {
            @Override
            public PictureDescription createFromParcel(Parcel source) {
                return new PictureDescription(source);
            }

            @Override
            public PictureDescription[] newArray(int size) {
                return new PictureDescription[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Key under which the current page survives activity recreation; onCreate reads it back.
     */
    private static final String SAVEDINSTANCESTATE_SELECTED_PAGEINDEX = "savedStateSelectedPageIndex";

    public NineyiGalleryViewPager galleryPager;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.large_picture_pager);

        galleryPager = (NineyiGalleryViewPager) findViewById(ViewIds.large_picture_pager);
        final TextView pageText = (TextView) findViewById(ViewIds.page_text);

        ArrayList<String> imageUrls = this.getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
        if (null != imageUrls) {
            int pageCount = imageUrls.size();
            // The size is copied into a final local so the page-change listener below can use it.
            final int count = pageCount;
            // The counter starts at "1/N" only when there is at least one image. With none, the
            // text is left as laid out.
            if (pageCount > 0) {
                pageText.setText("1/" + pageCount);
            }

            // This activity is passed as the click listener, so tapping a page reaches onClick and
            // closes the gallery.
            galleryPager.setAdapter(new GalleryPagerAdapter(this, imageUrls, this));
            galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixel) {

                }

                @Override
                public void onPageSelected(int pos) {
                    // Positions are zero-based, so pos 1 of 5 images shows "2/5".
                    pageText.setText((pos + 1) + "/" + count);
                }
            });

            if (savedInstanceState != null) {
                // A saved index takes priority over the one in the intent, so rotation keeps the
                // page the user was on.
                galleryPager.setCurrentItem(savedInstanceState.getInt(SAVEDINSTANCESTATE_SELECTED_PAGEINDEX));
            } else {
                int pageIndex = this.getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                // The default -1 and an index of 0 both leave the pager on its first page. Only a
                // positive index moves it.
                if (pageIndex > 0)
                    galleryPager.setCurrentItem(pageIndex);
            }
        }

        PictureDescription description = this.getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");
        if (description != null) {
            View descriptionView = this.findViewById(ViewIds.stub_picture_description);
            descriptionView.setVisibility(View.VISIBLE);

            TextView textView = (TextView) descriptionView.findViewById(ViewIds.name_result);
            textView.setText(description.name);

            textView = (TextView) descriptionView.findViewById(ViewIds.colorsize_result);
            textView.setText(description.colorSize);

            textView = (TextView) descriptionView.findViewById(ViewIds.price_origin_result);
            // OR-ing in the strike-through flag keeps the existing paint flags while crossing out
            // the original price.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            FormattedPrice price = PriceFormatHelper.format(description.originalPrice);
            price.formatted = true;
            textView.setText(price.toString());

            textView = (TextView) descriptionView.findViewById(ViewIds.price_discount_result);
            price = PriceFormatHelper.format(description.discountPrice);
            price.formatted = true;
            textView.setText(price.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is recreated.
        outState.putInt(SAVEDINSTANCESTATE_SELECTED_PAGEINDEX, galleryPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Both exits put the current page under resultExtraPageIndex with RESULT_OK, so the caller
        // can move to the last viewed image.
        intent.putExtra("resultExtraPageIndex", galleryPager.getCurrentItem());
        this.setResult(Activity.RESULT_OK, intent);
        // The isFinishing check skips a second back call once the activity is already closing,
        // such as a tap followed quickly by back.
        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("resultExtraPageIndex", galleryPager.getCurrentItem());
        this.setResult(Activity.RESULT_OK, intent);
        // Reuses the same back path as onBackPressed, so an image tap and back produce the same
        // result.
        if (!this.isFinishing()) {
            super.onBackPressed();
        }
    }
}
