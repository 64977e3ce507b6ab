/*
 * Shows an alert dialog with the employee's name, employee code and referral code, all read from
 * the bundle that newInstance builds, under a fixed title with an OK button that only closes it.
 */
package com.torlanix.referee

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** The employee's referral code card: the employee's name and code, and the referral code to hand on. */
class EmployeeReferralCodePopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_employee_referral_code, null)
        // An empty bundle is used when there are no arguments, so each getString returns null and
        // the text views show nothing instead of the dialog failing.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.employee_referral_name).text = args.getString("arg_employee_name")
        // The code is placed into a formatted string resource; a null code becomes an empty string
        // first, because formatting a null would print the word null.
        view.findViewById<TextView>(R.id.employee_referral_employee_code).text =
            getString(R.string.employee_referral_employee_code, args.getString("arg_employee_code") ?: "")
        view.findViewById<TextView>(R.id.employee_referral_code).text = args.getString("arg_employee_referral_code")
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_item_employee_referral_code)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(referralCode: String?, name: String?, employeeCode: String?) = EmployeeReferralCodePopup().apply {
            arguments = Bundle().apply {
                putString("arg_employee_name", name)
                putString("arg_employee_code", employeeCode)
                putString("arg_employee_referral_code", referralCode)
            }
        }
    }
}
