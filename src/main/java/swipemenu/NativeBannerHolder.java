package swipemenu;

/**
 * The swipe list's menu creator. HeaderFooterAdapter builds each row's menu itself while one is
 * set; without one the rows get no swipe menu.
 */
public interface NativeBannerHolder {
}
