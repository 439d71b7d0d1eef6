/*
 * Room database holding the single cart table of CartItem2 rows, with SideFeaturesConverter
 * turning side-feature lists into a text column. Callers reach it through the synchronized
 * getInstance and then its cartDao.
 */
package co.brivedex.shoppingapp.Core.saveData.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;

/**
 * The app's local database: the cart.
 */
@Database(entities = {CartItem2.class}, version = 1, exportSchema = false)
@TypeConverters(SideFeaturesConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "shopping.db";

    private static AppDatabase instance;
    private static Context instanceContext;

    /**
     * One database per application; queries may run on the main thread, where the adapters call them.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        // This context is compared by identity below, not by equals.
        Context applicationContext = context.getApplicationContext();
        // A new database is built only when none exists or a different application context
        // arrives; with the same context, every call returns the cached database.
        if (instance == null || instanceContext != applicationContext) {
            instance = Room.databaseBuilder(applicationContext, AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
            instanceContext = applicationContext;
        }
        return instance;
    }

    public abstract CartDao cartDao();
}
