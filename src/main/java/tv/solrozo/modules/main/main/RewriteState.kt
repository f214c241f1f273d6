/*
 * Three states, NONE, WRITEING and DONE, passed the numbers 0, 1 and 2.
 */
package tv.solrozo.modules.main.main

/**
 * state lacks val, so no constant keeps or exposes its number.
 */
enum class RewriteState(state: Int) {
    NONE(0),
    WRITEING(1),
    DONE(2)
}
