package price;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** An amount shown as a price: with the currency sign and digit grouping once formatted is set. */
public class FormattedPrice {
    public final BigDecimal amount;
    public boolean formatted;

    public FormattedPrice(BigDecimal amount) {
        this.amount = amount == null ? BigDecimal.ZERO : amount;
    }

    @Override
    public String toString() {
        return formatted ? "$" + new DecimalFormat("#,##0.##").format(amount) : amount.toPlainString();
    }
}
