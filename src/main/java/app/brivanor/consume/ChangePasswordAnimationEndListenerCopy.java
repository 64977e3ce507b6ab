/*
 * Holds a change-password fragment and a login return code, and shows that code's message on the
 * fragment once the watched animation ends.
 */
package app.brivanor.consume;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChangePasswordAnimationEndListenerCopy extends AnimatorListenerAdapter {

    public final MemberzonChangePasswordFragment fragment;
    public final LoginReturnCode code;

    public ChangePasswordAnimationEndListenerCopy(MemberzonChangePasswordFragment fragment, LoginReturnCode code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Nothing is shown if the animation never ends, because this callback is the only place
        // the message is displayed.
        this.fragment.showMessage(code.Message);
    }
}
