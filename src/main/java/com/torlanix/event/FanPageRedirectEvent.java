package com.torlanix.event;

/** A fan page link, resolved past its redirects, ready to open. */
public class FanPageRedirectEvent {
    public final String url;

    public FanPageRedirectEvent(String url) {
        this.url = url;
    }
}
