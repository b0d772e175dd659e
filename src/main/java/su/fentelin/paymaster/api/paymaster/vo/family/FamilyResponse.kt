/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

class FamilyResponse
