package tv.solrozo.components.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drafts kept in the Room database that Room generates: saved, found, moved between states, deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolrozoDatabaseTest {

    private fun draft(localId: String, state: DraftState) = DraftEntity(
        localId = localId, serverId = null, sameId = null, subjectId = null, state = state, logo = "",
        title = "title $localId", duration = 12.5, updateTime = null, type = DraftOpenType.Edit, imUserId = null,
    )

    @Test
    fun draftsAreSavedFoundAndMovedBetweenStates() = runBlocking {
        SolrozoDatabase.init(ApplicationProvider.getApplicationContext(), false)
        // Room's DAOs stay bound to the first database of the JVM, which earlier tests may have filled.
        DraftEntity.deleteAll()
        draft("a", DraftState.Editing).insert()
        draft("b", DraftState.Draft).insert()

        val found = DraftEntity.findByLocalId("a")!!
        assertEquals("title a", found.title)
        assertEquals(DraftOpenType.Edit, found.type)
        assertEquals("a", DraftEntity.loadEditing()?.localId)

        // Leaving the editor turns every Editing draft back into a plain draft.
        DraftEntity.replaceState(DraftState.Editing, DraftState.Draft)
        assertNull(DraftEntity.loadEditing())

        found.title = "renamed"
        found.update()
        assertEquals("renamed", DraftEntity.findByLocalId("a")?.title)

        DraftEntity.findByLocalId("b")!!.delete()
        assertEquals(listOf("a"), DraftEntity.loadAll().map { it.localId })
        DraftEntity.deleteAll()
        assertTrue(DraftEntity.loadAll().isEmpty())
    }
}
