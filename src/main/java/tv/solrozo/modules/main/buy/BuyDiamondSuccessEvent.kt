package tv.solrozo.modules.main.buy

/**
 * Posted after diamonds were bought.
 */
class BuyDiamondSuccessEvent
