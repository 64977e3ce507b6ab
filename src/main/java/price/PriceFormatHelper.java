package price;

import java.math.BigDecimal;

/** Makes prices for display. */
public final class PriceFormatHelper {
    private PriceFormatHelper() {
    }

    public static FormattedPrice format(BigDecimal amount) {
        return new FormattedPrice(amount);
    }
}
