package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableRes {
    public static final int bg_verify_code_field = R.drawable.bg_verify_code_field;
    public static final int bg_verify_code_field_warning = R.drawable.bg_verify_code_field_warning;
}
