/*
 * Stand-in for the MaterialNavigationDrawer library's section (see MaterialNavigationDrawer): a
 * title, its fragment, and the drawer row that hands a tap to the listener.
 */
package it.neokree.materialnavigationdrawer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class MaterialSection {

    private final String title;
    private final Fragment targetFragment;
    private final TextView view;

    public MaterialSection(Context context, String title, Fragment targetFragment,
                           final MaterialSectionListener listener) {
        this.title = title;
        this.targetFragment = targetFragment;
        view = new TextView(context);
        view.setText(title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // the theme's pressed highlight tells a tap apart
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        view.setBackgroundResource(background.resourceId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(MaterialSection.this);
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public View getView() {
        return view;
    }
}
