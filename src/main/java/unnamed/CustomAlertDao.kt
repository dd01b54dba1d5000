/*
 * Room DAO that updates CustomAlertEntity rows and deletes one customAlert row by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.garrilix.mvvm.room.entity.CustomAlertEntity

@Dao
interface CustomAlertDao {
    @Update
    fun update(vararg customAlertEntity: CustomAlertEntity)

    @Query("delete from customAlert where id=:id")
    fun delete(id: Int)
}
