package app.cytero;

/** Builds the side bar's e-coupon entries. */
public class SidebarItemFactory {
}
