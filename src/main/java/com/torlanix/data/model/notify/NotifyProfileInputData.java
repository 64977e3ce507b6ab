package com.torlanix.data.model.notify;

import java.util.List;

/** The push profile sent back when a switch changes. */
public class NotifyProfileInputData {
    public List<NotifyProfile> appPushProfileDataEntites;
}
