package dialog;

import app.main.R;

/** Resource ids under the names the code reads them by. */
public final class DialogStrings {
    public static final int no_dialing_function_message = R.string.no_dialing_function_message;
    public static final int scheme_large_picture = R.string.scheme_large_picture;

    private DialogStrings() {
    }
}
