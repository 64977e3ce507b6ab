/*
 * Holds a location picker's city and area rows, or a visibility callback, in one untyped data
 * field. setCityAreaList rebuilds a flat list in which city rows are tagged 1, their nested areas
 * are tagged 2 and a type 0 header goes in front; addOverseaFooter appends a type 3 row.
 * getInstance lazily builds a type 0 holder with no data, and getAreaListInstance builds a type 2
 * holder that starts from an empty list.
 */
package app.coupon.view;

import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

import app.main.AppContextHolder;
import app.main.StringRes2;
import callback.VisibilityCallback;

public class CityAreaListHolder {

    public static volatile CityAreaListHolder instance = null;
    public static CityAreaListHolder areaListInstance = null;
    public final int type;
    // Either the area list or a VisibilityCallback, depending on type.
    public Object data;

    public static CityAreaListHolder getInstance() {
        if (instance == null) {
            synchronized (CityAreaListHolder.class) {
                if (instance == null) {
                    instance = new CityAreaListHolder(0);
                }
            }
        }
        return instance;
    }

    public static CityAreaListHolder getAreaListInstance() {
        if (areaListInstance == null) {
            areaListInstance = new CityAreaListHolder(2);
        }
        return areaListInstance;
    }

    public CityAreaListHolder(int t) {
        this.type = t;
        if (t == 2) {
            data = new ArrayList<>();
        }
    }

    @SuppressWarnings("unchecked")
    public void setCityAreaList(ArrayList<CityAreaListDataList> all_city_and_areas) {
        // A new list replaces the old one, so anything holding the previous list keeps its rows; a
        // null argument throws NullPointerException in the loop.
        this.data = new ArrayList<>();
        for (CityAreaListDataList dataList : all_city_and_areas) {
            dataList.setType(1);
            // Areas stay nested and are only tagged, so two cities give three rows: the header at
            // index 0 and the two cities.
            if (dataList.getCityAreaDataAreaLists() != null) {
                for (CityAreaDataAreaList dataAreaList : dataList.getCityAreaDataAreaLists()) {
                    dataAreaList.setType(2);
                }
            }
            ((ArrayList<CityAreaListDataList>) data).add(dataList);
        }
        CityAreaListDataList ldata = new CityAreaListDataList();
        ldata.setId(0);
        ldata.setTitle(AppContextHolder.context.getResources().getString(StringRes2.o2o_newlocation_header_left));
        ldata.setType(0);
        ((ArrayList<CityAreaListDataList>) data).add(0, ldata);
    }

    @SuppressWarnings("unchecked")
    public void addOverseaFooter() {
        CityAreaListDataList fData = new CityAreaListDataList();
        fData.setId(0);
        fData.setTitle(AppContextHolder.context.getResources().getString(StringRes2.o2o_newlocation_footer_oversea));
        fData.setType(3);
        ((ArrayList<CityAreaListDataList>) data).add(((ArrayList<CityAreaListDataList>) data).size(), fData);
    }

    public void clear2() {
        // Type 0 drops its data and the static instance, so the next getInstance builds a new one;
        // other types empty the list in place.
        switch (type) {
            case 0:
                data = null;
                instance = null;
                break;
            default:
                ((ArrayList<?>) data).clear();
                break;
        }

    }

    public void notifyShown() {
        // Needs data to be a VisibilityCallback; while it still holds the list, the cast throws
        // ClassCastException.
        if (data != null) {
            ((VisibilityCallback) data).onShown();
        }
    }

    public void notifyHidden() {
        if (data != null) {
            ((VisibilityCallback) data).onHidden();
        }
    }
}
