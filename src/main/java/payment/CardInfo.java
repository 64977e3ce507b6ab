/*
 * Holds payment card details built from a JSON object. parse requires "bincode" and "lastfour" and
 * throws JSONException when either is missing. Every other field is read optionally: a missing
 * text field becomes an empty string and a missing number becomes -1. toString prints every field
 * under the label TPDCardInfo.
 */
package payment;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo {
  public String bincode;
  public String lastFour;
  public String issuer;
  public String issuerZhTw;
  public String bankId;
  /**
   * Declared as Integer, but the constructor takes int, so instances built here never hold null in
   * cardType or funding.
   */
  public Integer cardType;
  public Integer funding;
  public String level;
  public String country;
  public String countryCode;

  public CardInfo(String bincode, String lastFour, String issuer, String issuerZhTw,
                  String bankId, int cardType, int funding, String level, String country, String countryCode) {
    this.bincode = bincode;
    this.lastFour = lastFour;
    this.issuer = issuer;
    this.issuerZhTw = issuerZhTw;
    this.bankId = bankId;
    this.cardType = cardType;
    this.funding = funding;
    this.level = level;
    this.country = country;
    this.countryCode = countryCode;
  }

  public static CardInfo parse(JSONObject jsonObject) throws JSONException {
    // getString throws JSONException for a missing key, and parse lets that exception escape to
    // the caller.
    String bincode = jsonObject.getString("bincode");
    String lastFour = jsonObject.getString("lastfour");
    // optString yields "" rather than null when the key is absent, so the optional text fields are
    // empty, not null, after parsing.
    String issuer = jsonObject.optString("issuer");
    String issuerZhTw = jsonObject.optString("issuer_zh_tw");
    String bankId = jsonObject.optString("bank_id");
    // -1 marks an absent value. For example {"bincode":"1","lastfour":"2"} gives cardType -1,
    // funding -1 and empty strings for the rest.
    int cardType = jsonObject.optInt("type", -1);
    int funding = jsonObject.optInt("funding", -1);
    String level = jsonObject.optString("level");
    String country = jsonObject.optString("country");
    String countryCode = jsonObject.optString("countrycode");

    return new CardInfo(bincode, lastFour, issuer, issuerZhTw, bankId, cardType, funding, level, country, countryCode);
  }

  @Override
  public String toString() {
    // Strings are wrapped in quotes and numbers are not, so an empty issuer prints as issuer=''.
    final StringBuilder sb = new StringBuilder("TPDCardInfo{");
    sb.append("bincode='").append(bincode).append('\'');
    sb.append(", lastFour='").append(lastFour).append('\'');
    sb.append(", issuer='").append(issuer).append('\'');
    sb.append(", issuerZhTw='").append(issuerZhTw).append('\'');
    sb.append(", bankId='").append(bankId).append('\'');
    sb.append(", cardType=").append(cardType);
    sb.append(", funding=").append(funding);
    sb.append(", level='").append(level).append('\'');
    sb.append(", country='").append(country).append('\'');
    sb.append(", countryCode='").append(countryCode).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
