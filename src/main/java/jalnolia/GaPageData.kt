package jalnolia

/** The analytics event a sale page screen reports its add-to-cart actions with. */
interface GaPageData {
    val event: JalnoLia
}
