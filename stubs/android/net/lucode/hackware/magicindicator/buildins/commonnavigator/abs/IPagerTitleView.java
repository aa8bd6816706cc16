/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator (the implementation must be a View). The navigator marks the
 * selected title with View.setSelected and, while the pager moves, tells each title which part
 * of its width (fractions from 0 to 1) to paint as selected.
 */
public interface IPagerTitleView {
    void setSelectedRange(float startFraction, float endFraction);
}
