package com.torlanix.data.model.shopapp.home;

/** A shop home e-coupon entry (kept by the theme loader). */
public class CyteRo {
}
