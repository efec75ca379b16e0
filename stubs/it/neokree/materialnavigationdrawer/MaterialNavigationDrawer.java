/*
 * Stand-in for the MaterialNavigationDrawer library, which no package registry serves: a small
 * replacement with just the members that this app calls, built on support-v4's DrawerLayout.
 */
package it.neokree.materialnavigationdrawer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An activity whose sections sit in a drawer: tapping one shows its fragment in the content.
 * Subclasses add their sections in init.
 */
public abstract class MaterialNavigationDrawer extends FragmentActivity implements MaterialSectionListener {

    // Stable across re-creation, so that the fragment manager finds its container again.
    private static final int CONTENT_ID = 1;

    private DrawerLayout drawer;
    private LinearLayout panel;
    private LinearLayout sections;
    private LinearLayout bottomSections;
    private MaterialSection firstSection;

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);

        sections = new LinearLayout(this);
        sections.setOrientation(LinearLayout.VERTICAL);
        bottomSections = new LinearLayout(this);
        bottomSections.setOrientation(LinearLayout.VERTICAL);
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(sections);
        // the spacer keeps the bottom sections at the foot of the panel
        panel.addView(new View(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panel.addView(bottomSections);

        drawer = new DrawerLayout(this);
        drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        drawer.addView(panel, new DrawerLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START));
        setContentView(drawer);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        init(savedInstanceState);
        onClick(firstSection);
    }

    public void addAccount(User user) {
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setPadding(dp(16), dp(16), dp(16), dp(16));
        header.setBackground(user.getBackground());
        ImageView photo = new ImageView(this);
        photo.setImageDrawable(user.getPhoto());
        header.addView(photo, new LinearLayout.LayoutParams(dp(64), dp(64)));
        header.addView(headerText(user.getTitle()));
        header.addView(headerText(user.getSubTitle()));
        panel.addView(header, 0);
    }

    private TextView headerText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    public MaterialSection newSection(String title, Fragment target) {
        return new MaterialSection(this, title, target, this);
    }

    public void addSection(MaterialSection section) {
        if (firstSection == null) {
            firstSection = section;
        }
        sections.addView(section.getView());
    }

    public void addDivisor() {
        View divisor = new View(this);
        divisor.setBackgroundColor(Color.LTGRAY);
        sections.addView(divisor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
    }

    public void addBottomSection(MaterialSection section) {
        bottomSections.addView(section.getView());
    }

    /**
     * Changes nothing here: this app handles Back in its own onBackPressed.
     */
    public void setBackPattern(int backPattern) {
    }

    /**
     * No code shown here calls this method, because setBackPattern ignores its argument, so
     * overriding it has no effect in this stub. In the library, under the custom back pattern,
     * Back goes to the section that this method returns.
     */
    protected MaterialSection backToSection(MaterialSection currentSection) {
        return currentSection;
    }

    @Override
    public void onClick(MaterialSection section) {
        getSupportFragmentManager().beginTransaction().replace(CONTENT_ID, section.getTargetFragment()).commit();
        setTitle(section.getTitle());
        drawer.closeDrawer(panel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(panel);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
