/*
 * Starts MainMyPDFActivity on a fresh install and calls the home fragment's scroll listener
 * directly. At the offset where the tabs reach the toolbar, the frozen tab bar becomes visible,
 * and one pixel less hides it again. freshInstall stops the earlier repository's watchers, clears
 * the singletons and the database, and grants all-files access, as ListTestStorage.place does, but
 * writes no files.
 */
package com.applovin.exoplayer2.a

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.appcompat.app.b.DBDataRepo
import androidx.appcompat.app.b.db.AppDatabase
import app.utils.PreferenceStore
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class HomeScrollListenerTest {
    @Before
    fun freshInstall() {
        // Stops the old watchers while LoadFileRepo's instance can still be reached; clearing it
        // first would leave them running.
        ListTestStorage.stopWatching()
        listOf(PreferenceStore::class.java, AppPreferences::class.java, LoadFileRepo::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        // The open database is closed before its reference is dropped, so a new one is built for
        // this test.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        DBDataRepo.instance = null
        // Registers the storage root as an external dir, which together with the permission gives
        // the app all-files access.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    @Test
    fun frozenTabBarShowsOnceTheTabsScrollUnderTheToolbar() {
        val activity = Robolectric.buildActivity(MainMyPDFActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
        // The listener home sets on its scroll view, told of a scroll to where the tabs meet the toolbar.
        val listener = x0(home)
        // Worked example: the meeting offset is the toolbar's height plus the tab container's top,
        // and a scrollY equal to it shows the frozen bar.
        val meet = home.toolbar!!.height + home.scrollTabContainer!!.top
        listener.onScrollChange(home.nestedScrollView!!, 0, meet, 0, 0)
        assertEquals(View.VISIBLE, home.frozenTabContainer!!.visibility)
        // Scrolling back from meet to one pixel short hides the bar again, so the switch happens
        // exactly at meet.
        listener.onScrollChange(home.nestedScrollView!!, 0, meet - 1, 0, meet)
        assertEquals(View.INVISIBLE, home.frozenTabContainer!!.visibility)
    }
}
