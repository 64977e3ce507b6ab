package scroll;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Views whose background follows the scroll ratio of a screen. */
public class ScrollAlphaViews {
    private final List<View> views = new ArrayList<>();
    public float ratio;

    public List<View> getViews() {
        return views;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
