/*
 * Waits for an animation to end and then has the change-password fragment show the message from
 * the login return code given at construction.
 */
package app.brivanor.consume;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChangePasswordAnimationEndListener extends AnimatorListenerAdapter {

    public final MemberzonChangePasswordFragment fragment;
    public final LoginReturnCode code;

    public ChangePasswordAnimationEndListener(MemberzonChangePasswordFragment fragment, LoginReturnCode code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The superclass callback runs first, and the message appears only once the animation has
        // finished.
        this.fragment.showMessage(code.Message);
    }
}
