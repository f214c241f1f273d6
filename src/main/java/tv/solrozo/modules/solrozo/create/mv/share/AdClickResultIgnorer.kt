package tv.solrozo.modules.solrozo.create.mv.share

import h7.c_2

internal object AdClickResultIgnorer : (c_2) -> Unit {
    /**
     * The reply is not used; only the send itself matters.
     */
    override fun invoke(it: c_2) {}
}
