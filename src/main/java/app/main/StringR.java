/*
 * Gives the member card screens' texts for binding, the default card, point transfer and unbinding
 * as int constants equal to the same-named R.string ids, so callers can pass them wherever a
 * string resource id is accepted.
 */
package app.main;

/** Resource ids under the names the code reads them by. */
public final class StringR {
    /**
     * Each field takes its value from R when the class initialises; renaming or removing the
     * string resource breaks this line at build time instead of at run time.
     */
    public static final int alert_system_busy = R.string.alert_system_busy;
    public static final int member_card_manager_bind_card_success_message = R.string.member_card_manager_bind_card_success_message;
    public static final int member_card_manager_bind_card_success_popup_message = R.string.member_card_manager_bind_card_success_popup_message;
    public static final int member_card_manager_bind_card_success_popup_title = R.string.member_card_manager_bind_card_success_popup_title;
    /**
     * The field name keeps the resource's spelling exactly, since it must match R's entry to
     * compile.
     */
    public static final int member_card_manager_function_maintianing = R.string.member_card_manager_function_maintianing;
    public static final int member_card_manager_set_default_card_success = R.string.member_card_manager_set_default_card_success;
    public static final int member_card_manager_transfer_point_fail_popup_message = R.string.member_card_manager_transfer_point_fail_popup_message;
    public static final int member_card_manager_transfer_point_fail_popup_title = R.string.member_card_manager_transfer_point_fail_popup_title;
    public static final int member_card_manager_transfer_point_success_popup_message = R.string.member_card_manager_transfer_point_success_popup_message;
    public static final int member_card_manager_transfer_point_success_title = R.string.member_card_manager_transfer_point_success_title;
    public static final int member_card_manager_unbind_fail_popup_message = R.string.member_card_manager_unbind_fail_popup_message;
    public static final int member_card_manager_unbind_fail_popup_title = R.string.member_card_manager_unbind_fail_popup_title;
    public static final int member_card_manager_unbind_success_popup_message = R.string.member_card_manager_unbind_success_popup_message;
    public static final int member_card_manager_unbind_success_popup_title = R.string.member_card_manager_unbind_success_popup_title;
}
