/*
 * Groups rows into white-backed sections. markSectionBounds tags header and footer positions in
 * offsetTypes, and getItemOffsets turns those tags into extra top or bottom space. onDraw paints a
 * white rectangle behind each of two runs of visible rows, types 1005–1006 and types 1007–1008.
 * Tags take effect only for layouts that happen after markSectionBounds runs, and tagging the same
 * position again replaces its earlier tag.
 */
package app.shophome;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.ListHelper;

import app.main.AppContextHolder;
import backinstock.helper.DensityUtils;
import display.DimensionUtils;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;
    /**
     * Maps an adapter position to its tag, 1 for header rows and 99 for footer rows. Untagged
     * positions get no extra space.
     */
    public SparseIntArray offsetTypes;

    public class Section {

        public Range header;
        public class Range {
            public int count = -1;  // 區間的長度
            public int start = -1;  // 開始區間的 position
        }

        public Range footer;

        Section() {
            this.header = new Range();
            this.footer = new Range();
        }
    }

    public SectionDividerDecoration() {
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(Color.WHITE);
        this.offsetTypes = new SparseIntArray();
    }

    /**
     * Header positions are tagged forward from start and footer positions backward from start, so
     * footer.start is the footer's last row. Example: a header with start 3 and count 2 tags 3 and
     * 4, and a footer with start 10 and count 3 tags 10, 9 and 8.
     */
    public final void markSectionBounds(Section section) {

        // id mapping
        // 1 for header
        // 99 for footer
        final int headerId = 1;
        final int footerId = 99;

        Section.Range header = section.header;

        // num of header
        for (int i = 0; i < ListHelper.nonNegative(header.count); i++) {
            // 給予offsets特別的id, 以便檢查此offset(position)跟誰綁定
            offsetTypes.put(header.start + i, headerId);
        }

        Section.Range footer = section.footer;

        // num of footer
        for (int i = 0; i < ListHelper.nonNegative(footer.count); i++) {
            // 給予offsets特別的id, 以便檢查此offset(position)跟誰綁定
            offsetTypes.put(footer.start - i, footerId);
        }
    }

    public final void drawSection(Canvas c, RecyclerView parent, final int startAt, final int endAt) {

        // -1 means no visible row of that group was found, so nothing is drawn.
        if (startAt == -1 || endAt == -1) {
            return;
        }

        int lrPadding = DensityUtils.dpToPx(10.0f);
        // The rectangle spans the list's full width and reaches 10 dp above the first row and 10
        // dp below the last.
        c.drawRect(parent.getLeft(), startAt - lrPadding, parent.getRight(), endAt + lrPadding, this.dividerPaint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        var viewHolder = parent.getChildViewHolder(view);
        var type = viewHolder.getItemViewType();
        var position = parent.getChildAdapterPosition(view);

        // offset
        var tmp = offsetTypes.get(position, -1);
        // Only header rows of types 1005 and 1007 gain top space, 12 and 15 dp. Header rows of
        // other types are left as passed in, while any footer row gains 10 dp below it whatever
        // its type.
        if (tmp != -1) {
            switch (tmp) {
                case 1:
                    switch (type) {
                        case 1005:
                            outRect.set(0, DimensionUtils.toPixelSize(12, AppContextHolder.getAppResources().getDisplayMetrics()), 0, 0);
                            break;
                        case 1007:
                            outRect.set(0, DimensionUtils.toPixelSize(15, AppContextHolder.getAppResources().getDisplayMetrics()), 0, 0);
                            break;
                    }
                    break;
                case 99:
                    outRect.set(0, 0, 0, DimensionUtils.toPixelSize(10, AppContextHolder.getAppResources().getDisplayMetrics()));
                    break;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw runs before the rows are drawn, so the rectangles sit behind them.
        var cSize = parent.getChildCount();
        var s1 = -1;
        var e1 = -1;
        var s2 = -1;
        var e2 = -1;

        for (int i = 0; i < cSize; ++i) {
            var view = parent.getChildAt(i);
            var viewHolder = parent.getChildViewHolder(view);
            var type = viewHolder.getItemViewType();
            switch (type) {
                case 1005:
                case 1006:
                    // A group's top comes from its first child in child order and its bottom from
                    // its last, so rows of other types that lie between them are also backed.
                    if (-1 == s1)
                        s1 = view.getTop();
                    e1 = view.getBottom();
                    break;
                case 1007:
                case 1008:
                    if (-1 == s2)
                        s2 = view.getTop();
                    e2 = view.getBottom();
                    break;
            }
        }

        // draw
        drawSection(c, parent, s1, e1);
        drawSection(c, parent, s2, e2);
    }
}
