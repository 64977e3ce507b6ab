package price;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** An amount shown as a price: with the currency sign and digit grouping once formatted is set. */
public class FormattedPrice {
    public final BigDecimal amount;
    public boolean formatted;
    /** Shown as NT$ with grouping. */
    public boolean ntdForm;

    public FormattedPrice(BigDecimal amount) {
        this.amount = amount == null ? BigDecimal.ZERO : amount;
    }

    @Override
    public String toString() {
        if (ntdForm) {
            return "NT$" + new DecimalFormat("#,##0").format(amount);
        }
        return formatted ? "$" + new DecimalFormat("#,##0.##").format(amount) : amount.toPlainString();
    }
}
