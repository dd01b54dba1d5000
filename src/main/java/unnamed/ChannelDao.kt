/*
 * Room DAO that updates the given LogEntity rows by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Update
import com.garrilix.mvvm.room.entity.LogEntity

@Dao
interface ChannelDao {
    @Update
    fun update(
        vararg t: LogEntity
    )
}
