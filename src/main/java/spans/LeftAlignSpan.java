/*
 * ALIGN_NORMAL follows text direction, so right-to-left paragraphs align right.
 */
package spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/** Aligns a paragraph: left. */
public class LeftAlignSpan implements AlignmentSpan {
    @Override
    public Layout.Alignment getAlignment() {
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
