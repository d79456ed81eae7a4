package com.evvenix.jawharastore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.jawharastore.Adapters.AdapterProducts;
import com.evvenix.jawharastore.Models.ModelProducts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app's screens under Robolectric. */
final class Ui {

    /** Runs the main looper until the app's requests have answered (Retrofit posts to it). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Measures and lays out the whole window, so that lists bind their rows. */
    static View layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        return screen;
    }

    /** The names of the products a grid holds. */
    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (ModelProducts product : ((AdapterProducts) grid.getAdapter()).getArrayList()) {
            names.add(product.getName());
        }
        return names;
    }
}
