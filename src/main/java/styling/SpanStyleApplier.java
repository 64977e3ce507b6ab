/*
 * Applies one parsed text style to a range of a SpannableStringBuilder by attaching Android spans
 * for font, colors, gradient, size, alignment, indent and margin. The caller sets the fallback
 * font, the style and the half-open range [start, end), then calls apply with a context whose
 * useColors flag controls color output. Each style property is handled independently and only when
 * set. Font settings not given by the style are inherited from a FontFamilySpan already covering
 * the range.
 */
package styling;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;

import com.torlanix.base.utils.htmlSpanner.spans.FontFamilySpan;

import fonts.FontFamily;
import spans.CenterAlignSpan;
import spans.GradientSpan;
import spans.LeftAlignSpan;
import spans.RightAlignSpan;

import java.util.Objects;

public class SpanStyleApplier implements tagwrapper.SpanApplier {

    /**
     * Used as the font family only when the style names none and no existing FontFamilySpan
     * overlaps the range.
     */
    public FontFamily font;
    public Style style;
    /**
     * start and end form a half-open range in the parent text; every span below is set on this
     * range except the text indent, which narrows it.
     */
    public int start;
    public int end;

    public SpanStyleApplier(FontFamily font, Style style, int start, int end) {
        this.font = font;
        this.style = style;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(tagwrapper.SpanContext tag, SpannableStringBuilder parentSpannable) {
        // setFontfamilyAndStyle
        if (style.fontFamily != null || style.fontStyle != null || style.fontWeight != null) {
            // Any FontFamilySpan already overlapping the range serves as the source of defaults;
            // the last element of the array returned by getSpans is the one used.
            FontFamilySpan lastOne = null;
            FontFamilySpan[] fontFamilySpans = parentSpannable.getSpans(start, end, FontFamilySpan.class);
            if (fontFamilySpans != null && fontFamilySpans.length > 0) {
                lastOne = fontFamilySpans[fontFamilySpans.length - 1];
            }

            FontFamilySpan fontfamilySpan;
            // Family choice: the style's own family wins; otherwise inherit from lastOne; if
            // neither exists, use the fallback font. Example: the style sets only bold inside an
            // italic serif span, so the new span copies serif and italic and sets bold.
            if (style.fontFamily == null && lastOne == null) {
                fontfamilySpan = new FontFamilySpan(font);
            } else if (style.fontFamily != null) {
                fontfamilySpan = new FontFamilySpan(style.fontFamily);
            } else {
                fontfamilySpan = new FontFamilySpan(lastOne.fontFamily);
            }

            // An explicit weight is mapped to bold only when it is BOLD, and any other value
            // clears bold. Without a weight, the flag is copied from lastOne or left at the span's
            // default.
            if (style.fontWeight != null) {
                fontfamilySpan.bold = style.fontWeight == Style.FontWeight.BOLD;
            } else if (lastOne != null) {
                fontfamilySpan.bold = lastOne.bold;
            }

            if (style.fontStyle != null) {
                fontfamilySpan.italic = style.fontStyle == Style.FontStyle.ITALIC;
            } else if (lastOne != null) {
                fontfamilySpan.italic = lastOne.italic;
            }

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary outside the span; the
            // same flag is used for every span in this method.
            parentSpannable.setSpan(
                    fontfamilySpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setBackgroundColor
        if (tag.useColors && style.backgroundColor != null && style.gradient == null) {
            // A plain background is added only when colors are enabled and no gradient is set, so
            // a gradient style never also gets a BackgroundColorSpan here.
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(style.backgroundColor);
            parentSpannable.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setGradient
        if (style.gradient != null) {
            // Added whenever a gradient exists, even with useColors false; the flag is passed to
            // GradientSpan along with the whole style and range.
            GradientSpan gradientSpan = new GradientSpan(style, start, end, tag.useColors);
            parentSpannable.setSpan(gradientSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setFontSize
        if (style.fontSize != null) {
            // PX values become AbsoluteSizeSpan with dip set to true, so 14 is applied as 14 dp.
            // Other units become a RelativeSizeSpan multiplier, so 1.5 makes the text one and a
            // half times its size. Values of zero or below add no span.
            if (style.fontSize.unit == StyleValue.Unit.PX) {
                if (style.fontSize.getIntValue() > 0) {
                    AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(style.fontSize.getIntValue(), true);
                    parentSpannable.setSpan(fontSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (style.fontSize.getFloatValue() > 0) {
                    RelativeSizeSpan fontSizeSpan = new RelativeSizeSpan(style.fontSize.getFloatValue());
                    parentSpannable.setSpan(fontSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // setForeground (ForegroundColor)
        if (tag.useColors && style.color != null) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(style.color);
            parentSpannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setAlignment
        if (style.textAlignment != null) {
            Object paragraphStyle = null;
            // Each alignment value maps to its own paragraph-alignment span covering the whole
            // range.
            switch (style.textAlignment) {
                case LEFT:
                    paragraphStyle = new LeftAlignSpan();
                    break;
                case CENTER:
                    paragraphStyle = new CenterAlignSpan();
                    break;
                case RIGHT:
                    paragraphStyle = new RightAlignSpan();
                    break;
            }
            parentSpannable.setSpan(paragraphStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setTextIndent
        if (style.textIndent != null) {
            // Leading newlines are skipped so that the indent lands on the first real character.
            // Example: for text "\n\nHi" with start 0 and end 4, contentStart becomes 2 and
            // contentEnd becomes 3. When the range is all newlines, contentStart reaches end and
            // the span range is empty.
            int contentStart = start;
            while (contentStart < end && parentSpannable.charAt(contentStart) == '\n') {
                contentStart++;
            }

            int contentEnd = Math.min(end, contentStart + 1);
            Objects.toString(parentSpannable.subSequence(contentStart, contentEnd));
            if (style.textIndent.unit == StyleValue.Unit.PX) {
                if (style.textIndent.getIntValue() > 0) {
                    // The two-argument Standard indents only the first line by the value and the
                    // remaining lines by 0.
                    LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(style.textIndent.getIntValue(), 0);
                    parentSpannable.setSpan(leadingMarginSpan, contentStart, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (style.textIndent.getFloatValue() > 0) {
                    // Non-PX indents are multiplied by 10 and truncated to an int, so 2.5 becomes
                    // 25 and 0.05 becomes 0.
                    LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard((int) (style.textIndent.getFloatValue() * 10), 0);
                    parentSpannable.setSpan(leadingMarginSpan, contentStart, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // setMargin
        if (style.margin != null) {
            if (style.margin.unit == StyleValue.Unit.PX) {
                if (style.margin.getIntValue() > 0) {
                    // The single-argument Standard applies the same leading margin to every line
                    // of the range, unlike the first-line-only indent above.
                    LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(style.margin.getIntValue());
                    parentSpannable.setSpan(leadingMarginSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (style.margin.getFloatValue() > 0) {
                    // Same scaling as the indent: a value of 1.2 gives a margin of 12, and
                    // anything below 0.1 truncates to 0.
                    LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard((int) (style.margin.getFloatValue() * 10));
                    parentSpannable.setSpan(leadingMarginSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

    }
}
