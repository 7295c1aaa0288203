package app.recipe.ui.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * An illness with its recipes, as loaded from Firestore
 *
 */
public final class Illness {
    /** Index in the list of the load that made it. */
    public final int position;

    public final String id;

    public final String title;

    /**
     * In number order, read up to the first missing recipe number.
     */
    public final List<Recipe> recipes;

    /** Shown in the list: cleared by the search and the favorites filter. */
    public boolean visible;

    public boolean favorite;

    /**
     * title may be null; a null id or null recipes list is rejected by the Kotlin checks below.
     */
    public Illness(int position, @org.jetbrains.annotations.NotNull String id, @org.jetbrains.annotations.Nullable String title, @org.jetbrains.annotations.NotNull List<Recipe> recipes, boolean visible, boolean favorite) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        this.position = position;
        this.id = id;
        this.title = title;
        this.recipes = recipes;
        this.visible = visible;
        this.favorite = favorite;
    }
}
