/*
 * Click listener with an empty body, used by RecipeAdapter for the recipe row itself.
 */
package app.recipe.ui;

import android.view.View;

/**
 * Click listener that does nothing
 *
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * A single shared instance is enough because the listener keeps no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
