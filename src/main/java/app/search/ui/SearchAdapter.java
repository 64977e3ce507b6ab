/*
 * Shows a mixed search list in a RecyclerView: each SearchItem names its view type,
 * onCreateViewHolder maps that number to a layout and holder, and onBindViewHolder hands the item
 * and position to the holder's bind. Clicks flow back through the shared SearchItemListener, and
 * ItemDiffCallback compares old and new lists for DiffUtil.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.main.LayoutIds;
import searchholder.HeaderViewHolder;
import searchholder.HistoryClearViewHolder;
import searchholder.HistoryViewHolder;
import searchholder.HotSuggestViewHolder;
import searchholder.MoreViewHolder;
import searchholder.SearchViewHolder;
import searchholder.SuggestViewHolder;
import searchmodel.SearchItem;

public class SearchAdapter extends RecyclerView.Adapter {

    public interface SearchItemListener {
        // item on click
        void onItemClick(SearchItem item, int position);

        void onKeywordClick(String message);
    }

    public SearchItemListener listener;
    public ArrayList<SearchItem<?>> items = new ArrayList<>();

    /**
     * Both checks use ==, so an item counts as the same only if it is the same object, and its
     * content as unchanged only if getData returns the same reference; an equal but new object is
     * treated as changed.
     */
    public class ItemDiffCallback extends DiffUtil.Callback {

        public List<SearchItem<?>> newItems;
        public List<SearchItem<?>> oldItems;

        /**
         * Note the order: new list first, then old.
         */
        public ItemDiffCallback(List<SearchItem<?>> newItems, List<SearchItem<?>> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItemData = oldItems.get(oldItemPosition).getData();
            Object newItemData = newItems.get(newItemPosition).getData();

            return oldItemData == newItemData;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; passing parent still
     * lets the layout's params apply.
     */
    public final View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        SearchItem<?> item = items.get(position);
        return item.getViewType();
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchViewHolder holder = null;
        View view;
        // Numbers map to layouts: 0 header, 1 history, 2 hot suggestion, 3 more, 4 suggestion, 5
        // clear history. Each holder but the header receives listener as it is at that moment, so
        // set listener before rows are created.
        switch (viewType) {
            case 0:
                view = inflateView(parent, LayoutIds.search_viewholder_header);
                holder = new HeaderViewHolder(view);
                break;

            case 1:
                view = inflateView(parent, LayoutIds.search_viewholder_history);
                holder = new HistoryViewHolder(view, listener);
                break;

            case 2:
                view = inflateView(parent, LayoutIds.search_viewholder_hotsuggest);
                holder = new HotSuggestViewHolder(view, listener);
                break;

            case 3:
                view = inflateView(parent, LayoutIds.search_viewholder_more);
                holder = new MoreViewHolder(view, listener);
                break;

            case 4:
                view = inflateView(parent, LayoutIds.search_viewholder_suggest);
                holder = new SuggestViewHolder(view, listener);
                break;

            case 5:
                view = inflateView(parent, LayoutIds.search_viewholder_historyclear);
                holder = new HistoryClearViewHolder(view, listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItem<?> item = items.get(position);
        // The cast holds because every holder built above is a SearchViewHolder.
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        viewHolder.bind(item, position);
    }

}
