/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark a CommonNavigator draws under its titles (the implementation must be a View laid over
 * the titles). It gets the titles' bounds and the pager's position.
 */
public interface IPagerIndicator {
    void setTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
