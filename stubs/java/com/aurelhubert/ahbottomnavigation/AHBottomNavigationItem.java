// Stand-in for AHBottomNavigationItem (com.aurelhubert:ahbottomnavigation); the served 2.2.0 needs
// the pre-androidx support library.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    String title;
    int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
