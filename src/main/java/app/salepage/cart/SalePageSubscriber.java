/*
 * Turns one API ReturnCode into LoadListener calls, passing the wrapper fixed at construction on
 * success.
 */
package app.salepage.cart;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import api.ApiCode;
import rx.ApiObserver;

public class SalePageSubscriber extends ApiObserver {

    public final SalePageLoader.LoadListener listener;
    public final SalePageWrapper wrapper;

    public SalePageSubscriber(SalePageLoader loader, SalePageLoader.LoadListener listener, SalePageWrapper wrapper) {
        this.listener = listener;
        this.wrapper = wrapper;
    }

    @Override
    public void onNext(Object o) {
        // onNext expects a ReturnCode; any other object makes this cast throw ClassCastException.
        ReturnCode returnCode = (ReturnCode) o;
        // Only the code matching ApiCode.API5101's string counts as success; any other reports
        // returnCode.Message.
        if (returnCode != null && returnCode.ReturnCode.equals(ApiCode.API5101.toString())) {
            listener.onSuccess(wrapper);
        } else {
            listener.onError(returnCode.Message);
        }
        listener.onFinished(returnCode);
    }
}
