package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringResources {
    public static final int ref_scheme = R.string.ref_scheme;
    public static final int face_book_ref_scheme = R.string.face_book_ref_scheme;
    public static final int date_format_yyyy_mm_dd_hh_mm = R.string.date_format_yyyy_mm_dd_hh_mm;
}
