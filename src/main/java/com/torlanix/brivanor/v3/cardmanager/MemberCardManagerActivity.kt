/*
 * Hosts the card manager screens and owns their shared state. One repo built from app preferences
 * feeds both the card view model and the forgotten-card view model, and fragments reach these by
 * casting their activity to this class. On first creation it places MemberCardManagerFragment in
 * content_frame through NyRouter. It closes itself once the fragment back stack becomes empty.
 */
package com.torlanix.brivanor.v3.cardmanager

import app.main.R
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.CardManagerObserver
import app.brivanor.cardmanager.FragmentInfoAction
import app.brivanor.cardmanager.MemberCardManagerRepo
import app.brivanor.cardmanager.MemberCardManagerViewModel
import app.brivanor.cardmanager.ViewModelFactory
import app.router.ContainerConfig
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.nineyirouter.NyRouter
import vipmember.AppPreferencesHolder

/** The member-card manager: hosts the card list and the bind and forgotten-card screens. */
class MemberCardManagerActivity : AppCompatActivity() {
    private val repo by lazy { MemberCardManagerRepo(AppPreferencesHolder(this)) }
    /**
     * Scoped to this activity, so every fragment that asks through it gets the same instance, and
     * that instance survives rotation.
     */
    val viewModel by lazy { ViewModelProvider(this, ViewModelFactory(repo))[MemberCardManagerViewModel::class.java] }
    val forgetCardViewModel by lazy {
        ViewModelProvider(this, ForgetMemberCardViewModel.Factory(repo))[ForgetMemberCardViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_card_manager_activity)
        viewModel.progressEvent.observe(this, CardManagerObserver(this, 0))
        forgetCardViewModel.loadingState.observe(this, CardManagerObserver(this, 1))
        viewModel.bindSuccessEvent.observe(this, CardManagerObserver(this, 2))
        viewModel.cardCodeMissingEvent().observe(this, CardManagerObserver(this, 3))
        // Fires only when the back stack changes, so popping the last entry finishes the activity.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        // A restored activity gets its fragments back from the fragment manager; navigating again
        // would add a second copy.
        if (savedInstanceState == null) {
            // Creates the shared router only when none exists yet.
            NyRouter.instance = NyRouter.instance ?: NyRouter()
            NyRouter.instance!!.build("com.torlanix.base.router.args.MemberCardManagerFragment")
                .withConfig(ContainerConfig(R.id.content_frame))
                .withConfig(FragmentInfoAction)
                .navigate(this, null)
        }
    }

    fun showProgress(show: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A card was bound: the list is loaded again, which then reports the new card. */
    fun onBindDone() = viewModel.fetchCards()
}
