package com.torlanix.base.facebook.model;

/** One picture of a fan page post with several. */
public class FBChildAttachment {
    public String picture;
    public String name;
    public String link;
}
