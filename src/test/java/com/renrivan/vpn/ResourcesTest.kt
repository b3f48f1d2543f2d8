/*
 * Checks that every id in both R classes resolves to a resource of its own type and name, and that
 * the default and ru strings load.
 */
package com.renrivan.vpn

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun everyPinnedIdResolvesToItsOwnName() {
        val res = app.resources
        var checked = 0
        for (r in listOf(com.renrivan.vpn.R::class.java, com.renrivan.vpn.app.R::class.java)) {
            for (type in r.declaredClasses) {
                for (field in type.declaredFields) {
                    val id = field.getInt(null)
                    // Style fields use _ where the resource name has dots, so the dots are
                    // restored before comparing.
                    val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                    assertEquals(type.simpleName, res.getResourceTypeName(id))
                    assertEquals(name, res.getResourceEntryName(id))
                    checked++
                }
            }
        }
        // The total number of ids in both classes; adding or removing a resource changes it.
        assertEquals(148, checked)
        assertEquals("About", app.getString(R.string.about))
    }

    @Test
    @Config(qualifiers = "ru")
    fun russianStringsServeTheRussianLocale() {
        assertEquals("Подключение", app.getString(R.string.tab_connect))
    }
}
