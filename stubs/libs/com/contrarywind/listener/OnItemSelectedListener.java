// Stand-in for Android-PickerView's OnItemSelectedListener, written for this project from the app's
// calls: told the new index when the user settles a WheelView on another item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
