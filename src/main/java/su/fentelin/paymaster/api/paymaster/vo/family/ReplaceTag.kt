/*
 * Holds two Tag2 values, src and dst, together as one immutable pair.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import tag.Tag2

data class ReplaceTag(val src: Tag2, val dst: Tag2)
