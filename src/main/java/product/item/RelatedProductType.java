package product.item;

/** Why a product is shown as related: the shop's pick, or a shared smart tag. */
public enum RelatedProductType {
    Normal,
    SmartTag
}
