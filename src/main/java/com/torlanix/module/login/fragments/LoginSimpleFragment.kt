/*
 * Shows a single button with the short sign-in text. Its click is handled by a
 * DispatchingClickListener given the Router.LOGIN route and this fragment.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.click.DispatchingClickListener
import router.Router

/** The short sign-in prompt; its button opens the sign-in entry. */
class LoginSimpleFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(baseres.R.string.login_simple_button)
            setOnClickListener(DispatchingClickListener(Router.LOGIN, this@LoginSimpleFragment))
        }
}
