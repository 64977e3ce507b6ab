package com.torlanix.data.model.brivanor;

/** The member's profile as the member zone shows it: name and favourite store. */
public class VipMemberInfo {
    public String fullName;
    public FavoriteLocation favoriteLocation;

    public FavoriteLocation getFavoriteLocation() {
        return favoriteLocation;
    }
}
