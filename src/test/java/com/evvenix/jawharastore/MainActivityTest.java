/*
 * Drives MainActivity under Robolectric against Backend, which answers from the store file and
 * records each request's form. Each test builds a fresh activity. Tabs are tapped through the
 * bottom bar's cells, the main looper is idled so fragment changes land, and Ui.await polls until
 * the asynchronous lists fill. The tests check the shown fragment, the grid contents, the slider's
 * timing and growth, and the Intents started from search and section cards.
 */
package com.evvenix.jawharastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evvenix.jawharastore.Fragments.FragmentMain;
import com.evvenix.jawharastore.Fragments.FragmentMore;
import com.evvenix.jawharastore.Fragments.FragmentSections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, which shows the home
        // fragment and sends its first requests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.relContainerMain);
    }

    /**
     * Cells are added in tab order, so tab id n is child n-1, and idling lets the queued fragment
     * transaction run.
     */
    private void tapTab(int id) {
        ((ViewGroup) activity.findViewById(R.id.bottomNavMain)).getChildAt(id - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeWithThreeTabs() {
        assertTrue(shown() instanceof FragmentMain);
        ViewGroup tabs = activity.findViewById(R.id.bottomNavMain);
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void tabsSwapFragments() {
        tapTab(2);
        assertTrue(shown() instanceof FragmentSections);
        tapTab(3);
        assertTrue(shown() instanceof FragmentMore);
        // The More fragment's whole view is one TextView holding the more string.
        assertEquals(activity.getString(R.string.more), ((TextView) shown().getView()).getText().toString());
        tapTab(1);
        assertTrue(shown() instanceof FragmentMain);
    }

    @Test
    public void tappingTheShownTabKeepsItsFragment() {
        Fragment home = shown();
        tapTab(1);
        // Tapping the shown cell only calls the reselect listener, so the same fragment instance
        // must stay.
        assertSame(home, shown());
    }

    @Test
    public void homeGridsHoldSectionsOneAndTwoAndTheNewProducts() throws Exception {
        RecyclerView game = activity.findViewById(R.id.recyclerGame);
        RecyclerView computer = activity.findViewById(R.id.recyclerComputer);
        // The adapter can still be null before the first answer, so it is checked for null before
        // its items are counted.
        Ui.await(() -> game.getAdapter() != null && game.getAdapter().getItemCount() > 0
                && computer.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Game Console", "Racing Wheel", "Gamepad"), Ui.names(game));
        assertEquals(Arrays.asList("Laptop 15", "Desktop Tower"), Ui.names(computer));
        // The two sections answer in either order, and so fill the new grid.
        List<String> fresh = Ui.names(activity.findViewById(R.id.recyclerNew));
        Collections.sort(fresh);
        assertEquals(Arrays.asList("Game Console", "Laptop 15"), fresh);
        // Map equality compares entries, so a request matches only if it carries exactly these two
        // fields.
        assertTrue(backend.forms.contains(Map.of("page", "getProductsBySectionId", "sectionId", "1")));
        assertTrue(backend.forms.contains(Map.of("page", "getProductsBySectionId", "sectionId", "2")));
    }

    @Test
    public void sliderShowsThePagerProductsAndAdvancesEveryFiveSeconds() throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        Ui.await(() -> pager.getAdapter() != null);
        // Laying out binds the first page, so its name view exists for findViewById.
        Ui.layout(activity);
        TextView first = pager.findViewById(R.id.txtViewPagerName);
        assertEquals("Game Console", first.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // Advancing the paused clock by five seconds runs the slider's timer once, which moves it
        // from item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void sliderListDoublesNearItsEnd() throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        Ui.await(() -> pager.getAdapter() != null);
        // getPagerMain answers with every stored product, which the test expects to be six.
        assertEquals(6, pager.getAdapter().getItemCount());
        // Jumping to item 3 without animation and then laying out binds a row near the end, which
        // makes the adapter append the list again, growing it from 6 to 12.
        pager.setCurrentItem(3, false);
        Ui.layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, pager.getAdapter().getItemCount());
    }

    @Test
    public void homeSearchOpensSearchWithTheQuery() {
        ((SearchView) activity.findViewById(R.id.searchMain)).setQuery("laptop", true);
        // Robolectric records started Intents instead of launching them, and this takes the one
        // that the query submit started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search.class.getName(), started.getComponent().getClassName());
        assertEquals("laptop", started.getStringExtra("query"));
    }

    @Test
    public void sectionCardOpensProductsWithItsId() throws Exception {
        tapTab(2);
        RecyclerView sections = activity.findViewById(R.id.recyclerSections);
        // The store has three sections. The card at index 1 is Computers, whose id the Intent must
        // carry as the string "2".
        Ui.await(() -> sections.getAdapter().getItemCount() == 3);
        Ui.layout(activity);
        TextView name = sections.getChildAt(1).findViewById(R.id.txtViewSectionName);
        assertEquals("Computers", name.getText().toString());
        sections.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Products.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("sectionId"));
    }
}
