package dao;

import androidx.room.Dao;

/** The genre DAO of the Room database: genres are read from the media store, none are stored. */
@Dao
public interface GenreDao {
}
