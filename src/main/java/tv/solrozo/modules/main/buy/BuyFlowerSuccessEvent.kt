package tv.solrozo.modules.main.buy

/**
 * Posted after flowers were bought.
 */
class BuyFlowerSuccessEvent
