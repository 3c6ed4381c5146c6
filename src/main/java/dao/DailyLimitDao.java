/*
 * Maps a UserDetailInput to a user_details insert that fills only prefix, name, email, phone and
 * the creation columns, so device_id, version_name and auto_renew stay NULL in those rows.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import model.UserDetailInput;

/**
 * Writes the name, email and phone records of user_details.
 */
public final class DailyLimitDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapter;

    public DailyLimitDao(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapter = new EntityInsertionAdapter(db, "INSERT INTO user_details (prefix, name, email, phone, created_date,"
                + " created_time) VALUES (?, ?, ?, ?, ?, ?)", entity -> {
            UserDetailInput input = (UserDetailInput) entity;
            // The array order must follow the six placeholders of the SQL above.
            return new Object[] {input.prefix, input.name, input.email, input.phone, input.createdDate, input.createdTime};
        });
    }
}
