/*
 * Drives Search, Products and ProductDetails one at a time under Robolectric against Backend,
 * starting each with the Intent extra it reads. The search helper also waits for the first
 * results, so it only suits queries that match something. Tests set backend.failing so that one
 * page answers with an unreadable body. They then check progress, kept rows, toasts, row text and
 * spans, and the Intent a row starts.
 */
package com.evvenix.jawharastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.jawharastore.Adapters.AdapterProducts;
import com.evvenix.jawharastore.Models.ModelProducts;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final Backend backend = new Backend();

    private Search search(String query) throws Exception {
        // Search reads this query extra to send its first search.
        Search search = Robolectric.buildActivity(Search.class,
                new Intent().putExtra("query", query)).setup().get();
        RecyclerView grid = search.findViewById(R.id.recyclerSearch);
        Ui.await(() -> grid.getAdapter().getItemCount() > 0);
        return search;
    }

    /**
     * Returns straight after setup, so callers wait for rows or a toast themselves.
     */
    private Products products(String sectionId) {
        return Robolectric.buildActivity(Products.class,
                new Intent().putExtra("sectionId", sectionId)).setup().get();
    }

    @Test
    public void searchShowsTheAnswerToItsQuery() throws Exception {
        Search search = search("GAME");
        assertEquals(Arrays.asList("Game Console", "Gamepad"), Ui.names(search.findViewById(R.id.recyclerSearch)));
        // The form keeps the query as typed, and Backend does the matching case-insensitively.
        assertTrue(backend.forms.contains(Map.of("page", "getProductsBySearch", "value", "GAME")));
    }

    @Test
    public void resubmittedSearchShowsProgressThenKeepsResultsOnFailureAndClearsOnEmpty() throws Exception {
        Search search = search("game");
        RecyclerView grid = search.findViewById(R.id.recyclerSearch);
        SearchView box = search.findViewById(R.id.searchViewSearch);
        View progress = search.findViewById(R.id.progressBarSearch);

        // From here on, the search page answers with an empty object, so the laptop search fails.
        backend.failing = "getProductsBySearch";
        box.setQuery("laptop", true);
        // The progress bar shows at once on submit, before any answer arrives.
        assertEquals(View.VISIBLE, progress.getVisibility());
        Ui.await(() -> progress.getVisibility() == View.GONE);
        // The failed answer leaves the earlier rows in place.
        assertEquals(Arrays.asList("Game Console", "Gamepad"), Ui.names(grid));

        // Clearing failing restores normal answers. No product name contains this query, so an
        // empty array comes back and the grid empties.
        backend.failing = null;
        box.setQuery("nothing like it", true);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Ui.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(Collections.emptyList(), Ui.names(grid));
    }

    @Test
    public void productsShowsTheProductsOfItsSection() throws Exception {
        RecyclerView grid = products("2").findViewById(R.id.recyclerProductsDetails);
        Ui.await(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Laptop 15", "Desktop Tower"), Ui.names(grid));
    }

    @Test
    public void productsFailureShowsAToast() throws Exception {
        // Section 1's products page now fails, so a toast appears and the grid stays empty.
        backend.failing = "getProductsBySectionId";
        RecyclerView grid = products("1").findViewById(R.id.recyclerProductsDetails);
        Ui.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void productRowStrikesItsDiscountAndOpensItsDetails() throws Exception {
        Products products = products("1");
        RecyclerView grid = products.findViewById(R.id.recyclerProductsDetails);
        Ui.await(() -> grid.getAdapter().getItemCount() > 0);
        // Layout binds the rows, so grid child 0 is the first product.
        Ui.layout(products);
        View row = grid.getChildAt(0);
        assertEquals("Game Console", ((TextView) row.findViewById(R.id.txtViewProductName)).getText().toString());
        assertEquals("450", ((TextView) row.findViewById(R.id.txtViewProductPrice)).getText().toString());
        Spanned discount = (Spanned) ((TextView) row.findViewById(R.id.txtViewProductDiscount)).getText();
        assertEquals("500", discount.toString());
        // The discount's three characters carry one strikethrough span, so 500 shows struck next
        // to the price 450.
        assertEquals(1, discount.getSpans(0, 3, StrikethroughSpan.class).length);

        row.performClick();
        Intent started = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), started.getComponent().getClassName());
        // The whole product arrives through the Serializable extra, not just its name.
        assertEquals("Game Console", ((ModelProducts) started.getSerializableExtra("modelProduct")).getName());

        // A product built without a discount key has a null discount, and its row must show empty
        // text.
        ModelProducts plain = new Gson().fromJson("{\"name\":\"Gamepad\",\"price\":\"45\"}", ModelProducts.class);
        ((AdapterProducts) grid.getAdapter()).setArrayList(new ArrayList<>(List.of(plain)));
        Ui.layout(products);
        assertEquals("", ((TextView) grid.getChildAt(0).findViewById(R.id.txtViewProductDiscount)).getText().toString());
    }

    @Test
    public void productDetailsShowsItsProduct() {
        ModelProducts product = new Gson().fromJson("{\"name\":\"Gamepad\",\"price\":\"45\","
                + "\"description\":\"A wireless gamepad.\",\"img\":\"x.png\"}", ModelProducts.class);
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class,
                new Intent().putExtra("modelProduct", product)).setup().get();
        assertEquals("Gamepad", ((TextView) details.findViewById(R.id.txtViewProductNameDetails)).getText().toString());
        assertEquals("A wireless gamepad.", ((TextView) details.findViewById(R.id.txtViewProductDescDetails)).getText().toString());
        assertEquals("45", ((TextView) details.findViewById(R.id.txtViewProductPriceDetails)).getText().toString());
        // The activity also sets the status bar to colorSec.
        assertEquals(details.getColor(R.color.colorSec), details.getWindow().getStatusBarColor());
    }
}
