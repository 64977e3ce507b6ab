/*
 * The coupon list state: either still loading or holding the collect result.
 */
package uistate

import model.CollectResult

sealed class CouponListUiState {
    object Loading : CouponListUiState()
    data class Success(val result: CollectResult) : CouponListUiState()
}
