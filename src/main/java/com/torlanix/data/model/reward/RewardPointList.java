/*
 * Read-only campaign record: id, name, image and three TorlanixDate values for start, end and
 * exchange end, each exposed only through a getter.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.TorlanixDate;

/** A reward campaign: exchange points for a gift between its dates. */
public class RewardPointList {
    private int Id;
    private String Name;
    private String ImageUrl;
    private TorlanixDate StartDate;
    private TorlanixDate EndDate;
    /**
     * Object fields left unset stay null, so callers of these date and text getters must handle
     * null.
     */
    private TorlanixDate ExchangeEndDate;

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public TorlanixDate getStartDate() {
        return StartDate;
    }

    public TorlanixDate getEndDate() {
        return EndDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return ExchangeEndDate;
    }

    public int getId() {
        return Id;
    }
}
