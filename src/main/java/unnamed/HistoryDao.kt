/*
 * Room DAO that updates the given HistoryEntity rows by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Update
import com.garrilix.mvvm.room.entity.HistoryEntity

@Dao
interface HistoryDao {
    @Update
    fun update(
        vararg history: HistoryEntity
    )
}
