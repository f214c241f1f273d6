/*
 * Wraps a file callback and passes each file straight through.
 */
package tv.solrozo.modules.main.mine

import java.io.File

class SaveVideoCallback(
    val callback: (File) -> Unit
) : (File) -> Unit {
    override fun invoke(file: File) {
        callback(file)
    }
}
