/*
 * Stand-in for the MaterialNavigationDrawer library's account (see MaterialNavigationDrawer): the
 * texts and the two drawables that the drawer's header shows.
 */
package it.neokree.materialnavigationdrawer;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class User {

    private final String title;
    private final String subTitle;
    private final Drawable photo;
    private final Drawable background;

    public User(Resources resources, String title, String subTitle, int photo, int background) {
        this.title = title;
        this.subTitle = subTitle;
        this.photo = resources.getDrawable(photo, null);
        this.background = resources.getDrawable(background, null);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Drawable getPhoto() {
        return photo;
    }

    public Drawable getBackground() {
        return background;
    }
}
