package cardpay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card payment provider's SDK (an outside service that can't be had here): it reads a
 * card number the way the provider's card-info answer describes it (bin code, last four, brand, funding)
 * and answers that JSON. A number that is not 12 to 19 digits answers an error without card fields.
 */
public final class CardPaySdk {
    private CardPaySdk() {
    }

    public static String getCardInfo(String cardNumber) throws JSONException {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[ -]", "");
        JSONObject json = new JSONObject();
        if (!digits.matches("\\d{12,19}")) {
            return json.put("status", 1).put("msg", "invalid card number").toString();
        }
        char first = digits.charAt(0);
        int type = first == '4' ? 1 : first == '5' || first == '2' ? 2 : first == '3' ? 3 : -1;
        return json.put("status", 0)
                .put("bincode", digits.substring(0, 6))
                .put("lastfour", digits.substring(digits.length() - 4))
                .put("type", type)
                .put("funding", 0)
                .put("countrycode", "TW")
                .toString();
    }
}
