package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/** A city of the store location list with its areas; type tells the list row kind. */
public class CityAreaListDataList {
    private int id;
    private String title;
    private int type;
    private ArrayList<CityAreaDataAreaList> cityAreaDataAreaLists;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<CityAreaDataAreaList> getCityAreaDataAreaLists() {
        return cityAreaDataAreaLists;
    }
}
