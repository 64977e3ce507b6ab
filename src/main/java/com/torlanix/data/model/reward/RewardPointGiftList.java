package com.torlanix.data.model.reward;

/** A gift that a reward campaign gives for points. */
public class RewardPointGiftList {
    private int Id;
    private String Name;
    private String ImageUrl;
    private int Point;

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getPoint() {
        return Point;
    }

    public int getId() {
        return Id;
    }
}
