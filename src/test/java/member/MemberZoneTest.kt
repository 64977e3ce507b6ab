package member

import org.robolectric.RuntimeEnvironment
import app.brivanor.BrivaNorState
import app.cms.AppConfig
import app.cms.CmsPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenmetix.BrivaNorMapper
import zenmetix.BrivaNorViewModelV3
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {
    private val support = MemberTestSupport()

    @Before
    fun setUp() {
        support.start()
        AppConfig.setMemberId(1001)
        CmsPreferences.instance = CmsPreferences(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun tearDown() = support.stop()

    private fun loaded(): BrivaNorViewModelV3 {
        val vm = BrivaNorViewModelV3()
        vm.refreshData()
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
        assertEquals(BigDecimal(270), data.totalBalancePoint.balancePoint)
        assertTrue(data.couponPresentStatus.Data.EnablePresentBtn)
        assertEquals(listOf("LoyaltyPoint", "RewardPoint", "MemberInfo", "Logout"), data.settingListReturnCode.data)
        assertEquals("1001", data.brivaNorId)
        // only enabled links of the personal section become rows
        val rows = BrivaNorMapper(data, RuntimeEnvironment.getApplication())
            .mapDisplayLinks(data.vipMemberDisplayLink, BrivaNorState.BrivaNorMenuItem.VipMemberDisplayLink)!!
        assertEquals(1, rows.size)
    }
}
