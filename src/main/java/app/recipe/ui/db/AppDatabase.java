package app.recipe.ui.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.recipe.ui.entity.FavoriteEntity;

/**
 * Favorites access
 *
 */
@Dao
public interface AppDatabase {
    /**
     * illnessId is the primary key, so inserting a stored id again fails under Room's default
     * ABORT strategy.
     */
    @Insert
    void insertFavorite(FavoriteEntity favorite);

    @Query("DELETE FROM favorites WHERE illnessId = :illnessId")
    void deleteByIllnessId(String illnessId);

    /** The number of rows for the id: 0 when it is not a favorite. */
    @Query("SELECT COUNT(*) FROM favorites WHERE illnessId = :illnessId")
    int isFavorite(String illnessId);
}
