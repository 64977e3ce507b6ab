package hotsale;

/** One sale page of the hot-sale ranking. */
public class HotSaleRankItem {
    public int salePageId;
    public String title;
    public String picUrl;
    public int price;
}
