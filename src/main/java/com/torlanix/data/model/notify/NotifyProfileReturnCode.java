package com.torlanix.data.model.notify;

import java.util.ArrayList;
import java.util.List;

/** The member's push profile: one switch per notification type. */
public class NotifyProfileReturnCode {
    public String ReturnCode;
    public String Message;
    public ProfileData Data;

    public static class ProfileData {
        public List<NotifyProfile> APPPushProfileList = new ArrayList<>();
    }
}
