/*
 * Shared base for the screen tests: the sample data, a data file for each test, and helpers that
 * launch MainActivity, open RecipeActivity through a tapped row, and read what the screens show.
 * Before each test, the firestore.data system property is pointed at a file in a fresh temporary
 * folder, so the file is missing until write is called. Helpers that launch or click idle the main
 * looper afterwards, because loads and ad callbacks are posted to it.
 */
package com.ixbeza.fitoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ImageViewCompat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the stand-in Firestore's data file, the screens launched as the app does, and what they show. */
public abstract class Screens {
    /** Three illnesses, stored out of title order; Колика's recipes skip number 3. */
    static final String DATA = "{\"illnesses\": {"
            + "\"c\": {\"title\": \"Колика\", \"recipe_1\": \"Фенхель\", \"recipe_2\": \"Тмин\", \"recipe_4\": \"Укроп\"},"
            + "\"a\": {\"title\": \"Бессонница\", \"recipe_1\": \"Мелисса\"},"
            + "\"b\": {\"title\": \"Кашель\", \"recipe_1\": \"Солодка\", \"recipe_2\": \"Подорожник\", \"recipe_3\": \"Чабрец\"}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by pointAtDataFile before each test; write needs it.
     */
    File data;

    @Before
    public void pointAtDataFile() {
        data = new File(folder.getRoot(), "firestore.json");
        // The property names the data file, as StartApp's -Dfirestore.data option shows. A fresh
        // folder per test keeps one test's data from reaching another.
        System.setProperty("firestore.data", data.getPath());
    }

    void write(String json) throws IOException {
        // Replaces the whole file, encoded in UTF-8 for the Cyrillic titles.
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** MainActivity's own preferences. */
    static SharedPreferences prefs() {
        // Same name and mode as the screen uses, so tests can seed and read the coin balance and
        // the unlock flags it saves.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    static MainActivity launchMain() {
        // setup takes the activity through create, start, resume and visible; idling then lets the
        // data load finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The rows the list shows, by title. */
    static List<String> shown(MainActivity main) {
        ViewGroup list = main.findViewById(R.id.activity_main_rv_illness);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so only rows already laid out count; children without
        // illnessName are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.illnessName);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

    static View row(MainActivity main, String title) {
        ViewGroup list = main.findViewById(R.id.activity_main_rv_illness);
        // The row's child index is its place among the shown titles; the title must be on screen.
        return list.getChildAt(shown(main).indexOf(title));
    }

    static int starTint(MainActivity main, String title) {
        ImageView star = row(main, title).findViewById(R.id.favorite_btn);
        // The default color of the tint is green for a favorite and gray otherwise.
        return ImageViewCompat.getImageTintList(star).getDefaultColor();
    }

    /** Taps the row and starts the screen it asks for, its intent passed through a parcel as the system does. */
    static ActivityController<RecipeActivity> open(MainActivity main, String title) {
        row(main, title).performClick();
        // The row click must have started RecipeActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeActivity.class.getName(), started.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and reading it back sends its extras, including the Recipe list,
        // through a Parcel as between processes. This exercises Recipe's writeToParcel and
        // CREATOR.
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup runs the full start-up; idling lets the screen's ad load answer.
        ActivityController<RecipeActivity> screen = Robolectric.buildActivity(RecipeActivity.class, intent).setup();
        idle();
        return screen;
    }

    static View recipeRow(RecipeActivity recipe, int index) {
        ViewGroup list = recipe.findViewById(R.id.activity_recipe_rv_recipe);
        // The index counts attached children, that is, rows in on-screen order.
        return list.getChildAt(index);
    }

    static AlertDialog dialog() {
        // The latest dialog shown by any screen, cast to the androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        TextView text = dialog().findViewById(R.id.tvDialogText);
        return text.getText().toString();
    }
}
