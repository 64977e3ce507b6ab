package com.torlanix.data.model.brivanor;

/** The member's favourite store. */
public class FavoriteLocation {
    public int id;
    public String name;
}
