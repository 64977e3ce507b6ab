package com.torlanix.data.bffmodel.salepage;

import java.util.List;

/** One spec table line of a product: a title and its values. */
public class NotKeyProperty {
    public String title;
    public List<String> values;
}
