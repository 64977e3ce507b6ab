/*
 * Renders one cell of a PIN keypad grid, picking the cell's content from the type of the key at
 * the given index. Digit keys show their number and pass the key to onSelect, Clear keys leave the
 * cell blank, and Submit keys show a tinted backspace icon that calls onBackspace. The one color
 * drives both the digit text and the icon tint.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class PaymentItemsLambda(
    private val items: List<PinKey>,
    private val onSelect: (PinKey) -> Unit,
    private val color: Color,
    private val onBackspace: () -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // items[index] throws if the grid asks for a cell beyond the list's size.
        when (val item = items[index]) {
            is PinKey.Digit -> {
                Text(
                    modifier =
                    Modifier
                        .customClickable {
                            onSelect(item)
                        }
                        .padding(12.dp)
                        .height(35.dp),
                    text = item.value.toString(),
                    color = color,
                    fontSize = dpToSp(28.dp),
                    textAlign = TextAlign.Center,
                )
            }

            is PinKey.Clear -> {
                // Fills the cell with nothing drawn and no click handling, so this position stays
                // blank.
                Spacer(
                    modifier = Modifier,
                )
            }

            is PinKey.Submit -> {
                // Here the clickable modifier comes after the padding, unlike the digit cell, so
                // the 12.dp margin lies outside the tap area.
                Box(
                    modifier =
                    Modifier
                        .padding(12.dp)
                        .height(35.dp)
                        .customClickable {
                            onBackspace()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(CmsSpaceUtil.icon_backspace),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color),
                    )
                }
            }
        }
    }
}
