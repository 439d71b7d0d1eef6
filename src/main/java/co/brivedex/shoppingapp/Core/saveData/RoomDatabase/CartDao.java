package co.brivedex.shoppingapp.Core.saveData.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import co.brivedex.shoppingapp.Models.BaseModel.CartItem2;

/**
 * Reads and writes the cart rows, one row per product.
 */
@Dao
public interface CartDao {

    @Query("SELECT * FROM cart")
    List<CartItem2> getAll();

    /**
     * The product's count, 0 when it is not in the cart.
     */
    @Query("SELECT count FROM cart WHERE productId = :productId")
    double getCount(int productId);

    /**
     * Adds the row, or replaces the product's row when it is already there.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CartItem2 item);

    @Query("UPDATE cart SET count = :count WHERE productId = :productId")
    void updateCount(int productId, double count);

    @Query("DELETE FROM cart WHERE productId = :productId")
    void deleteById(int productId);

    @Query("DELETE FROM cart")
    void deleteAll();
}
