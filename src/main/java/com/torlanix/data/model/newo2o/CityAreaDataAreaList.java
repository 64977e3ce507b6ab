package com.torlanix.data.model.newo2o;

/** An area of a city in the store location list; type tells the list row kind. */
public class CityAreaDataAreaList {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
