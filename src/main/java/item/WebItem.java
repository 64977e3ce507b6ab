package item;

/** The product's web description; url is the page that opens on a tap. */
public class WebItem {
    public final String url;

    public WebItem(String url) {
        this.url = url;
    }
}
