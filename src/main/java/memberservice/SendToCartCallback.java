package memberservice;

/** Told the result of a send-to-cart request. */
public interface SendToCartCallback {
}
