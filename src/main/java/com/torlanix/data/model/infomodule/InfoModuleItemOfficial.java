package com.torlanix.data.model.infomodule;

/** An official article, video or album the shop recommends. */
public class InfoModuleItemOfficial {
    public String InfoModuleTypeDesc;
    public int ModuleId;
    public String Title;
    public String PicUrl;
}
