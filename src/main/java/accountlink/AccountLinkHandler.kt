package accountlink

/**
 * What a word→account row hands its taps to; the rows bind it and take their taps from their list.
 */
interface AccountLinkHandler
