/*
 * Gives each Language its display name from string resources, resolved through the given context
 * so the name follows that context's locale.
 */
@file:JvmName("LanguageNames")

package app.ui.common

import android.content.Context
import app.res2.StringIds
import su.fentelin.paymaster.model.Language

fun Language.getLanguageName(context: Context): String =
    when (this) {
        Language.AR -> context.getString(StringIds.languageAr)
        Language.CH_S -> context.getString(StringIds.languageChS)
        Language.CH_T -> context.getString(StringIds.languageChT)
        Language.DE -> context.getString(StringIds.languageDe)
        Language.ENGLISH -> context.getString(StringIds.languageEnglish)
        Language.ESP -> context.getString(StringIds.languageEsp)
        Language.FR -> context.getString(StringIds.languageFr)
        Language.JAP -> context.getString(StringIds.languageJap)
        Language.KO -> context.getString(StringIds.languageKo)
        Language.PT -> context.getString(StringIds.languagePt)
        Language.RUSSIAN -> context.getString(StringIds.languageRussian)
        Language.TUR -> context.getString(StringIds.languageTur)
        Language.UK -> context.getString(StringIds.languageUk)
    }
