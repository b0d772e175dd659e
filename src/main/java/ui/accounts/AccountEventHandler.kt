package ui.accounts

/**
 * What an account row hands its taps to; the rows bind it and take their taps from their list.
 */
interface AccountEventHandler
