/*
 * Holds the rows, the activity and the view pager that BaseHomeAdapter reads, and receives every
 * row click. Each click is routed by its view type to a template page, an info module deep link, a
 * sale page or a "see more" destination. The activity must be set before any click arrives, since
 * each branch uses it.
 */
package app.shophome;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ranking.HotSaleRankRoute;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import app.cms.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.main.StringRes2;

import analytics.AnalyticsTracker;
import coupon.CouponDialogFactory;
import deeplink.DeepLinkAction;
import homeitem.HomeItem;
import homeitem.LayoutHomeItem;
import hotsale.HotSaleRankItem;
import navigation.NavigationHelper;
import route.OfficialBlogRoute;
import route.RouteLauncher;
import salepage.SalePageRoute;

/**
 * 首頁
 *
 */
public class HomeAdapter extends BaseHomeAdapter implements ItemClickListener {
    /**
     * Read by the base class when it creates the sale-page list holder and the placeholder view,
     * and used as the context for navigation.
     */
    public FragmentActivity activity;
    public ViewPager viewPager;
    /**
     * The single list behind item count, view type and binding. Positions passed to handleClick
     * index into it as they were at bind time.
     */
    public List<HomeItem> items = new ArrayList<>();

    public HomeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void handleClick(HomeItem item, int position) {
        // Types without a case, such as 1002, ignore the click.
        switch (item.getViewType()) {
            case 1001: {
                // Banner items carry their template in the data field of LayoutHomeItem rather
                // than in the payload, so the item must be of that class.
                LayoutTemplateData data = ((LayoutHomeItem) item).data;
                NavigationHelper.openTemplate(activity, AppConfig.INSTANCE.getCurrentConfig(), data);
                break;
            }
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008: {
                // These six types all carry a LayoutTemplateData payload and open it the same way.
                // The cast throws if a payload of another kind is mixed in.
                LayoutTemplateData data = (LayoutTemplateData) item.getPayload().getData();
                NavigationHelper.openTemplate(activity, AppConfig.INSTANCE.getCurrentConfig(), data);
                break;
            }
            case 1009: {
                InfoModuleItemOfficial recommendation = (InfoModuleItemOfficial) item.getPayload().getData();
                // The info module type description and the module id choose the destination, and
                // the localized sidebar recommendation string is passed along with them. The
                // action is launched through its RouteLauncher cast.
                DeepLinkAction deepLinkAction = NavigationHelper.createInfoModuleAction(recommendation.InfoModuleTypeDesc, recommendation.ModuleId, activity.getString(StringRes2.sidebar_recommendation));
                ((RouteLauncher) deepLinkAction).launch(activity);
                break;
            }
            case 1011: {
                SalePageShort data = (SalePageShort) item.getPayload().getData();
                // Recommended products and hot-sale rank entries both open a sale page by id. They
                // differ only in the payload class that holds the id.
                SalePageRoute.create(CouponDialogFactory.INSTANCE, data.SalePageId).navigate(activity, null);
                break;
            }
            case 1010: {
                HotSaleRankItem data = (HotSaleRankItem) item.getPayload().getData();
                SalePageRoute.create(CouponDialogFactory.INSTANCE, data.salePageId).navigate(activity, null);
                break;
            }
            case 1012: {
                // Only the HotSaleRank and SpBlog components react. Each logs an analytics event
                // before it navigates, and any other component name does nothing.
                if ("HotSaleRank".equals(item.getConfig().component.ComponentName)) {
                    AnalyticsTracker.getInstance().trackEvent(activity.getString(StringRes2.fa_home)
                            , activity.getString(StringRes2.fa_old_hot_sale_ranking_more), null, null);
                    HotSaleRankRoute.create(CouponDialogFactory.INSTANCE).navigate(activity, null);
                } else if ("SpBlog".equals(item.getConfig().component.ComponentName)) {
                    AnalyticsTracker.getInstance().trackEvent(activity.getString(StringRes2.fa_home)
                            , activity.getString(StringRes2.fa_old_blog_official_more), null, null);
                    OfficialBlogRoute.create().launch(activity);
                }

                break;
            }
        }
    }
}
