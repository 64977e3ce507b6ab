package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/** One spec dimension of a sale page (such as colour or size) and its values in order. */
public class SalePageMajor {
    public String Title;
    public ArrayList<String> OptionList;
}
