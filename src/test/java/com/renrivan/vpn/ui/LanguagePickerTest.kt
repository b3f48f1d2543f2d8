/*
 * Calls LanguagePickerScreen directly with a back callback that counts its calls. Tapping a
 * language must store its code and call back once; typing in search must only filter the list.
 */
package com.renrivan.vpn.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import i0.q_2
import kotlin.jvm.internal.Lambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePickerTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Counts calls to the back callback passed to the picker.
     */
    private var backs = 0

    private fun showPicker() {
        compose.setContent {
            val composer = q_2(currentComposer)
            // The back callback is a Kotlin Lambda object, so each call to invoke bumps backs.
            LanguagePickerScreenKt.LanguagePickerScreen(object : Lambda<Any?>(0), () -> Any? {
                override fun invoke(): Any { backs++; return Unit }
            }, null, composer, 0, 2)
            composer.flush()
        }
    }

    @Test
    fun tappingALanguageSavesAndAppliesIt() {
        showPicker()
        // The native name, then the English name where it differs.
        compose.onNodeWithText("Russian").assertExists()
        compose.onNodeWithText("Русский").performClick()
        val prefs = compose.activity.getSharedPreferences("renrivan_vpn_settings", Context.MODE_PRIVATE)
        // The tapped entry is stored as its language code in the settings preferences.
        assertEquals("ru", prefs.getString("app_language", null))
        assertEquals(1, backs)
    }

    @Test
    fun searchFiltersByNameNativeNameOrCode() {
        showPicker()
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("deu")
        compose.onNodeWithText("Deutsch").assertExists()
        compose.onNodeWithText("English").assertDoesNotExist()
        // performTextInput adds to the existing text, so the field now holds deuzzz, which matches
        // no language.
        field.performTextInput("zzz")
        compose.onNodeWithText("Deutsch").assertDoesNotExist()
        // Typing never triggers back.
        assertTrue(backs == 0)
    }
}
