package standin;

/**
 * The stand-in server's in-memory shop, seeded at start with a little shop data. Requests read and change it.
 */
public final class ShopStore {
    public final int shopId = 1;
    public String appStatus = "online";
    public String offlineMessage = "";
}
