package app.wallet.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardBrand2
import com.garravio.sdk.wallet.CodeType

/** The kinds of card a payment can be made with, in the order the pay-with grid shows them. */
object CardItemRow {
    val items = CardBrand2.entries
}

/** The payment code's formats, the chosen one filled (a QR code at first); picking one hands it to onSelect. */
@Composable
fun CardItemRow(modifier: Modifier, onSelect: (CodeType) -> Unit) {
    var chosen by remember { mutableStateOf(CodeType.QrCode) }
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        CodeType.entries.forEach { type ->
            Chip(stringResource(if (type == CodeType.QrCode) R.string.wallet_qr_code else R.string.wallet_barcode), type == chosen) {
                chosen = type
                onSelect(type)
            }
        }
    }
}

/** An entry with its label; a selected one stands out with a wider margin. */
@Composable
fun CardItemRow(item: CardItem, verticalMargin: Boolean, onClick: () -> Unit) {
    Text(
        stringResource(item.labelRes),
        Modifier.customClickable(onClick).padding(horizontal = 12.dp, vertical = if (verticalMargin) 12.dp else 4.dp),
        fontSize = dpToSp(if (verticalMargin) 18.dp else 15.dp),
    )
}

@Composable
fun CardItemRow(id: String, label: String, onClick: () -> Unit) {
    key(id) {
        Text(label, Modifier.customClickable(onClick).padding(12.dp), fontSize = dpToSp(14.dp))
    }
}

/** A stored-value card on the pager: its name, number and balance. */
@Composable
fun CardItemRow(card: CreditCardData) {
    Column(Modifier.padding(8.dp).width(CARD_WIDTH.dp).border(1.dp, Color(shopColors().primary), RoundedCornerShape(8.dp)).padding(12.dp)) {
        Text(card.title)
        Text(card.cardNumber, color = Color(0xFF757575))
        Text(WalletFormatter.format(card.amount, card.currency), fontSize = dpToSp(20.dp))
    }
}

internal const val CARD_WIDTH = 200
