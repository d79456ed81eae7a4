/*
 * Runs one Robolectric test that boots MainActivity and waits until the slider has an adapter and
 * both home grids have rows. It then lays out the window, prints every non-empty text under its
 * view id and saves a PNG of the window. Native graphics mode lets the canvas draw real pixels
 * into the bitmap.
 */
package com.evvenix.jawharastore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app from MainActivity against the backend at jawhara.baseUrl (the stand-in, see the
 * README), prints the texts on the screen and writes its picture to target/start.png. Not part of
 * the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView game = activity.findViewById(R.id.recyclerGame);
        RecyclerView computer = activity.findViewById(R.id.recyclerComputer);
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        // Both grids must hold rows and the pager must have an adapter before the picture is
        // taken, or it would show empty lists.
        Ui.await(() -> pager.getAdapter() != null && game.getAdapter() != null
                && game.getAdapter().getItemCount() > 0 && computer.getAdapter().getItemCount() > 0);

        View screen = Ui.layout(activity);
        print(screen);

        // The bitmap matches the decor view's laid-out size, and ARGB_8888 keeps four bytes per
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
        // No Backend rule runs here, so the test tears Glide down itself.
        Glide.tearDown();
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without an id has no resource entry name, so it is printed as title.
            String name = view.getId() == View.NO_ID ? "title" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        // The recursion visits children depth-first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
