package item;

/** A product video by its YouTube link. */
public class YoutubeItem {
    public final String url;

    public YoutubeItem(String url) {
        this.url = url;
    }
}
