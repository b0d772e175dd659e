/*
 * Lists the supported app languages and maps each one to a numeric id, a locale language code, an
 * optional region, a default voice locale and a list of accepted voice locales. Every mapping
 * method switches on the constant itself, so a new constant needs a case in each. ENTRIES exposes
 * the constants as Kotlin EnumEntries, built once from values().
 */
package su.fentelin.paymaster.model;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum Language {


    RUSSIAN,
    ENGLISH,
    CH_T,
    CH_S,
    AR,
    DE,
    ESP,
    FR,
    JAP,
    KO,
    PT,
    TUR,
    UK;
    /**
     * Built once at class load from values(), so it keeps declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());


    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * The ids are fixed numbers rather than ordinals, so reordering the constants leaves them
     * unchanged; a constant without a case throws NoWhenBranchMatchedException.
     */
    public final int getId() {
        switch (this) {
            case RUSSIAN:
                return 1;
            case ENGLISH:
                return 2;
            case CH_T:
                return 3;
            case CH_S:
                return 4;
            case AR:
                return 5;
            case DE:
                return 6;
            case ESP:
                return 7;
            case FR:
                return 8;
            case JAP:
                return 9;
            case KO:
                return 10;
            case PT:
                return 11;
            case TUR:
                return 12;
            case UK:
                return 13;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Both Chinese variants share "zh" and differ only by region and voice locale; ENGLISH and any
     * unlisted constant fall to "en".
     */
    @NotNull
    public final String getLocale() {
        switch (this) {
            case RUSSIAN:
                return "ru";
            case CH_S:
            case CH_T:
                return "zh";
            case AR:
                return "ar";
            case DE:
                return "de";
            case ESP:
                return "es";
            case FR:
                return "fr";
            case JAP:
                return "ja";
            case KO:
                return "ko";
            case PT:
                return "pt";
            case TUR:
                return "tr";
            case UK:
                return "uk";
            default:
                return "en";
        }
    }

    /**
     * Only AR and CH_S have a region ("ar" and "CN"); every other language returns null.
     */
    @Nullable
    public final String getRegion() {
        switch (this) {
            case AR:
                return "ar";
            case CH_S:
                return "CN";
            default:
                return null;
        }
    }

    /**
     * Returns hyphenated language-country tags, except the Chinese variants, which use the script
     * forms "zh_Hans" and "zh_Hant"; the default is "en-US".
     */
    @NotNull
    public final String getVoiceLocale() {
        switch (this) {
            case RUSSIAN:
                return "ru-RU";
            case CH_S:
                return "zh_Hans";
            case CH_T:
                return "zh_Hant";
            case AR:
                return "ar-SA";
            case DE:
                return "de-DE";
            case ESP:
                return "es-ES";
            case FR:
                return "fr-FR";
            case JAP:
                return "ja-JP";
            case KO:
                return "ko-KR";
            case PT:
                return "pt-BR";
            case TUR:
                return "tr-TR";
            case UK:
                return "uk-UA";
            default:
                return "en-US";
        }
    }

    /**
     * For each constant the list contains the value that getVoiceLocale returns, plus regional
     * variants for several of the languages.
     */
    @NotNull
    public final List<String> getVoiceLocales() {
        switch (this) {
            case RUSSIAN:
                return CollectionsKt.listOf("ru-BY", "ru-KG", "ru-KZ", "ru-MD", "ru-RU", "ru-UA");
            case CH_S:
                return CollectionsKt.listOf("zh_Hans");
            case CH_T:
                return CollectionsKt.listOf("zh_Hant");
            case AR:
                return CollectionsKt.listOf("ar-AE", "ar-BH", "ar-DZ", "ar-EG", "ar-IQ", "ar-JO", "ar-KW", "ar-LB", "ar-LY", "ar-MA", "ar-QA", "ar-SA", "ar-SY", "ar-TN", "ar-YE");
            case DE:
                return CollectionsKt.listOf("de-AT", "de-CH", "de-DE");
            case ESP:
                return CollectionsKt.listOf("es-AR", "es-BO", "es-CL", "es-CO", "es-CR", "es-DO", "es-EC", "es-ES", "es-GT", "es-HN", "es-MX", "es-NI", "es-PA", "es-PE", "es-PR", "es-PY", "es-SV", "es-UY", "es-VE");
            case FR:
                return CollectionsKt.listOf("fr-BE", "fr-CA", "fr-CH", "fr-DZ", "fr-FR", "fr-LU");
            case JAP:
                return CollectionsKt.listOf("ja-JP");
            case KO:
                return CollectionsKt.listOf("ko-KR");
            case PT:
                return CollectionsKt.listOf("pt-BR", "pt-PT");
            case TUR:
                return CollectionsKt.listOf("tr-TR");
            case UK:
                return CollectionsKt.listOf("uk-UA");
            default:
                return CollectionsKt.listOf("en-AU", "en-CA", "en-GB", "en-IN", "en-NZ", "en-US");
        }
    }
}
