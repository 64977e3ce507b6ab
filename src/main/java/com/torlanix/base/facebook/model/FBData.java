/*
 * Gson fills the public fields from a Graph API feed item. @SerializedName maps the snake_case
 * keys, such as created_time to createdTime, and the getters only return the fields. A key missing
 * from the JSON leaves its field null, including childAttachments and from.
 */
package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A fan page post as the Graph API feed sends it. */
public class FBData {
    public String type;
    @SerializedName("status_type")
    public String statusType;
    public From from;
    @SerializedName("created_time")
    public String createdTime;
    @SerializedName("object_id")
    public String objectId;
    public String message;
    public String name;
    public String link;
    public String picture;
    @SerializedName("child_attachments")
    public ArrayList<FBChildAttachment> childAttachments;

    /**
     * The post's author object; only its name is read.
     */
    public static class From {
        public String name;

        public String getName() {
            return name;
        }
    }

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return statusType;
    }

    public From getFrom() {
        return from;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public ArrayList<FBChildAttachment> getChildAttachments() {
        return childAttachments;
    }
}
