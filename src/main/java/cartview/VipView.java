/*
 * Extends VipCallback with a single error-display hook that takes no details.
 */
package cartview;

import memberservice.VipCallback;

public interface VipView extends VipCallback {
    void showError();
}
