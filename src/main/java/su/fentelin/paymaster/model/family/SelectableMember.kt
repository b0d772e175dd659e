package su.fentelin.paymaster.model.family

/**
 * Member с признаком того, что он выбран для просмотра
 * @param member член семьи
 * @param isSelected признак того, что член семьи выбран
 */
data class SelectableMember(
    val member: Member,
    val isSelected: Boolean,
)
