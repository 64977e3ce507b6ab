/*
 * Compose pieces for the wallet screens: shop-coloured chips and rows, a credit card row, a
 * passcode pad, a stored-value pager, and a bank picker with its own scrollbar. shopColors casts
 * the local context to WalletActivity and asserts that its walletColors are set. So these pieces
 * must compose inside that activity after its colours are published. Clicks go straight back to
 * the caller's callbacks.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardBrand2
import com.garravio.sdk.wallet.CardItemType
import com.garravio.sdk.wallet.WalletActivity

/**
 * Converts through the current density, dividing by the font scale, so the text keeps its dp size:
 * at font scale 1.3, 15.dp becomes about 11.5.sp.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

fun Modifier.customClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

internal val cursorSpec: AnimationSpec<Float> = tween(durationMillis = 500, delayMillis = 500)

internal fun MutableState<Int>.scrollOffset(): Int = value

typealias ItemContent = @Composable LazyGridItemScope.(Int) -> Unit

/** A grid cell, its content centred. */
@Composable
fun LazyGridItemScope.GridItem(index: Int, itemContent: ItemContent) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { itemContent(index) }
}

/** A cell of the pay-with grid; the selected kind is filled. */
fun GridItemContent(items: List<CardItemType>, onItemClick: (CardItemType) -> Unit, selectedIndex: Int): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Chip(stringResource(if (item == CardBrand2.CreditCard) R.string.wallet_pay_credit_card else R.string.wallet_pay_stored_value), index == selectedIndex) { onItemClick(item) }
}

/** The shop's colours, as wallet.WalletObserver publishes them on the wallet's style. */
@Composable
internal fun shopColors(): WalletColors = (LocalContext.current as WalletActivity).style.walletColors.value!!

/** A chip in the shop's colour, filled when it is the choice. */
@Composable
fun Chip(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = shopColors()
    // A selected chip gets a primary fill with on-primary text; otherwise it is transparent with
    // primary text. The padding comes after selectable, so the tap area includes it.
    Text(
        label,
        Modifier.background(if (selected) Color(colors.primary) else Color.Transparent).selectable(selected, onClick = onClick).padding(12.dp),
        color = Color(if (selected) colors.onPrimary else colors.primary),
    )
}

@Composable
fun SelectableRow(label: String, onClick: () -> Unit) {
    // Passing 15.dp through dpToSp keeps the row's text the same size at any font scale, and the
    // whole padded width is clickable.
    Text(label, Modifier.fillMaxWidth().customClickable(onClick).padding(12.dp), fontSize = dpToSp(15.dp))
}

/** A credit card row with its details, instalment and delete actions; the default card is starred. */
@Composable
fun CreditCardManageItem(
    item: CreditCardManageItemData,
    defaultUuid: String,
    onDetails: (CreditCardManageItemData) -> Unit,
    onInstalment: (CreditCardManageItemData) -> Unit,
    onDelete: (CreditCardManageItemData) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The cardNumber parts are joined with spaces, so ["A", "B"] gives "A B". The star marks
        // the card whose uuid equals defaultUuid.
        Text("${item.bank} ${item.cardBrand} ${item.cardNumber.joinToString(" ")}" + if (item.uuid == defaultUuid) " ★" else "")
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.wallet_card_details), Modifier.customClickable(ArgumentAction(onDetails, item)))
            // The instalment action appears only for cards with an instalment entry; each action
            // passes this row's item to its callback.
            if (item.hasInstalmentEntry) Text(stringResource(R.string.wallet_instalment), Modifier.customClickable(ArgumentAction(onInstalment, item)))
            Text(stringResource(R.string.wallet_delete_card), Modifier.customClickable(ArgumentAction(onDelete, item)))
        }
    }
}

/** The passcode dots with their typing cursor, over the PIN pad. */
@Composable
fun PasscodePad(entered: String, color: Color, onDigit: (PinKey) -> Unit, onBackspace: () -> Unit) {
    val cursor = remember { Animatable(1f) }
    // Keyed on entered, so every typed or erased digit cancels the running blink and starts it
    // again.
    LaunchedEffect(entered) { CursorBlinkCoroutine(cursor).blink() }
    // Twelve keys in reading order make a 3 by 4 pad: 1 2 3, 4 5 6, 7 8 9, then Clear, 0, Submit.
    val keys = remember { (1..9).map { PinKey.Digit(it) } + listOf(PinKey.Clear, PinKey.Digit(0), PinKey.Submit) }
    val pad = PaymentItemsLambda(keys, onDigit, color, onBackspace)
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Shows one dot per entered character, so "123" shows three dots. The cursor line is drawn
        // by AnimatedLineDrawer, 2.dp wide, in the pad's colour.
        Text("●".repeat(entered.length), Modifier.drawWithContent(AnimatedLineDrawer(cursor, 2.dp, SolidColor(color))).padding(end = 4.dp), color = color)
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.height(240.dp)) {
            items(keys.size) { i -> GridItemContent(i) { index -> with(pad) { this@GridItemContent.invoke(index) } } }
        }
    }
}

/** Stored-value cards: tabs by card name over a row of the cards, kept centred on the picked one. */
@Composable
fun StoredValuePager(cards: List<StoredCardCode>, page: Int?, listState: LazyListState, onCardClick: (Int) -> Unit) {
    // With no cards nothing is composed, not even the centring effect.
    if (cards.isEmpty()) return
    // The left inset that centres one card in the row: for a 1080 px row and 840 px cards it is
    // (1080 - 840) / 2 = 120.
    val offset = remember { mutableStateOf(0) }
    val cardWidth = with(LocalDensity.current) { (CARD_WIDTH + 16).dp.roundToPx() }
    Column {
        // A null page still gives TabRow index 0, but no tab is marked selected and no indicator
        // is drawn.
        TabRow(selectedTabIndex = page ?: 0, backgroundColor = Color.White, indicator = { positions ->
            if (page != null) Box(TabIndicatorModifier(24.dp, positions[page])(Modifier).height(2.dp).background(Color(shopColors().primary)))
        }) {
            cards.forEachIndexed { i, card -> Tab(selected = i == page, onClick = { onCardClick(i) }) { Text(card.title, Modifier.padding(12.dp)) } }
        }
        LazyRow(Modifier.fillMaxWidth().onSizeChanged { offset.value = (it.width - cardWidth) / 2 }, state = listState, content = StoredValueRowItems(cards))
    }
    // Keyed on page, so picking another card restarts the centring scroll with the current inset.
    if (page != null) LaunchedEffect(page) { CenterScrollCoroutine(listState, page, offset) }
}

/** The bank picker, scrolling with a draggable scrollbar when the banks do not fit. */
@Composable
fun BankPicker(colors: BankPickerColors, banks: List<Bank>, addCard: (Bank) -> Unit, cancel: () -> Unit) {
    val scroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Starts at 1 and is kept at least 1, so the scale never divides by zero, before or after
    // measuring.
    var viewport by remember { mutableStateOf(1) }
    // ScrollState reports Int.MAX_VALUE before the first layout; that value is treated as no
    // overflow.
    val max = if (scroll.maxValue == Int.MAX_VALUE) 0 else scroll.maxValue
    // Content height over viewport height: a 300 px viewport with 600 px to scroll gives (300 +
    // 600) / 300 = 3.
    val scale = (viewport + max).toFloat() / viewport
    Box(Modifier.heightIn(max = 360.dp).onSizeChanged { viewport = maxOf(1, it.height) }) {
        Column(Modifier.verticalScroll(scroll)) { BankList(colors, banks, addCard, cancel) }
        // With a scale of 3 the thumb is 300 / 3 = 100 px tall; with no overflow it spans the
        // whole viewport.
        val thumb = with(LocalDensity.current) { (viewport / scale).toDp() }
        // The thumb sits at the scroll value divided by the scale. At the end of the scroll that
        // is 600 / 3 = 200 px, so the thumb's bottom meets the viewport's. Its drag handler
        // restarts when max or viewport change, and dragging is enabled only when there is
        // overflow.
        Box(
            Modifier.align(Alignment.TopEnd).offset { IntOffset(0, (scroll.value / scale).toInt()) }.width(6.dp).height(thumb)
                .background(Color(colors.primary).copy(alpha = 0.5f))
                .pointerInput(max, viewport) { ScrollbarDragSuspend(max > 0, scroll, scale, scope)(this) },
        )
    }
}
