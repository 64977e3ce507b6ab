package product.viewholder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/** A row that observes the screen's data while attached. */
public interface LifecycleAwareViewHolder {
    void setViewModelStoreOwner(ViewModelStoreOwner owner);

    void setLifecycleOwner(LifecycleOwner owner);

    void onAttached();

    void onDetached();
}
