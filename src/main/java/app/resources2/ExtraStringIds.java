package app.resources2;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class ExtraStringIds {
    public static int accountsIncorrectlyDefinedTitle = R.string.accountsIncorrectlyDefinedTitle;
    public static int bankNotificationsNotRecognizedTitle = R.string.bankNotificationsNotRecognizedTitle;
    public static int categoriesIncorrectlyDefinedTitle = R.string.categoriesIncorrectlyDefinedTitle;
    public static int filtersTitle = R.string.filtersTitle;
    public static int howToGetRefundTitle = R.string.howToGetRefundTitle;
    public static int howToImportDataTitle = R.string.howToImportDataTitle;
    public static int nordeVelTitle = R.string.nordeVelTitle;
    public static int notificationsThatCantBeDeletedTitle = R.string.notificationsThatCantBeDeletedTitle;
}
