package com.torlanix.data.model.gson;

/** A backend date as sent in JSON. */
public class TorlanixDate {
    public String timestamp;
}
