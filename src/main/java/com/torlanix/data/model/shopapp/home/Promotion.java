package com.torlanix.data.model.shopapp.home;

/** A shop home promotion entry (kept by the theme loader). */
public class Promotion {
}
