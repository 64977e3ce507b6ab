package com.torlanix.brivanor;

/** The kinds of rows of the consumption summary. */
public enum MemberConsumeType {
    TOTAL, ONLINE, STORE, CUSTOM, FOOTER, LOCATION;

    public String getName() {
        return name();
    }
}
