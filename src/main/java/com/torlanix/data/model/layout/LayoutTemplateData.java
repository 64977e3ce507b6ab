package com.torlanix.data.model.layout;

/** One entry of a layout template (banner, theme ad, hotspot, title...): its picture, text and link. */
public class LayoutTemplateData {
    public String Title;
    public String PicUrl;
    public String LinkUrl;
}
