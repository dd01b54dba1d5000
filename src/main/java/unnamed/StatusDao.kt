/*
 * Room DAO that updates StatusEntity rows, replacing on conflict, and returns how many rows were
 * updated.
 */
package unnamed

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.garrilix.mvvm.room.entity.StatusEntity

@Dao
interface StatusDao {
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg t: StatusEntity): Int
}
