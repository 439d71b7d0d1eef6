/*
 * Room type converters that write a cart row's List<SideFeatures> as JSON through one shared Gson
 * and parse that JSON back.
 */
package co.brivedex.shoppingapp.Core.saveData.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.SideFeatures;

/**
 * Stores a cart row's side features as JSON text.
 */
public class SideFeaturesConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromSideFeatures(List<SideFeatures> sideFeatures) {
        return GSON.toJson(sideFeatures);
    }

    @TypeConverter
    public static List<SideFeatures> toSideFeatures(String json) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds SideFeatures
        // objects rather than generic maps.
        return GSON.fromJson(json, new TypeToken<List<SideFeatures>>() {
        }.getType());
    }
}
