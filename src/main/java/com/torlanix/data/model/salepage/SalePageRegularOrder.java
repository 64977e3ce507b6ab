package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/** Regular (subscription) order settings of a sale page. */
public class SalePageRegularOrder {
    public ArrayList<Integer> DeliverPeriodList;
    public int MaxDeliverCount;
}
