package cartview;

import memberservice.PhantomMemberCallback;

/** Shows the phantom-member check's message; isPhantom tells a phantom member from an error. */
public interface PhantomMemberView extends PhantomMemberCallback {
    void showMessage(String message, boolean isPhantom, boolean isError);
}
