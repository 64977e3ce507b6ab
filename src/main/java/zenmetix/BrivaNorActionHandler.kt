/*
 * Turns a tapped member-zone menu entry into navigation, a dialog, an analytics event or a
 * view-model event for the owning BrivaNorFragmentV3. The handler is a function over
 * BrivaNorState: invoke switches on menuItem and reads only the state fields that entry needs,
 * such as the VIP link group name or the present status data. Every branch shares the fragment,
 * its activity and its viewModel, and several branches post to viewModel.navigationEvent instead
 * of navigating, so the screen change is left to observers of that event. Menu items not listed
 * fall through to an empty else and do nothing.
 */
package zenmetix

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment
import analytics.AnalyticsTracker
import api.CartJsonParser
import args.ArgsRouter
import base.BaseStringRes
import app.cms.AppConfig
import config.VipMemberLinkType
import consume.EInvoiceCarrierPicker
import coupon.CouponDialogFactory
import dialog.DialogHelper
import app.log.ErrorLogger
import app.main.StringRes2
import app.brivanor.BrivaNorState
import app.brivanor.BrivaNorState.BrivaNorMenuItem
import nav.NavigationHelper
import routeid.RouteIdHelper
import router.ActivityRouter
import routing.routeOf
import routing.routeWith
import rules.PresentSourceType
import session.currentSession

/**
 * Handler member zone action on fragment
 */
class BrivaNorActionHandler(private val fragment: BrivaNorFragmentV3) : (BrivaNorState) -> Unit {


    /**
     * Each call handles one tap, and the branch taken depends only on data.menuItem; no state is
     * kept between calls.
     */
    override fun invoke(data: BrivaNorState) {
        // This is null when the fragment is detached; branches that use activity!! or
        // AlertDialog.Builder(activity!!) throw in that case.
        val activity = fragment.activity

        when (data.menuItem) {
            BrivaNorMenuItem.Question -> {
                ArgsRouter.create(
                    "com.torlanix.base.router.args.QuestionInsert",
                    QuestionInsertFragmentArgs().toBundle()
                ).start(activity, null)
            }

            BrivaNorMenuItem.ShopQA -> {
                // ShopQA and LoyaltyPoint share CouponDialogFactory.ROUTE_KEY; only ShopQA passes
                // WebActivityArgs, and the route without them opens the loyalty-point page.
                routeWith(CouponDialogFactory.ROUTE_KEY,
                    WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")).start(activity, null)
            }

            BrivaNorMenuItem.LocationBook -> {
                ArgsRouter.build("com.torlanix.base.router.args.MyLocationBooksFragment")
                    .start(activity, null)
            }

            BrivaNorMenuItem.Invoice -> {
                NavigationHelper.fragmentRouter(MyInvoiceBooksFragment::class.java, Bundle()).start(activity)

            }

            BrivaNorMenuItem.CreditCardCommon -> {
                NavigationHelper.fragmentRouter(MyCreditCardsFragment::class.java, Bundle()).start(activity)
            }

            // The checks run in order, so an account allowed to change its password opens the
            // change screen even if it is also a LINE, Facebook or third-party account. An account
            // matching none of the four checks gets no response at all.
            BrivaNorMenuItem.ChangePassword -> {
                if (currentSession().account.isChangePasswordAllowed) {
                    ActivityRouter.to(MemberzonChangePasswordFragment::class.java)
                        .apply {
                            extras = Bundle()
                        }.start(activity)

                } else if (currentSession().account.isLineAccount) {
                    // LINE accounts get an alert built by DialogHelper with
                    // ConfirmDialogClickListener.DISMISS, while the Facebook and third-party
                    // branches below build their own AlertDialog with their own positive-button
                    // listeners.
                    DialogHelper.showAlert(
                        activity,
                        fragment.getString(StringRes2.brivanor_cant_change_password),
                        fragment.getString(StringRes2.brivanor_change_password_line_alert),
                        ConfirmDialogClickListener.DISMISS
                    )
                } else if (currentSession().account.isFacebookAccount) {
                    AlertDialog.Builder(activity!!)
                        .setTitle(fragment.getString(StringRes2.brivanor_cant_change_password))
                        .setMessage(fragment.getString(StringRes2.brivanor_change_password_fb_alert))
                        .setPositiveButton(
                            fragment.getString(StringRes2.login_process_confirm),
                            FbAlertListener.INSTANCE
                        )
                        .show()
                } else if (currentSession().account.isThirdPartyAccount) {
                    AlertDialog.Builder(activity!!)
                        .setTitle(fragment.getString(StringRes2.brivanor_cant_change_password))
                        .setMessage(fragment.getString(StringRes2.brivanor_change_password_thirdparty_alert))
                        .setPositiveButton(
                            fragment.getString(StringRes2.login_process_confirm),
                            ThirdPartyAlertListener.INSTANCE
                        )
                        .show()
                }
            }

            // Every link type uses the same URL, built from the group name by
            // CartJsonParser.getWebVipMemberCustomLink. The configured type only chooses the
            // container: a Family or Cosmed web fragment, the Px web route, or
            // NavigationHelper.openUrl for NONE. Any other type does nothing.
            BrivaNorMenuItem.VipMemberDisplayLink -> {
                val groupName = data.vipMemberDisplayLink.groupName
                when (AppConfig.getVipMemberLinkType()) {
                    VipMemberLinkType.FAMILY -> {
                        NavigationHelper
                            .fragmentRouter(
                                FamilyWebViewWithControlsFragment::class.java,
                                Bundle().apply {
                                    // The Family and Cosmed fragments read the URL from the
                                    // "com.torlanix.extra.url" extra, while the PX route carries
                                    // it inside PxWebFragmentArgs.
                                    putString("com.torlanix.extra.url", CartJsonParser.getWebVipMemberCustomLink(groupName))
                                }
                            ).start(activity)
                    }

                    VipMemberLinkType.PX -> ArgsRouter.create(
                        "com.torlanix.base.router.args.PxWebWithControlFragment",
                        PxWebFragmentArgs(CartJsonParser.getWebVipMemberCustomLink(groupName)).toBundle()
                    ).start(activity, null)


                    VipMemberLinkType.NONE -> NavigationHelper.openUrl(activity, CartJsonParser.getWebVipMemberCustomLink(groupName), false)

                    VipMemberLinkType.COSMED -> {
                        NavigationHelper
                            .fragmentRouter(
                                CosmedWebViewWithControlsFragment::class.java,
                                Bundle().apply {
                                    putString(
                                        "com.torlanix.extra.url",
                                        CartJsonParser.getWebVipMemberCustomLink(groupName)
                                    )
                                }
                            ).start(activity)
                    }

                    else -> {}
                }
            }

            // Unlike VipMemberDisplayLink, this entry skips the link-type check and always opens
            // the Cosmed web fragment, using the same vipMemberDisplayLink group name.
            BrivaNorMenuItem.CosmedVipMemberDisplayLink -> {
                val groupName = data.vipMemberDisplayLink.groupName
                NavigationHelper
                    .fragmentRouter(
                        CosmedWebViewWithControlsFragment::class.java,
                        Bundle().apply {
                            putString(
                                "com.torlanix.extra.url",
                                CartJsonParser.getWebVipMemberCustomLink(groupName)
                            )
                        }
                    ).start(activity)
            }

            BrivaNorMenuItem.VipMemberOtherInfo -> {
                NavigationHelper.openOtherInfo(
                    activity,
                    data.memberConsumeInfos as ArrayList,
                    null,
                    fragment.getString(StringRes2.brivanor_member_other_info)
                )
            }

            BrivaNorMenuItem.LoyaltyPoint -> {
                routeOf(CouponDialogFactory.ROUTE_KEY).navigate(activity)
            }

            BrivaNorMenuItem.CouponPointExchange -> {
                // The destination is resolved from the routingCouponPointExchangeListActivity
                // string resource rather than from a class reference.
                RouteIdHelper.fromResId(StringRes2.routingCouponPointExchangeListActivity).navigate(activity)
            }

            BrivaNorMenuItem.RegularOrder -> {
                ArgsRouter.build("com.torlanix.base.router.args.RegularOrderFragment").start(activity, null)
            }

            BrivaNorMenuItem.EmployeeReferralCodeInfo -> {
                // apply makes the wrapper the receiver, so employeeName, employeeCode and
                // employeeReferralCode below are read from employeeReferralInfoWrapper.
                data.employeeReferralInfoWrapper.apply {
                    val popup = EmployeeReferralCodePopup()
                    popup.arguments = Bundle().apply {
                        putString("arg_employee_name", employeeName)
                        putString("arg_employee_code", employeeCode)
                        putString("arg_employee_referral_code", employeeReferralCode)
                    }
                    // The popup is shown on the fragment's parentFragmentManager, whereas the
                    // error and logout dialogs below use the activity's supportFragmentManager.
                    popup.show(fragment.parentFragmentManager, "EmployeeReferralCodePopup")
                }
            }

            BrivaNorMenuItem.MemberRight -> {
                with(fragment.viewModel) {
                    // The detail event is posted only once member tier data has loaded; before
                    // that, the tap is ignored.
                    if (brivaNorRepo.memberWrapper.memberTierData != null) {
                        navigationEvent.postValue(
                            BrivaNorViewModelV3.Event.MemberRightDetail
                        )
                    }
                }
            }

            BrivaNorMenuItem.MemberInfo -> {
                // The analytics label records whether the member is already logged in, and
                // refreshMemberInfo runs afterwards in both cases.
                if (fragment.viewModel.isMemberLogin()) {
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(StringRes2.ga_category_ui_action),
                        fragment.getString(StringRes2.ga_action_member),
                        fragment.getString(StringRes2.ga_label_member_button_information_already),
                    )
                } else {
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(StringRes2.ga_category_ui_action),
                        fragment.getString(StringRes2.ga_action_member),
                        fragment.getString(StringRes2.ga_label_member_button_missing_data),
                    )
                }
                fragment.refreshMemberInfo()
            }

            BrivaNorMenuItem.RewardPoint -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_reward_point),
                )
                NavigationHelper.rewardPointRouter(Bundle()).start(activity)
            }

            BrivaNorMenuItem.Birthday -> {
                // The has-data label is sent before the present type is known, so it is logged
                // even when the type is unknown and no event follows.
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_birthday_present_has_data),
                )
                with(fragment.viewModel) {
                    // A SourceId that is not a number, such as "abc", falls back to 0. With "12"
                    // the value is 12, so a coupon present posts CouponPresent(12L).
                    val sourceId = try {
                        Integer.valueOf(brivaNorRepo.memberWrapper.birthdayPresentStatusData.SourceId)
                    } catch (e: NumberFormatException) {
                        0
                    }
                    val sourceType: String = brivaNorRepo
                        .memberWrapper.birthdayPresentStatusData.SourceType
                    // SourceType is compared with the string form of PresentSourceType values. The
                    // birthday CyteRo event carries no id, so sourceId matters here only for
                    // coupons. Any other type posts no event and only logs errorLog.
                    when (sourceType) {
                        PresentSourceType.Coupon.toString() -> {
                            navigationEvent.postValue(
                                BrivaNorViewModelV3.Event.CouponPresent(
                                    sourceId.toLong()
                                )
                            )
                        }

                        PresentSourceType.CyteRo.toString() -> {
                            navigationEvent.postValue(
                                BrivaNorViewModelV3.Event.BirthdayCyteRo
                            )
                        }

                        else -> {
                            ErrorLogger.log(errorLog)
                        }
                    }
                }
            }

            BrivaNorMenuItem.OpenCard -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_open_card_button_information_already),
                )
                with(fragment.viewModel) {
                    // The parsing matches the birthday branch but reads openCardPresentStatusData,
                    // so non-numeric ids become 0 here too.
                    val sourceId = try {
                        Integer.valueOf(brivaNorRepo.memberWrapper
                            .openCardPresentStatusData.SourceId)
                    } catch (e: NumberFormatException) {
                        0
                    }
                    val sourceType: String = brivaNorRepo.memberWrapper
                        .openCardPresentStatusData.SourceType
                    when (sourceType) {
                        PresentSourceType.Coupon.toString() -> {
                            navigationEvent.postValue(
                                BrivaNorViewModelV3.Event.CouponPresent(
                                    sourceId.toLong()
                                )
                            )

                        }

                        // OpenCard passes sourceId into CyteRoPresent, so a 0 fallback reaches
                        // the event as 0L.
                        PresentSourceType.CyteRo.toString() -> {
                            navigationEvent.postValue(
                                BrivaNorViewModelV3.Event.CyteRoPresent(
                                    sourceId.toLong()
                                )
                            )
                        }

                        else -> {
                            ErrorLogger.log(errorLog)
                        }
                    }
                }
            }

            BrivaNorMenuItem.NonVIPOpenCard -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_open_card_button_missing_data),
                )
                activity!!.getString(BaseStringRes.dialog_error_title)
                // activity was force-unwrapped on the line above, so as a local val it is
                // smart-cast to non-null here and for the rest of this branch.
                val message = activity.getString(StringRes2.membercard_opencard_notice)
                // Code 1 is passed to the shared listener class, and the Logout branch passes 2 to
                // the same class.
                val listener = BrivaNorClickListener(fragment, 1)
                val fragmentManager = activity.supportFragmentManager
                val errorDialog = ErrorDialogFragment()
                errorDialog.listener = listener
                errorDialog.arguments = Bundle().apply {
                    putString("title", "")
                    putString("message", message)
                }
                errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }

            BrivaNorMenuItem.DeleteAccountEntry -> {
                // Opens shop information with the customer-service tab preselected through the
                // shop_information_default_tab extra.
                NavigationHelper.shopInformationRouter(
                    Bundle().apply {
                        putString(
                            "shop_information_default_tab",
                            "shop_information_type_customer_service"
                        )
                    }
                ).start(activity)
            }

            BrivaNorMenuItem.EInvoiceCarrier -> {
                // The picker is given an EInvoiceCarrierListener that is bound to the fragment.
                EInvoiceCarrierPicker()
                    .show(activity, EInvoiceCarrierListener(fragment))
            }

            BrivaNorMenuItem.Logout -> {
                // The force-unwrap smart-casts activity for the lines below. The confirmation is
                // built non-cancelable, with BrivaNorClickListener code 2 on the positive button.
                val message = activity!!.getString(StringRes2.user_confirm_logout)
                val listener = BrivaNorClickListener(fragment, 2)
                val positiveButtonText = activity.getString(StringRes2.ok)
                val negativeButtonText = activity.getString(StringRes2.cancel)
                val fragmentManager = activity.supportFragmentManager
                val alertDialog = AlertDialogFragment()
                alertDialog.arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", message)
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", positiveButtonText)
                    putString("negativeButtonText", negativeButtonText)
                }
                alertDialog.positiveListener = listener
                // With negativeListener null, the Cancel button has no handler set from here.
                alertDialog.negativeListener = null
                alertDialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }

            BrivaNorMenuItem.LevelDescription -> {
                // If brivaNorData has no value yet, every extra below is put as null.
                val value = fragment.viewModel.brivaNorData.value
                val memberTierData = value?.memberTierData?.Data
                val shopMemberCard = value?.shopMemberCard?.Data
                val memberId = value?.brivaNorId

                // The brivaNorId string is stored under the MemberTierCalculateDescription key.
                ActivityRouter.to(MemberLevelFragment::class.java)
                    .apply {
                        extras = Bundle().apply {
                            putParcelable("CrmMemberTier", memberTierData)
                            putParcelable("CrmShopMemberCardData", shopMemberCard)
                            putString("MemberTierCalculateDescription", memberId)
                        }
                    }.start(activity)
            }

            else -> {}
        }
    }
}
