package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx's DrawerLayout: a child laid out with a start or end gravity is a drawer,
 * hidden until opened; no sliding.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (gravityOf(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** The horizontal gravity of child, 0 for none. */
    private static int gravityOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            // Raw gravity bits, not resolved for layout direction as in androidx, so START and
            // LEFT don't match.
            if (gravityOf(getChildAt(i)) == (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        // Open means visible here; androidx tracks the drawer's open state.
        return drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }
}
