/*
 * ALIGN_OPPOSITE follows text direction, so right-to-left paragraphs align left.
 */
package spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/** Aligns a paragraph: right. */
public class RightAlignSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
