package picker

/**
 * The input panels a form screen can open below its fields (see BasePanelActivity.show).
 */
enum class PanelType {
    NONE,
    KEYBOARD_PANEL,
    CALCULATOR_PANEL,
    CATEGORIES_PANEL,
    CURRENCIES_PANEL,
    PERIOD_PANEL,
    TIME_PANEL,
    DATE_PANEL,
    DATE_RANGE_PANEL,
    ICONS_PANEL,
    TAGS_PANEL,
    ACCOUNTS_PANEL
}
