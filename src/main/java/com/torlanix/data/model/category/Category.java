/*
 * A category node with counts, sort order, picture and display type; childList nests the same
 * type, and getIsSystemCategory exposes the system flag.
 */
package com.torlanix.data.model.category;

import java.util.List;

/** A shop category with its sub categories. */
public class Category {
    public int categoryId;
    public String name;
    public int sort;
    public int count;
    public int childCount;
    public boolean isParent;
    public String picUrl;
    public String displayType;
    public boolean isSystemCategory;
    public List<Category> childList;

    public boolean getIsSystemCategory() {
        return isSystemCategory;
    }
}
