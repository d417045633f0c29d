/*
 * Room row that stores one ad event as JSON text under a generated id.
 */
package droom.daro.core.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AdEventLogEntity")
data class AdEventLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventJson: String,
)
