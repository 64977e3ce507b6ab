package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;

/** A points-plus-money price of a sale page. */
public class PointsPayPairs {
    public int PairsPoints;
    public BigDecimal PairsPrice;
}
