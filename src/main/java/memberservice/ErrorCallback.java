/*
 * A callback that receives a failed call's server type, code and throwable.
 */
package memberservice;

import errors.ApiError;

public interface ErrorCallback {
    void onError(ApiError.ServerType serverType, String code, Throwable throwable);
}
