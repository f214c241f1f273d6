package app.drafts.db

import androidx.room.TypeConverter
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.components.database.DraftState
import java.util.Date

/**
 * Room type converters of the database: draft state by name, dates as timestamps, open type by its value.
 */
class AgentConverter {

    @TypeConverter
    fun fromState(state: DraftState?): String? = state?.name

    @TypeConverter
    fun toState(value: String?): DraftState? = value?.let { DraftState.valueOf(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun openTypeToInt(type: DraftOpenType?): Int? = type?.value

    @TypeConverter
    fun toOpenType(value: Int?): DraftOpenType? = DraftOpenType.values().firstOrNull { it.value == value }
}
