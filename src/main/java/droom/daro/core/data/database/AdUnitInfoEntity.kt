/*
 * Room row that links an ad unit id to a mediation ad unit id, with an optional refresh interval.
 */
package droom.daro.core.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AdUnitInfoEntity")
data class AdUnitInfoEntity(
    @PrimaryKey(autoGenerate = false) val daroAdUnitId: String,
    val mediationAdUnitId: String,
    val refreshInterval: Int?,
)
