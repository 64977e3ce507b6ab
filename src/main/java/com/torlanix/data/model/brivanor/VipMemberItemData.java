package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The member's profile fields, as the VIP member item request returns them. */
public class VipMemberItemData {
    public String ReturnCode;
    public String Message;
    public Datum Datum = new Datum();

    public Datum getDatum() { return Datum; }

    public static class Datum {
        public List<VipMemberItemCommon> Members = new ArrayList<>();

        public List<VipMemberItemCommon> getMembers() { return Members; }
    }
}
