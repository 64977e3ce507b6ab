package tagwrapper;

import android.text.SpannableStringBuilder;

/** Puts spans on a part of the text being built. */
public interface SpanApplier {
    void apply(SpanContext tag, SpannableStringBuilder parentSpannable);
}
