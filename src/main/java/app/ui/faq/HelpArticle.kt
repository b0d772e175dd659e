/*
 * Pairs each help topic with a string resource id for its title and a fixed web link to its
 * article. Each constant stores both values at construction. The title stays a raw id until
 * getTitle is called with a Context, which turns it into text in the current locale, while the
 * link is exposed directly as a string.
 */
package app.ui.faq

import android.content.Context
import app.res2.StringIds
import app.resources2.ExtraStringIds

/**
 * The titleId values come from two resource holders, StringIds and ExtraStringIds, and must be
 * string resource ids because getTitle passes them to getString. Constants are declared in the
 * order that values() and entries return them, so reordering them changes each ordinal and any
 * iteration over the enum.
 */
enum class HelpArticle(private val titleId: Int, val link: String) {
    ACCOUNTS(StringIds.accountsTitle, "https://finance-app.example/knowledge/#articleId-7"),
    TRANSACTION_TYPE(StringIds.transactionTypeTitle, "https://finance-app.example/knowledge/#articleId-8"),
    TRANSACTION_CREATION(StringIds.transactionCreationTitle, "https://finance-app.example/knowledge/#articleId-9"),
    LOANS_AND_DEBTS(StringIds.loansAndDebtsTitle, "https://finance-app.example/knowledge/#articleId-10"),
    CATEGORIES(StringIds.categoriesTitle, "https://finance-app.example/knowledge/#articleId-11"),
    SCHEDULED_TRANSACTIONS(StringIds.scheduledTransactionsTitle, "https://finance-app.example/knowledge/#articleId-12"),
    TRANSACTION_TEMPLATES(ExtraStringIds.nordeVelTitle, "https://finance-app.example/knowledge/#articleId-49"),
    BUDGETS(StringIds.budgetsTitle, "https://finance-app.example/knowledge/#articleId-17"),
    JOINT_ACCOUNTING(StringIds.jointAccountingTitle, "https://finance-app.example/knowledge/#articleId-18"),
    SMS_AND_PUSH_NOTIFICATIONS_RECOGNITION(StringIds.smsAndPushNotificationsRecognitionTitle, "https://finance-app.example/knowledge/#articleId-13"),
    CURRENCIES(StringIds.currenciesTitle, "https://finance-app.example/knowledge/#articleId-14"),
    TAGS(StringIds.tagsTitle, "https://finance-app.example/knowledge/#articleId-15"),
    FILTERS(ExtraStringIds.filtersTitle, "https://finance-app.example/knowledge/#articleId-40"),
    PROJECTS(StringIds.projectsTitle, "https://finance-app.example/knowledge/#articleId-44"),
    FUNDS(StringIds.fundsTitle, "https://finance-app.example/knowledge/#articleId-47"),
    EXPORT(StringIds.exportTitle, "https://finance-app.example/knowledge/#articleId-35"),
    /**
     * Unlike the other constants, this link does not point into the knowledge page with an article
     * anchor but to a separate page.
     */
    PRICE(StringIds.priceTitle, "https://finance-app.example/price"),
    CAN_NOT_PAY_A_SUBSCRIPTION(StringIds.canNotPayASubscriptionTitle, "https://finance-app.example/knowledge/#articleId-20"),
    PAID_SUBSCRIPTION_IS_NOT_WORKING(StringIds.paidSubscriptionIsNotWorkingTitle, "https://finance-app.example/knowledge/#articleId-32"),
    HOW_TO_SET_UP_SMS_RECOGNITION(StringIds.howToSetUpSmsRecognitionTitle, "https://finance-app.example/knowledge/#articleId-21"),
    HOW_TO_SETUP_PUSH_NOTIFICATIONS_RECOGNITION(StringIds.howToSetupPushNotificationsRecognitionTitle, "https://finance-app.example/knowledge/#articleId-22"),
    SMS_AND_PUSH_NOTIFICATIONS_ARE_NOT_AUTOMATICALLY_RECOGNIZED(StringIds.smsAndPushNotificationsAreNotAutomaticallyRecognizedTitle, "https://finance-app.example/knowledge/#articleId-24"),
    CATEGORIES_INCORRECTLY_DEFINED(ExtraStringIds.categoriesIncorrectlyDefinedTitle, "https://finance-app.example/knowledge/#articleId-45"),
    ACCOUNTS_INCORRECTLY_DEFINED(ExtraStringIds.accountsIncorrectlyDefinedTitle, "https://finance-app.example/knowledge/#articleId-46"),
    HOW_TO_TRANSFER_DATA_TO_A_NEW_PHONE(StringIds.howToTransferDataToANewPhoneTitle, "https://finance-app.example/knowledge/#articleId-23"),
    HOW_TO_IMPORT_DATA(ExtraStringIds.howToImportDataTitle, "https://finance-app.example/knowledge/#articleId-35"),
    HOW_TO_START_FROM_THE_SCRATCH(StringIds.howToStartFromTheScratchTitle, "https://finance-app.example/knowledge/#articleId-29"),
    HOW_TO_CANCEL_THE_SUBSCRIPTION(StringIds.howToCancelTheSubscriptionTitle, "https://finance-app.example/knowledge/#articleId-33"),
    HOW_TO_GET_REFUND(ExtraStringIds.howToGetRefundTitle, "https://finance-app.example/knowledge/#articleId-36"),
    NOTIFICATIONS_THAT_CANT_BE_DELETED(ExtraStringIds.notificationsThatCantBeDeletedTitle, "https://finance-app.example/knowledge/#articleId-43"),
    /**
     * The semicolon ends the constant list; Kotlin requires it because the enum declares a
     * function after its entries.
     */
    BANK_NOTIFICATIONS_NOT_RECOGNIZED(ExtraStringIds.bankNotificationsNotRecognizedTitle, "https://finance-app.example/knowledge/#articleId-50");

    /**
     * Resolves the title on each call rather than caching it, so the text follows the Context's
     * current configuration, such as a locale change; an id that is not a string resource makes
     * getString throw Resources.NotFoundException.
     */
    fun getTitle(context: Context): String = context.getString(titleId)
}
