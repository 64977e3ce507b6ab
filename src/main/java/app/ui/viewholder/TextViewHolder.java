/*
 * View holder whose row root must be a TextView: the constructor sets elevation 1, and bind casts
 * the item to TextItem and shows its text.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import base.BaseViewHolder;

import item.TextItem;

/**
 * 基本 TextView
 */
public class TextViewHolder extends BaseViewHolder {

    public TextView text;

    public TextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0F);
        this.text = (TextView) itemView;
    }

    @Override
    public void bind(Object obj, int index) {
        TextItem textItem = (TextItem) obj;
        text.setText(textItem.text);
    }
}
