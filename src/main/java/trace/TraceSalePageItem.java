package trace;

/** A sale page the member follows, as the VIP page's banners show it. */
public class TraceSalePageItem {
}
