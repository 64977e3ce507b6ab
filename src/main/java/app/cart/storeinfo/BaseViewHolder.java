/*
 * Abstract RecyclerView view holder whose subclasses fill their views from one item via bind.
 */
package app.cart.storeinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(T t);
}
