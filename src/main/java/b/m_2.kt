package b

import androidx.activity.result.ActivityResultLauncher

/** androidx.activity.result.ActivityResultLauncher. */
class m_2(private val launcher: ActivityResultLauncher<Array<String>>) {
    fun a(input: Array<String>) = launcher.launch(input)
}
