package main;

import app.cms.AppConfig;

/** The signed-in member's id as the settings requests send it. */
public class PaddingCalculatorWithOffset {
    public String getMemberId() {
        return String.valueOf(AppConfig.getMemberId());
    }
}
