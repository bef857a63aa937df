// Stand-in for MagicIndicator's IPagerIndicator, written for this project from the app's calls:
// the mark drawn under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    void onPageSelected(int index, View title);
}
