package cn.beldarix.baseframe.widget.pagetrans;

/**
 * The slide state of a banner ViewPager inside a list row.
 */
public class ViewPageSlideUtil {
}
