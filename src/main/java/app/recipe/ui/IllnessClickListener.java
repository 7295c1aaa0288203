/*
 * Callback used by IllnessAdapter to report which illness row was tapped.
 */
package app.recipe.ui;

import app.recipe.ui.model.Illness;

public interface IllnessClickListener {
    void onIllnessClick(Illness illness);
}
