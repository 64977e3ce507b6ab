/*
 * Callers register item types first and then fill items. getItemViewType turns each item into the
 * index of its registration, and that index picks the layout, row class and listener when a row is
 * built. Rows are built by reflection, and onBindViewHolder hands each row its item and position.
 */
package v4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ItemViewHolder;

/**
 * A list of items of several types: each registered item class has its row class, its layout and
 * an optional listener. A listener that is an OnItemClickListener hears taps on the row; any other
 * listener is handed to the row's (View, listener) constructor.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The list is public and mutable; after changing it the caller must notify the adapter.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * These four lists run in parallel, indexed by registration order, and that index is the view
     * type.
     */
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends ItemViewHolder>> holderClasses = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    /**
     * Order matters: the first registered class that matches an item wins, so a subclass must be
     * registered before its superclass. A second registration of the same class is never reached.
     */
    public void register(Class<?> itemClass, Class<? extends ItemViewHolder> holderClass, int layoutId, Object listener) {
        itemClasses.add(itemClass);
        holderClasses.add(holderClass);
        layouts.add(layoutId);
        listeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < itemClasses.size(); i++) {
            // isInstance also matches subclasses and interface implementations. An item matching
            // no registration throws when its row is needed.
            if (itemClasses.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no row registered for " + item.getClass());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        Object listener = listeners.get(viewType);
        final ItemViewHolder holder = create(holderClasses.get(viewType), view, listener);
        // The position is read at tap time, so the row stays right after items move. NO_POSITION,
        // as while the row is being removed, drops the tap.
        if (listener instanceof OnItemClickListener) {
            final OnItemClickListener clickListener = (OnItemClickListener) listener;
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(items.get(position), position);
                }
            });
        }
        return holder;
    }

    /**
     * getConstructors returns only public constructors. The first two-argument one whose second
     * parameter accepts the listener is used, so an OnItemClickListener can reach the row as well.
     * Otherwise the (View) constructor is used, and if it is missing the NoSuchMethodException
     * comes out wrapped in an IllegalStateException.
     */
    private static ItemViewHolder create(Class<? extends ItemViewHolder> type, View view, Object listener) {
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && listener != null && params[1].isInstance(listener)) {
                    return (ItemViewHolder) constructor.newInstance(view, listener);
                }
            }
            return type.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }
}
