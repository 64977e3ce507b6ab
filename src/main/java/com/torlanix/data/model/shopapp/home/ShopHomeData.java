/*
 * A shop home reply as ReturnCode plus Data. Home starts every list and the map empty, while Data
 * itself starts null.
 */
package com.torlanix.data.model.shopapp.home;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import hotsale.HotSaleRankItem;

/** The shop home: its template components with their entries by AdCode, recommendations and rankings. */
public class ShopHomeData extends ReturnCode {
    public Home Data;

    public static class Home {
        public List<ShopHomeTemplateComponent> Components = new ArrayList<>();
        /**
         * Maps a string key to a list of layout entries; get on a missing key returns null, not an
         * empty list.
         */
        public HashMap<String, ArrayList<LayoutTemplateData>> TemplateData = new HashMap<>();
        public List<InfoModuleItemOfficial> InfoModules = new ArrayList<>();
        public List<SalePageShort> RecommendSalePages = new ArrayList<>();
        public List<HotSaleRankItem> HotSaleRank = new ArrayList<>();
    }
}
