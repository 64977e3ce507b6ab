/*
 * Builds the content of the promotions dialog. The constructor inflates the layout into this
 * vertical LinearLayout and keeps its RecyclerView. Each ActivityViewHolder reads the click
 * listener stored here when a row is tapped.
 */
package productactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import app.main.LayoutIds;
import app.main.ViewIds;

/** The promotions dialog's content: a title and the list of promotions. */
public class ActivityListView extends LinearLayout {

    public interface OnActivityClickListener {
        void onActivityClick(ProductApplicableActivityDetailModel activity);
    }

    public final RecyclerView recyclerView;
    /**
     * Stays null until set, and rows read it at tap time.
     */
    public OnActivityClickListener listener;

    public ActivityListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true puts the layout's views inside this view, so the
        // findViewById below finds the list.
        LayoutInflater.from(context).inflate(LayoutIds.layout_product_activity_list, this, true);
        recyclerView = findViewById(ViewIds.product_activity_list);
    }

    public void setOnActivityClickListener(OnActivityClickListener listener) {
        this.listener = listener;
    }
}
