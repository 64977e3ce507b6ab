/*
 * View holder for a row whose root view is itself a TextView; bind casts the item to PlainTextItem
 * and shows its text, and the constructor raises the row's elevation to 1.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import base.BaseViewHolder;

import item.PlainTextItem;

/**
 * 純文字顯示 ViewHolder
 */
public class PlainTextViewHolder extends BaseViewHolder {

    public TextView text;

    public PlainTextViewHolder(View itemView) {
        super(itemView);
        this.text = (TextView) itemView;
        ViewCompat.setElevation(itemView, 1.0F);
    }

    @Override
    public void bind(Object obj, int index) {
        PlainTextItem textItem = (PlainTextItem) obj;
        text.setText(textItem.text);
    }
}
