package com.evvenix.jawharastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.evvenix.jawharastore.Fragments.FragmentMain;
import com.evvenix.jawharastore.Fragments.FragmentSections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndTabsSwapFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relContainerMain) instanceof FragmentMain);

        ViewGroup tabs = activity.findViewById(R.id.bottomNavMain);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.relContainerMain) instanceof FragmentSections);
    }
}
