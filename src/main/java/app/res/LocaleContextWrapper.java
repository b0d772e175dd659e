/*
 * Builds a context whose configuration uses the locale of a chosen Language, makes that locale the
 * process default and caps the font scale. wrapContext is the entry point. applyLocale writes the
 * locale into a Configuration and also into the default LocaleList.
 */
package app.res;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import su.fentelin.paymaster.model.Language;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static void applyLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // LocaleList.setDefault changes the default for the whole process, not only for this
        // configuration.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
    }

    public static ContextWrapper wrapContext(Context context, Language language) {
        Configuration configuration = context.getResources().getConfiguration();
        String language2 = language.getLocale();
        // An empty locale string leaves the context unchanged, and it is still returned wrapped.
        if (!language2.equals("")) {
            Locale locale = new Locale(language.getLocale());
            // When the language has a region, the locale is rebuilt from both language and region,
            // replacing the language-only locale made just above.
            if (language.getRegion() != null) {
                locale = new Locale(language.getLocale(), language.getRegion());
            }
            Locale.setDefault(Locale.Category.DISPLAY, locale);
            applyLocale(configuration, locale);
            float f = configuration.fontScale;
            // Cap the font scale at 1.3 and refresh the display metrics
            if (f > 1.3d) {
                configuration.fontScale = (float) 1.3d;
                // Example: a fontScale of 1.5 becomes 1.3, and with a density of 2.0 the
                // scaledDensity becomes 2.6.
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                // updateConfiguration changes the resources of the passed context itself, before a
                // separate configuration context is made below.
                context.getResources().updateConfiguration(configuration, metrics);
            }
            // createConfigurationContext returns a new context, and that new context is what gets
            // wrapped.
            context = context.createConfigurationContext(configuration);
        }
        return new LocaleContextWrapper(context);
    }
}
