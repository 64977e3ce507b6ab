/*
 * Centres each paragraph this span covers within the layout's width.
 */
package spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/** Aligns a paragraph: center. */
public class CenterAlignSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_CENTER;
    }
}
