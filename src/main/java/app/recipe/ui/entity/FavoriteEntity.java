/*
 * Row of the favorites table, one per illness id; the id is the primary key, so the same id can be
 * stored only once, and it starts empty rather than null.
 */
package app.recipe.ui.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A favorite illness, stored by its Firestore document id
 *
 */
@Entity(tableName = "favorites")
public class FavoriteEntity {
    @PrimaryKey
    @NonNull
    private String illnessId = "";

    @NonNull
    public String getIllnessId() {
        return this.illnessId;
    }

    public void setIllnessId(@NonNull String illnessId) {
        this.illnessId = illnessId;
    }
}
