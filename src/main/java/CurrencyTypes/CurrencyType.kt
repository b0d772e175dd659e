/*
 * Kinds a currency can be: fiat money, cryptocurrency or metal.
 */
package CurrencyTypes

enum class CurrencyType {
    FIAT,
    CRYPTO,
    METAL,
}
