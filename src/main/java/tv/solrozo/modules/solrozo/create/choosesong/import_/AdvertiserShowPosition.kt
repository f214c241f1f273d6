/*
 * Lists the places where advertiser content shows, each with a fixed integer position code.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

enum class AdvertiserShowPosition(val position: Int) {
    /**
     * Codes run 1 to 3 in declaration order.
     */
    Mine(1), ChooseMusic(2), Rendering(3)
}
