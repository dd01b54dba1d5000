/*
 * Room DAO that updates the given ConfigEntity rows by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Update
import com.garrilix.mvvm.room.entity.ConfigEntity

@Dao
interface ConfigDao {
    @Update
    fun update(
        vararg t: ConfigEntity
    )
}
