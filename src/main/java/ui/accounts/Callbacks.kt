package ui.accounts

/**
 * What a member's row in the accounts list hands its taps to; the rows bind it and take their taps
 * from their list.
 */
interface Callbacks
