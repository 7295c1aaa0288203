/*
 * Forwards a tap on an illness row to the adapter's IllnessClickListener, passing the illness at
 * the bound position.
 */
package app.recipe.ui;

import android.view.View;

/**
 * Listen for clicks on the item
 *
 */
public final class IllnessAdapterClickListener implements View.OnClickListener {
    public final IllnessAdapter adapter;

    public final int position;

    public IllnessAdapterClickListener(IllnessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final IllnessAdapter illnessAdapter = this.adapter;
        // Reads the adapter's list at click time, so it uses whatever list is set then.
        illnessAdapter.clickListener.onIllnessClick(illnessAdapter.illnesses.get(this.position));
    }
}
