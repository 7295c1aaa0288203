/*
 * Holds the name text and favorite star for a visible illness row inflated from item_illness.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbeza.fitoapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class IllnessViewHolder extends BaseIllnessViewHolder {
    public final TextView nameView;

    public final ImageView favoriteButton;

    public IllnessViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Either lookup gives null if the inflated layout lacks that id; onBindViewHolder checks
        // the name view for null.
        this.nameView = itemView.findViewById(R.id.illnessName);
        this.favoriteButton = itemView.findViewById(R.id.favorite_btn);
    }
}
