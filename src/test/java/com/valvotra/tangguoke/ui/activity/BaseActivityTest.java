/*
 * Checks that the about screen's content sits inside a SlidingPaneLayout placed first in the decor
 * view, and that opening that pane ends with the activity finishing. MainActivity's first decor
 * child is checked not to be such a layout.
 */
package com.valvotra.tangguoke.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.ViewGroup;

import com.valvotra.tangguoke.AppTestCase;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.ui.activity.other.GuanyuActivity;
import com.valvotra.tangguoke.ui.activity.other.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J5: swiping a screen's panel open closes it; MainActivity has no swipe panel. */
public class BaseActivityTest extends AppTestCase {

    @Test
    public void swipingThePanelOpenClosesTheScreen() {
        GuanyuActivity about = Robolectric.buildActivity(GuanyuActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) about.getWindow().getDecorView();
        SlidingPaneLayout pane = (SlidingPaneLayout) decor.getChildAt(0);
        // Finding the title inside the pane shows that the layout wraps the screen's own content
        // rather than standing beside it.
        assertTrue("the screen's content is the sliding panel", pane.findViewById(R.id.titleText) != null);
        assertFalse(about.isFinishing());

        pane.openPane();
        // At most 100 frames of 16 ms each (1.6 s of looper time); the loop stops as soon as the
        // screen is finishing, and the bound keeps a failing case from running forever.
        for (int i = 0; i < 100 && !about.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A frame: the drag helper moves the panel on while the view is drawn.
            pane.computeScroll();
        }
        assertTrue(about.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the type of the first decor child is checked, so the main screen cannot be swiped
        // away.
        assertFalse(((ViewGroup) main.getWindow().getDecorView()).getChildAt(0) instanceof SlidingPaneLayout);
    }
}
