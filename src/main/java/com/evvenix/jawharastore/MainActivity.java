/*
 * Hosts the app's three top-level screens in one container and switches among them from a
 * three-item bottom navigation bar. onCreate registers the items and shows the home fragment. It
 * then wires clicks so that each item id builds a fresh fragment and hands it to startFragment,
 * which swaps it into the container.
 */
package com.evvenix.jawharastore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.evvenix.jawharastore.Fragments.FragmentMain;
import com.evvenix.jawharastore.Fragments.FragmentMore;
import com.evvenix.jawharastore.Fragments.FragmentSections;

public class MainActivity extends AppCompatActivity {

    /**
     * Bar whose item ids 1, 2 and 3 are the keys the click handler switches on.
     */
    MeowBottomNavigation bottomNavMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        bottomNavMain = findViewById(R.id.bottomNavMain);

        bottomNavMain.add(new MeowBottomNavigation.Model(1,R.drawable.ic_home));
        bottomNavMain.add(new MeowBottomNavigation.Model(2,R.drawable.ic_category_bottom));
        bottomNavMain.add(new MeowBottomNavigation.Model(3,R.drawable.ic_list));

        // FragmentMain is shown first, so item id 1 is selected to match it. These ids must match
        // the add() calls above and the switch cases below.
        startFragment(new FragmentMain());
        bottomNavMain.show(1,true);
        bottomNavMain.setSelected(true);

        // Each click creates a new fragment instance, so state held by the previously shown
        // fragment is not carried over. An id outside 1 to 3 matches no case and changes nothing.
        bottomNavMain.setOnClickMenuListener(new MeowBottomNavigation.ClickListener() {
            @Override
            public void onClickItem(MeowBottomNavigation.Model item) {

                switch (item.getId()){

                    case 1:
                        FragmentMain fragmentMain = new FragmentMain();
                        startFragment(fragmentMain);
                        break;

                    case 2:
                        FragmentSections fragmentSections = new FragmentSections();
                        startFragment(fragmentSections);
                        break;

                    case 3:
                        FragmentMore fragmentMore = new FragmentMore();
                        startFragment(fragmentMore);
                        break;

                }
            }
        });

        // The show and reselect listeners are registered with empty bodies, so only onClickItem
        // changes the visible screen.
        bottomNavMain.setOnShowListener(new MeowBottomNavigation.ShowListener() {
            @Override
            public void onShowItem(MeowBottomNavigation.Model item) {

            }
        });

        bottomNavMain.setOnReselectListener(new MeowBottomNavigation.ReselectListener() {
            @Override
            public void onReselectItem(MeowBottomNavigation.Model item) {

            }
        });

    }

    /**
     * Replaces whatever fragment is in the container with the given one. The transaction is not
     * added to the back stack, so Back leaves the activity instead of returning to the previous
     * tab. commit only schedules the change to run later on the main thread.
     */
    private void startFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.relContainerMain,fragment);
        fragmentTransaction.commit();
    }
}
