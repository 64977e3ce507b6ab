package com.torlanix.fanpage.event;

/** A link tapped in the fan page feed. */
public class FanpageTextLinkClickEvent {
    public final String url;

    public FanpageTextLinkClickEvent(String url) {
        this.url = url;
    }
}
