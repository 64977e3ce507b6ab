/*
 * Turns posted screen events into UI for the member card manager. An instance's key is fixed at
 * construction, so each instance handles one kind of event, and onChanged casts the posted value
 * to that kind's type. Branches either build a popup from string resources and attach confirm and
 * dismiss action objects, show a short message or toast, or push a new card list into the
 * fragment's adapter. Every branch works through the fragment, so it must be attached when a value
 * arrives, since requireContext throws otherwise.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.format.formatWithDecimals
import app.main.StringR
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import java.math.BigDecimal

/**
 * Observer for the card manager screen; [key] selects which event it handles.
 */
class MemberCardManagerObserver<T : Any>(val fragment: MemberCardManagerFragment, val key: Int) :
    Observer<T> {

    /**
     * The key, not the value's runtime type, picks the branch, so pairing a key with the wrong
     * event type fails at the cast with ClassCastException.
     */
    override fun onChanged(data: T) {
        when (key) {
            0 -> {
                // Scoping to the fragment lets the branch call requireContext,
                // parentFragmentManager, viewModel and the fragment's own helpers directly.
                with(fragment) {
                    data as ShowErrorMessage

                    // A null message falls back to the generic system-busy text, so the popup
                    // never opens without a message.
                    val message = data.message ?: requireContext().getString(StringR.alert_system_busy)
                    val dialog = NormalCustomPopup().apply {
                        arguments = Bundle().apply {
                            // Title and both button labels are passed as empty strings; every
                            // NormalCustomPopup in this class fills the same four argument keys.
                            putString("arg_title", "")
                            putString("arg_message", message)
                            putString("negative_btn_text", "")
                            putString("positive_btn_text", "")
                        }
                    }
                    // Dismissal goes through UnbindDismissAction, which gets the event, the dialog
                    // and the fragment, unlike the other info popups here, which use
                    // DismissPopupAction built from the dialog alone.
                    val dismissListener = UnbindDismissAction(data, dialog, fragment)
                    // The confirm listener is cleared, so the dismiss listener is the only one
                    // this popup gets.
                    dialog.confirmListener = null
                    dialog.dismissListener = dismissListener
                    // Shown on the parent fragment's manager under the NormalCustomDialog tag,
                    // which every info popup in this class shares.
                    dialog.show(parentFragmentManager, "NormalCustomDialog")
                }
            }
            1 -> {
                with(fragment) {
                    data as UnbindFailPopupEvent

                    // Title and message are both fixed resources; nothing from the
                    // UnbindFailPopupEvent is read.
                    val title = requireContext().getString(StringR.member_card_manager_unbind_fail_popup_title)
                    val message = requireContext().getString(StringR.member_card_manager_unbind_fail_popup_message)
                    val dialog = NormalCustomPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", title)
                            putString("arg_message", message)
                            putString("negative_btn_text", "")
                            putString("positive_btn_text", "")
                        }
                    }
                    val dismissListener = DismissPopupAction(dialog)
                    dialog.confirmListener = null
                    dialog.dismissListener = dismissListener
                    dialog.show(parentFragmentManager, "NormalCustomDialog")
                }
            }
            2 -> {
                with(fragment) {
                    // The element type is erased at runtime, so this cast checks only that data is
                    // a List; a wrong element type would surface later, where items are read.
                    @Suppress("UNCHECKED_CAST")
                    data as List<MemberCardItem>

                    cardManagerAdapter.apply {
                        // The whole item list is replaced and notifyDataSetChanged redraws every
                        // row, since no per-item diff is computed.
                        items = data
                        notifyDataSetChanged()
                    }
                }
            }
            3 -> {
                with(fragment) {
                    data as MemberCardPlaceholderEvent

                    // Confirms the default-card change with a short toast, then asks the view
                    // model to fetch cards again.
                    Toast.makeText(requireContext(), requireContext().getString(StringR.member_card_manager_set_default_card_success), Toast.LENGTH_SHORT).show()
                    viewModel.fetchCards()
                }
            }
            4 -> {
                with(fragment) {
                    data as MemberCardStubEvent

                    // Function-under-maintenance notice; the event value is only checked by the
                    // cast and its content is unused.
                    val message = requireContext().getString(StringR.member_card_manager_function_maintianing)
                    val dialog = NormalCustomPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", "")
                            putString("arg_message", message)
                            putString("negative_btn_text", "")
                            putString("positive_btn_text", "")
                        }
                    }
                    val dismissListener = DismissPopupAction(dialog)
                    dialog.confirmListener = null
                    dialog.dismissListener = dismissListener
                    dialog.show(parentFragmentManager, "NormalCustomDialog")
                }
            }
            5 -> {
                with(fragment) {
                    data as ShowBindMemberCardSuccessPopup

                    // The bound card comes from the event, but the target card is read from
                    // view-model state at observe time.
                    val boundCard = data.lastBoundCard
                    val targetCard = viewModel.targetCard
                    val title = requireContext().getString(StringR.member_card_manager_bind_card_success_popup_title)
                    // Arguments must follow this resource's placeholder order: points, target
                    // title, target code. A null point becomes BigDecimal.ZERO before
                    // formatWithDecimals, and a null target gives an empty title and passes a null
                    // code.
                    val message = requireContext().getString(
                        StringR.member_card_manager_bind_card_success_popup_message,
                        (boundCard.point ?: BigDecimal.ZERO).formatWithDecimals(),
                        targetCard?.title.orEmpty(),
                        targetCard?.code,
                    )
                    val dialog = MemberCardOperationSuccessPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", title)
                            putString("arg_message", message)
                        }
                    }
                    // Confirm hands the fragment, both cards and the dialog to
                    // CardOperationSuccessAction, while dismiss gets only the dialog.
                    val confirmAction = CardOperationSuccessAction(this, boundCard, targetCard, dialog)
                    val dismissAction = DismissPopupAction(dialog)
                    dialog.confirmListener = confirmAction
                    dialog.dismissListener = dismissAction
                    dialog.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
                }
            }
            6 -> {
                with(fragment) {
                    data as MemberCardStabilityMarker

                    // This success is reported through the fragment's showMessage instead of a
                    // popup.
                    showMessage(StringR.member_card_manager_bind_card_success_message)
                }
            }
            7 -> {
                with(fragment) {
                    data as ShowTransferPointSuccessPopupEvent

                    val title = requireContext().getString(StringR.member_card_manager_transfer_point_success_title)
                    // Placeholder order is transfer amount, destination title, destination code;
                    // all three come from the event, none from view-model state.
                    val message = requireContext().getString(
                        StringR.member_card_manager_transfer_point_success_popup_message,
                        data.transferPoint.formatWithDecimals(),
                        data.cardTransferTo.title,
                        data.cardTransferTo.code,
                    )
                    val dialog = MemberCardOperationSuccessPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", title)
                            putString("arg_message", message)
                        }
                    }
                    val confirmAction = TransferPointSuccessAction(fragment, dialog)
                    dialog.confirmListener = confirmAction
                    // Only confirm is wired, so TransferPointSuccessAction is the sole follow-up
                    // attached to this popup.
                    dialog.dismissListener = null
                    dialog.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
                }
            }
            8 -> {
                with(fragment) {
                    data as TransferPointSuccessTitleEvent

                    // Reuses the transfer success title resource as the message text.
                    showMessage(StringR.member_card_manager_transfer_point_success_title)
                }
            }
            9 -> {
                with(fragment) {
                    data as TransferPointFailPopupEvent

                    val title = requireContext().getString(StringR.member_card_manager_transfer_point_fail_popup_title)
                    val message = requireContext().getString(StringR.member_card_manager_transfer_point_fail_popup_message)
                    val dialog = NormalCustomPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", title)
                            putString("arg_message", message)
                            putString("negative_btn_text", "")
                            putString("positive_btn_text", "")
                        }
                    }
                    val dismissListener = DismissPopupAction(dialog)
                    dialog.confirmListener = null
                    dialog.dismissListener = dismissListener
                    dialog.show(parentFragmentManager, "NormalCustomDialog")
                }
            }
            10 -> {
                with(fragment) {
                    data as UnbindSuccessPopupEvent

                    val unboundCard = data.unboundCard
                    val title = requireContext().getString(StringR.member_card_manager_unbind_success_popup_title)
                    // The order differs from the bind popup (title, code, then points) to match
                    // this resource's placeholders; null points again show as zero.
                    val message = requireContext().getString(
                        StringR.member_card_manager_unbind_success_popup_message,
                        unboundCard.title,
                        unboundCard.code,
                        (unboundCard.point ?: BigDecimal.ZERO).formatWithDecimals(),
                    )
                    val dialog = MemberCardOperationSuccessPopup().apply {
                        arguments = Bundle().apply {
                            putString("arg_title", title)
                            putString("arg_message", message)
                        }
                    }
                    // Only a confirm action taking the fragment and dialog is wired, and the
                    // dismiss listener stays null.
                    val confirmAction = UnbindSuccessAction(fragment, dialog)
                    dialog.confirmListener = confirmAction
                    dialog.dismissListener = null
                    dialog.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
                }
            }
            else -> {
                // Every key other than 0 to 10 lands here, so its data must be an
                // UnbindSuccessTitleEvent or the cast throws.
                with(fragment) {
                    data as UnbindSuccessTitleEvent

                    showMessage(StringR.member_card_manager_unbind_success_popup_title)
                }
            }
        }
    }
}
