/*
 * Results of an unlock attempt, reported by RecipeUnlockClickListener.
 */
package app.recipe.ui;

public interface RecipeUnlockListener {

    void onInsufficientCoins();

    void onUnlocked();
}
