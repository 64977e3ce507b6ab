/*
 * Renders a bank picker: each bank becomes a full-width, 44dp tappable row that passes that bank
 * to addCard, and a cancel row that calls cancel comes last. The first bank is drawn filled with
 * the primary colour and onPrimary text. The others are outlined in primary with primary text.
 * CenteredText supplies the shared centred label, with its dp sizes converted through dpToSp.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Centres the label inside whatever box the modifier defines. Font size and line height are given
 * as 13dp and 18dp and passed through dpToSp.
 */
@Composable
fun CenteredText(modifier: Modifier = Modifier, text: String, color: Color) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = color,
            fontSize = dpToSp(13.dp),
            lineHeight = dpToSp(18.dp),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun BankList(colors: BankPickerColors, list: List<Bank>, addCard: (Bank) -> Unit, cancel: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Index 0 alone gets the highlighted style. An empty list draws no bank rows, so only the
        // cancel row appears.
        list.forEachIndexed { i, b ->
            val isTop = i == 0
            val base =
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            // Both styles share the 4dp rounded shape. The top row gets a filled background and
            // every other row a 1dp border, so rows stay the same size.
            val styled =
                if (isTop) {
                    base.background(Color(colors.primary), RoundedCornerShape(4.dp))
                } else {
                    base.border(1.dp, Color(colors.primary), RoundedCornerShape(4.dp))
                }

            // clickable is applied after the styling, so the whole 44dp row is the tap target. The
            // lambda captures b, so each row reports its own bank.
            CenteredText(
                modifier = styled.clickable { addCard(b) },
                text = b.name,
                color = Color(if (isTop) colors.onPrimary else colors.primary),
            )
        }

        // The cancel row is always added after the loop, whatever the list size. It has no fill or
        // border and uses black_600 text.
        CenteredText(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clickable { cancel() },
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.black_600),
        )
    }
}
