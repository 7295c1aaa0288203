/*
 * Drives MainActivity under Robolectric against the shared three-illness data and checks what the
 * screen shows: the row titles in order, the loading and error panel, search, favorite stars, the
 * favorites filter, opening a recipe screen and the ad banners. Each test writes its data first,
 * then launches the screen and idles the main looper, so the asynchronous load has finished before
 * any assertion. The static fields MainActivity.illnesses, coins and favoriteDatabase are read
 * directly afterwards.
 */
package com.ixbeza.fitoapp;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;

import app.recipe.ui.data.FirestoreHolder;
import app.recipe.ui.model.Recipe;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Screens {

    @Test
    public void launchesFromManifestAndListsTheCollectionInTitleOrder() throws Exception {
        write(DATA);
        // Marks recipe 2 of illness b as unlocked before launch; the key is the illness id, a
        // dash, and the recipe number.
        prefs().edit().putBoolean("b-2", true).commit();
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so this checks that MainActivity is the launcher
        // entry, not just a class that can be built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();

        assertNotNull(App.firestore);
        // App and FirestoreHolder must hold the very same instance.
        assertSame(FirestoreHolder.firestore, App.firestore);
        assertEquals(string(R.string.main_name), main.getTitle().toString());
        // The data stores c, a, b, but rows follow title order, so index 1 is Кашель (id b) and
        // index 2 is Колика (id c), as the checks below rely on.
        assertEquals(asList("Бессонница", "Кашель", "Колика"), shown(main));
        // recipes are read up to the first missing number; the first is open, the others as saved
        assertEquals(asList("Солодка", "Подорожник", "Чабрец"), texts(MainActivity.illnesses.get(1).recipes));
        // Recipe 2 is open only because of the b-2 flag set above; recipe 3 has no flag, so it
        // stays locked.
        assertEquals(asList(true, true, false), unlocked(MainActivity.illnesses.get(1).recipes));
        // Колика has recipe_1, recipe_2 and recipe_4; reading stops at the missing recipe_3, so
        // Укроп never appears.
        assertEquals(asList("Фенхель", "Тмин"), texts(MainActivity.illnesses.get(2).recipes));
        assertEquals(asList(true, false), unlocked(MainActivity.illnesses.get(2).recipes));
        // the first launch starts the balance at 5 and saves it
        assertEquals(5, MainActivity.coins);
        assertEquals(5, prefs().getInt("coins", 0));
    }

    @Test
    public void failedOrEmptyLoadShowsTheErrorPanelAndRetryLoadsAgain() throws Exception {
        // The temporary folder starts empty, so the load fails.
        MainActivity main = launchMain(); // no data file yet
        assertErrorPanel(main);

        write(DATA);
        main.findViewById(R.id.activity_main_repeat_load_data).performClick();
        // Checked before idling: the reload is still pending, so the progress bar shows.
        assertEquals(VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        idle();
        assertEquals(GONE, main.findViewById(R.id.activity_main_fl_load_data).getVisibility());
        assertEquals(3, shown(main).size());

        write("{\"illnesses\": {}}");
        // An illnesses map with no entries leads to the error panel too, not to an empty list.
        assertErrorPanel(launchMain());
    }

    @Test
    public void searchFindsTitlesWhateverTheCaseAndSaysWhenNothingIsFound() throws Exception {
        write(DATA);
        MainActivity main = launchMain();
        // Matching is by substring: ка occurs in Кашель and Колика but not in Бессонница.
        search(main, "ка");
        assertEquals(asList("Кашель", "Колика"), shown(main));
        // An upper-case query gives the same rows, so matching ignores case.
        search(main, "КА");
        assertEquals(asList("Кашель", "Колика"), shown(main));
        assertEquals(GONE, main.findViewById(R.id.empty_tv).getVisibility());

        // empty_tv shows only when the filter leaves no row.
        search(main, "мята");
        assertEquals(emptyList(), shown(main));
        assertEquals(VISIBLE, main.findViewById(R.id.empty_tv).getVisibility());

        search(main, "");
        assertEquals(3, shown(main).size());
        assertEquals(GONE, main.findViewById(R.id.empty_tv).getVisibility());

        // favourites only, none marked: a cleared query still finds nothing
        shadowOf(main).clickMenuItem(R.id.favorites);
        search(main, "ка");
        search(main, "");
        assertEquals(emptyList(), shown(main));
        assertEquals(VISIBLE, main.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void starMarksAFavouriteInTheDatabaseAndTheMarkSurvivesARestart() throws Exception {
        write(DATA);
        MainActivity main = launchMain();
        int green = ContextCompat.getColor(main, R.color.green);
        int gray = ContextCompat.getColor(main, R.color.gray);
        // The star's tint gives its state: gray when not a favorite, green when it is one.
        assertEquals(gray, starTint(main, "Кашель"));

        star(main, "Кашель");
        assertEquals(green, starTint(main, "Кашель"));
        // The click writes through to Room, so the count for id b becomes 1.
        assertEquals(1, MainActivity.favoriteDatabase.favoriteDao().isFavorite("b"));

        // A fresh launch reads the mark back from the database.
        main = launchMain();
        assertEquals(green, starTint(main, "Кашель"));
        assertEquals(gray, starTint(main, "Колика"));
        // A second click on a marked star deletes the row, and the count drops back to 0.
        star(main, "Кашель");
        assertEquals(gray, starTint(main, "Кашель"));
        assertEquals(0, MainActivity.favoriteDatabase.favoriteDao().isFavorite("b"));
    }

    @Test
    public void favouritesItemShowsOnlyFavouritesTogetherWithTheQuery() throws Exception {
        write(DATA);
        MainActivity main = launchMain();
        // Marks a and b; c stays unmarked.
        star(main, "Бессонница");
        star(main, "Кашель");

        // The favorites menu item toggles the filter; idling lets the list redraw.
        shadowOf(main).clickMenuItem(R.id.favorites);
        idle();
        assertEquals(asList("Бессонница", "Кашель"), shown(main));
        // The query and the filter both apply: of the two favorites, only Кашель contains ка.
        search(main, "ка");
        assertEquals(asList("Кашель"), shown(main));

        // A second click turns the filter off but keeps the query, so the rows are the two titles
        // that contain ка.
        shadowOf(main).clickMenuItem(R.id.favorites);
        idle();
        assertEquals(asList("Кашель", "Колика"), shown(main));
    }

    @Test
    public void tappingARowOpensItsRecipeScreen() throws Exception {
        write(DATA);
        RecipeActivity recipe = open(launchMain(), "Колика").get();
        assertEquals("Колика", recipe.getTitle().toString());
        assertEquals(asList("Фенхель", "Тмин"), texts(recipe.recipes));
        assertEquals(asList(true, false), unlocked(recipe.recipes));
        // startPosition is the illness's index in the title-ordered list; Колика is third, so 2.
        assertEquals(2, RecipeActivity.startPosition);
    }

    @Test
    public void bannersAreSizedOnceWithTheUnitIdAndFollowTheirScreen() throws Exception {
        write(DATA);
        // Kept as a controller rather than using launchMain, so checkBanner can pause, resume and
        // destroy the screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        checkBanner(main, R.id.adViewContainer);
        // open returns the recipe screen's controller, so the same checks run on that screen's
        // banner container.
        checkBanner(open(main.get(), "Кашель"), R.id.adViewRecipeContainer);
    }

    /**
     * The banner must be the container's first child and carry the unit id from resources. Its
     * width in dp must equal the container's pixel width divided by the density, truncated: for
     * example, 1080 px at density 2.625 gives 411.
     */
    private static void checkBanner(ActivityController<?> screen, int containerId) {
        FrameLayout container = screen.get().findViewById(containerId);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(string(R.string.bannerAddmob), banner.getAdUnitId());
        float density = container.getResources().getDisplayMetrics().density;
        assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());

        // Each lifecycle step of the screen must reach the banner; its state field records the
        // last call.
        screen.pause();
        assertEquals("paused", banner.state);
        screen.resume();
        assertEquals("resumed", banner.state);
        screen.pause().stop().destroy();
        assertEquals("destroyed", banner.state);
    }

    /**
     * Error panel: the container, error text and retry button are visible, the progress bar is
     * hidden, and the list has no rows.
     */
    private static void assertErrorPanel(MainActivity main) {
        assertEquals(VISIBLE, main.findViewById(R.id.activity_main_fl_load_data).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(VISIBLE, main.findViewById(R.id.activity_main_error_text).getVisibility());
        assertEquals(VISIBLE, main.findViewById(R.id.activity_main_repeat_load_data).getVisibility());
        assertEquals(emptyList(), shown(main));
    }

    private static void search(MainActivity main, String query) {
        // Searched from the decor view, which also covers the action bar and not just the content
        // layout. submit is false, so the list changes on text change alone; idling lets it lay
        // out.
        find(main.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        idle();
    }

    /**
     * Depth-first search: returns the view itself when it matches, otherwise the first match among
     * its descendants in child order, or null when there is none. For a view that is not a
     * ViewGroup, the loop's instanceof test ends the loop at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void star(MainActivity main, String title) {
        // Clicks the star button of the row with that title; the row must be on screen.
        row(main, title).findViewById(R.id.favorite_btn).performClick();
    }

    private static List<String> texts(List<Recipe> recipes) {
        return recipes.stream().map(recipe -> recipe.text).collect(toList());
    }

    private static List<Boolean> unlocked(List<Recipe> recipes) {
        return recipes.stream().map(recipe -> recipe.unlocked).collect(toList());
    }
}
