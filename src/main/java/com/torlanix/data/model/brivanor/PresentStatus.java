package com.torlanix.data.model.brivanor;

/** Whether a present (open-card, birthday) can be taken now. */
public class PresentStatus {
    public String ReturnCode;
    public String Message;
    public PresentStatusData Data;

    public static class PresentStatusData {
        public boolean EnablePresentBtn;
        public String SourceId;
        public String SourceType;
    }
}
