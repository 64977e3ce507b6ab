/*
 * Collects home-page items for shop theme components. A caller invokes addComponent once per
 * component with a presenter; it looks up the component's layout data by AdCode in the given map
 * and, for each entry, asks the presenter to build a HomeItem appended to the shared components
 * list in lookup order. Components with no matching data are logged and add nothing. Every AdCode
 * passed in, matched or not, is appended to adCodes.
 */
package app.ui.shophome;

import android.util.Log;

import androidx.annotation.Nullable;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.CyteRo;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.ExtraItem;

import util.StringUtils;

import home.CouponDialogPresenter;
import homeitem.HomeItem;

public class ShopHomeThemeLoader {

	public int index = 0;

	public List<ExtraItem> extraItems;
	public RecommendSalePageListReturnCode recommendReturnCode;
	public ArrayList<String> adCodes = new ArrayList<>();
	public List<InfoModuleItemOfficial> infoModules;
	public ShopHomeTemplateComponent component;
	public HashMap<String, ArrayList<LayoutTemplateData>> templateDataMap;
	public ArrayList<HomeItem> components;
	public ArrayList<CyteRo> coupons;
	public ArrayList<Promotion> promotions;

	public ShopHomeThemeLoader(List<InfoModuleItemOfficial> infoModuleList,
	                           @Nullable List<ExtraItem> extraItems,
	                           RecommendSalePageListReturnCode recommendReturnCode,
	                           HashMap<String, ArrayList<LayoutTemplateData>> templateDataMap,
	                           ArrayList<CyteRo> couponList,
	                           ArrayList<Promotion> promotionList) {
		this.infoModules = infoModuleList;
		this.extraItems = extraItems;
		this.recommendReturnCode = recommendReturnCode;
		this.templateDataMap = templateDataMap;
		this.coupons = couponList;
		this.promotions = promotionList;
		this.components = new ArrayList<>();
	}

	/**
	 * Uses the map passed as argument, not the templateDataMap field; the same presenter handles
	 * all entries of one component.
	 */
	public final void addComponent(CouponDialogPresenter couponDialogPresenterImpl, ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> templateDataMap) {

		ArrayList<LayoutTemplateData> templateDatas = this.findTemplateData(component, templateDataMap);
		this.adCodes.add(component.AdCode);
		this.adCodes.contains(component.AdCode);

		if (templateDatas == null || templateDatas.isEmpty()) {
			this.logSkippedComponent(component.ComponentName);
		} else {
			// j counts only entries built through createWithIndex and restarts at 0 on each call,
			// so the first three entries of a component get 0, 1 and 2.
			int j = 0;
			for (LayoutTemplateData templateData : templateDatas) {
				// these presenter types also need the item's position
				if (couponDialogPresenterImpl instanceof CouponDialogPresenter.IndexedItem ||
						couponDialogPresenterImpl instanceof CouponDialogPresenter.IndexedBlock ||
						couponDialogPresenterImpl instanceof CouponDialogPresenter.IndexedRow) {
					this.components.add(couponDialogPresenterImpl.createWithIndex(component, templateData, j));
					j++;
				} else {
					this.components.add(couponDialogPresenterImpl.create(component, templateData));
				}
			}
		}
	}


	public final ArrayList<LayoutTemplateData> findTemplateData(ShopHomeTemplateComponent components, HashMap<String, ArrayList<LayoutTemplateData>> tableData) {
		String adcode = components.AdCode;

		// Returns null when the AdCode is null, empty or not a key of the map; a key mapped to an
		// empty list returns that empty list, which addComponent also treats as skipped.
		if (!StringUtils.isNullOrEmpty(adcode) && tableData.containsKey(adcode)) {
			return tableData.get(adcode);
		}

		return null;
	}

	public final void logSkippedComponent(String componentName) {
		Log.e("TorlaNix", "Shop home theme component SKIP!!! " + componentName);
	}

}
