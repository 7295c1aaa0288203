/*
 * Toggles an illness's favorite state when its star is tapped. A favorite is removed by illness
 * id, and a non-favorite is inserted as a new FavoriteEntity, through the database object from
 * MainActivity.favoriteDatabase. Then the star is tinted gray or green and the shared Illness
 * object's favorite flag is flipped. Because the flag lives on the model, the next bind of this
 * illness shows the same state.
 */
package app.recipe.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.recipe.ui.db.AppDatabase;
import app.recipe.ui.entity.FavoriteEntity;
import app.recipe.ui.model.Illness;

import com.ixbeza.fitoapp.MainActivity;
import com.ixbeza.fitoapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listen for the clicked favorite button
 */

public final class IllnessFavoriteClickListener implements View.OnClickListener {
    public final IllnessViewHolder holder;

    public final Illness illness;

    public IllnessFavoriteClickListener(IllnessViewHolder holder, Illness illness) {
        this.holder = holder;
        this.illness = illness;
    }

    @Override
    public final void onClick(View it) {
        // The model's current flag chooses the direction, so repeated taps alternate between
        // deleting and inserting.
        if (this.illness.favorite) {
            AppDatabase database = MainActivity.favoriteDatabase.favoriteDao();
            // When no database object is returned, the write is skipped but the tint and flag
            // below still change.
            if (database != null) {
                database.deleteByIllnessId(this.illness.id);
            }

            ImageView favoriteButton = this.holder.favoriteButton;
            View itemView = this.holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ImageViewCompat.setImageTintList(favoriteButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.gray)));
            // Flag is updated after the tint so the next tap takes the insert branch.
            this.illness.favorite = false;

        } else {
            // Only the illness id is set on the new entity before it is inserted.
            FavoriteEntity addEntity = new FavoriteEntity();
            addEntity.setIllnessId(this.illness.id);
            AppDatabase database = MainActivity.favoriteDatabase.favoriteDao();
            if (database != null) {
                database.insertFavorite(addEntity);
            }

            ImageView favoriteButton = this.holder.favoriteButton;
            View itemView = this.holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ImageViewCompat.setImageTintList(favoriteButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.green)));
            this.illness.favorite = true;
        }

    }
}
