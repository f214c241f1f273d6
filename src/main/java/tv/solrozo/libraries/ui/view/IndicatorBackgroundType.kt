package tv.solrozo.libraries.ui.view

/**
 * The color of a tab bar's indicator.
 */
enum class IndicatorBackgroundType(val color: Int) {
    Black(0xff242625.toInt()),
    Red(0xffff5543.toInt()),
}
