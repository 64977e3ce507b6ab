/*
 * Drives BrivaNorViewModelV3 directly, without a screen, against the server started before each
 * test. Each test starts as member 1001 with a new CmsPreferences instance. loaded() calls
 * refreshData and pumps the looper until brivaNorData is posted. Tests then check LiveData values,
 * and use MemberRoutesAccess to read or preset what the server holds. They cover the chained load,
 * the phantom-member branch, the bindLineToken flow and its reward dialog, photo upload success
 * and refusal, and the profile sync into preferences and the analytics profile.
 */
package member

import org.robolectric.RuntimeEnvironment
import analytics.AnalyticsTracker
import app.brivanor.BrivaNorState
import app.cms.AppConfig
import app.cms.CmsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MemberRoutesAccess
import zenmetix.BrivaNorMapper
import zenmetix.BrivaNorViewModelV3
import zenmetix.launchLineJoiningRewardInfo
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {
    private val support = MemberTestSupport()

    @Before
    fun setUp() {
        support.start()
        AppConfig.setMemberId(1001)
        // A new instance is assigned before every test, so each test starts from a freshly built
        // CmsPreferences.
        CmsPreferences.instance = CmsPreferences(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun tearDown() = support.stop()

    private fun loaded(): BrivaNorViewModelV3 {
        val vm = BrivaNorViewModelV3()
        vm.refreshData()
        // The value stays null until the whole load chain has finished and posted the combined
        // data.
        MemberTestSupport.waitUntil { vm.brivaNorData.value != null }
        return vm
    }

    @Test
    fun memberZoneLoadsTheMembersDataThroughTheChain() {
        val vm = loaded()
        val data = vm.brivaNorData.value!!
        assertEquals("Gold", data.memberTierData.Data.Name)
        assertEquals("M1001", data.shopMemberCard.Data!!.BarcodeValue)
        assertEquals(5, data.shippingStatus.data!!.deliveryCount)
        assertEquals(BigDecimal(120), data.totalBalancePoint.balancePoint)
        assertTrue(data.couponPresentStatus.Data.EnablePresentBtn)
        assertEquals(listOf("LoyaltyPoint", "CouponPointExchange", "RewardPoint", "MemberInfo", "DeleteAccountEntry", "Logout"), data.settingListReturnCode.data)
        assertEquals("1001", data.brivaNorId)
        // only enabled links of the personal section become rows
        val rows = BrivaNorMapper(data, RuntimeEnvironment.getApplication())
            .mapDisplayLinks(data.vipMemberDisplayLink, BrivaNorState.BrivaNorMenuItem.VipMemberDisplayLink)!!
        // Only one row results, although the section's links may include disabled ones.
        assertEquals(1, rows.size)
    }

    @Test
    fun aPhantomMemberIsSentToFinishSigningUp() {
        // The server is switched to phantom mode before refreshData, so the first load takes that
        // branch.
        MemberRoutesAccess.setPhantom(support.server, true)
        val vm = BrivaNorViewModelV3()
        vm.refreshData()
        MemberTestSupport.waitUntil { vm.phantomMemberEvent.value == true }
        // In the phantom branch no member data is posted at all.
        assertNull(vm.brivaNorData.value)
    }

    @Test
    fun bindingLineUpdatesTheStateAndOffersTheJoiningRewardOnce() {
        val vm = loaded()
        // isLineBinding first becomes true after the load; bindLineToken then moves it to false.
        MemberTestSupport.waitUntil { vm.isLineBinding.value == true }
        vm.bindLineToken("line-token")
        MemberTestSupport.waitUntil { vm.isLineBinding.value == false && vm.showLineCouponDialogEvent.value != null }
        assertTrue(MemberRoutesAccess.lineBound(support.server))
        // The reward text is read from the repository cache, so the binding flow must have stored
        // it there.
        assertEquals(listOf("100 points for binding LINE"), vm.repo.cache.lineJoiningRewardInfo!!.lineReward!!.joiningRewards!!.rewards)
        // The reward-dialog launch is driven by hand here, and the test waits for the shown event
        // it posts.
        vm.launchLineJoiningRewardInfo(true, "1.0.0", "zh-TW")
        MemberTestSupport.waitUntil { vm.lineCouponDialogShownEvent.value != null }
    }

    @Test
    fun photoUploadGoesToTheHandedOutUrlAndRefreshesThePhoto() {
        val vm = loaded()
        vm.uploadPhoto(byteArrayOf(1, 2, 3))
        // The member photo is refreshed to a name ending in the path the server handed out for the
        // upload.
        MemberTestSupport.waitUntil { vm.brivaNorData.value!!.memberInfoState.name?.endsWith("member/1001.jpg") == true }
        assertTrue(MemberRoutesAccess.photo(support.server)!!.isNotEmpty())
        // The progress event ends with shouldShow false, so the spinner is hidden after the
        // upload.
        assertEquals(false, vm.progressBarEvent.value!!.shouldShow)
    }

    @Test
    fun photoUploadRefusedByTheBackendShowsTheError() {
        val vm = loaded()
        // The member is switched to 42 only after loading, so the upload goes out as a member the
        // server refuses.
        AppConfig.setMemberId(42)
        vm.uploadPhoto(byteArrayOf(1))
        MemberTestSupport.waitUntil { vm.apiErrorEvent.value != null }
        // The error event does not ask to return home, so the member stays on the zone.
        assertEquals(false, vm.apiErrorEvent.value!!.shouldBackToHome)
    }

    @Test
    fun vipItemSyncStoresTheProfileLocallyAndInTheAnalyticsProfile() {
        val vm = loaded()
        vm.syncMemberItem(1001)
        val prefs = vm.memberProfile.preferences
        // These are the preference keys the sync writes; the test waits for the first name, then
        // reads the rest.
        MemberTestSupport.waitUntil { prefs.getString("com.login.member.first.name", null) == "Mei" }
        assertEquals("mei.lin@example.com", prefs.getString("com.login.member.email", null))
        assertEquals("912345678", prefs.getString("com.login.member.cellphone", null))
        // The same first name also reaches the analytics profile tracker's fields.
        assertEquals("Mei", AnalyticsTracker.getInstance().profileTracker.fields["firstName"])
    }
}
