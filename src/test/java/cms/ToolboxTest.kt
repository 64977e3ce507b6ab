package cms

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toolbox.ToolboxRepository
import toolboxmodel.ToolboxType

@RunWith(RobolectricTestRunner::class)
class ToolboxTest {
    @Test
    fun toolboxComesFromTheCmsHeaderThenFromTheCache() {
        val server = startStandIn()
        val items = ToolboxRepository(1).getToolbox().blockingFirst()
        assertEquals(listOf(ToolboxType.CUSTOMER_SERVICE, ToolboxType.UNKNOWN), items.map { it.type })
        assertEquals("https://cdn.shop.example/icons/service.png", items[0].imageUrl)
        // The item of unknown type carries no image URL.
        assertEquals(null, items[1].imageUrl)
        server.stop()
        assertEquals(items, ToolboxRepository(1).getToolbox().blockingFirst())
    }
}
