/*
 * Turns millisecond timestamps and integer pairs into display strings for the device's first
 * configured locale, and also serves as a ValueProvider. formatDate and formatDateTime both work
 * out the locale the same way. Each then picks a SimpleDateFormat pattern from the language code,
 * with a country check only for Portuguese, and keeps an English-style default for any other
 * language. formatRatio writes two integers as "x / y" using the locale's digits. getValue does
 * not depend on the formatting methods: it reads the measurement holder and returns a value from
 * the measurement library.
 */
package app.ads.parse;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocaleDateFormatter implements ValueProvider {

    /**
     * Single shared instance, usable wherever a ValueProvider is expected; the static formatting
     * methods do not need it.
     */
    public static final LocaleDateFormatter INSTANCE = new LocaleDateFormatter();

    public static int cachedValue = -1;

    /**
     * Formats a timestamp in milliseconds since the epoch as a date only, with no time of day. The
     * field order and separators depend on the language of the first configured locale. The
     * SimpleDateFormat is built without a time zone, so the JVM default zone decides which
     * calendar day is shown.
     */
    public static final String formatDate(Context context, long timestamp) {
        // Used when the language has no pattern of its own.
        String pattern = "MMM d, yyyy";

        // Checked before anything else, because every later step reaches the locale through
        // context.getResources().
        AppUtils.checkParameterNotNull(context, "context");

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API level 24 the configuration carries a LocaleList, and entry 0 is the user's top
        // preference. Older releases expose only the single configuration.locale field, so both
        // branches yield one Locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // Both the pattern choice and the SimpleDateFormat below need this locale, so it is
        // checked before getLanguage is called on it.
        AppUtils.checkExpressionNotNull(locale, "context.getLocale()");
        // Only the language part decides the pattern and the country is ignored, except for
        // Portuguese. So en-US and en-GB both get "MMM d, yyyy".
        String language = locale.getLanguage();
        if (language != null) {
            // Each case label is the String.hashCode of the code tested inside it, e.g. "en" gives
            // 101*31 + 110 = 3241. The equals check rules out a different string with the same
            // hash, and any unmatched language leaves the default pattern in place.
            switch (language.hashCode()) {
                case 3121:
                    if (language.equals("ar")) {
                        pattern = "d MMM\u060c yyyy";
                        break;
                    }
                    break;
                case 3141:
                    if (language.equals("bg")) {
                        // Text in single quotes is copied literally, so the formatted year is
                        // followed by the characters г. exactly as written.
                        pattern = "d.MM.yyyy 'г.'";
                        break;
                    }
                    break;
                case 3184:
                    if (language.equals("cs")) {
                        // A single M prints the month as an unpadded number, so the third month
                        // appears as 3, not 03 or a name; Slovak uses the same pattern.
                        pattern = "d. M. yyyy";
                        break;
                    }
                    break;
                case 3197:
                    if (language.equals("da")) {
                        pattern = "d. MMM yyyy";
                        break;
                    }
                    break;
                case 3201:
                    if (language.equals("de")) {
                        pattern = "d. MMM yyyy";
                        break;
                    }
                    break;
                case 3239:
                    if (language.equals("el")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3241:
                    if (language.equals("en")) {
                        // Identical to the default pattern, so English output matches what every
                        // unlisted language gets.
                        pattern = "MMM d, yyyy";
                        break;
                    }
                    break;
                case 3246:
                    if (language.equals("es")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3259:
                    if (language.equals("fa")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3267:
                    if (language.equals("fi")) {
                        pattern = "d. MMM yyyy";
                        break;
                    }
                    break;
                case 3276:
                    if (language.equals("fr")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3329:
                    if (language.equals("hi")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3338:
                    if (language.equals("hr")) {
                        // The trailing dot after yyyy is part of the output; Serbian uses the same
                        // pattern.
                        pattern = "d. MMM yyyy.";
                        break;
                    }
                    break;
                case 3341:
                    if (language.equals("hu")) {
                        // Year first, then the abbreviated month and the day, each followed by a
                        // dot.
                        pattern = "yyyy. MMM d.";
                        break;
                    }
                    break;
                case 3365:
                    if (language.equals("in")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3371:
                    if (language.equals("it")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3374:
                    if (language.equals("iw")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3383:
                    if (language.equals("ja")) {
                        // SimpleDateFormat treats only ASCII letters as pattern letters, so the
                        // unquoted CJK characters after the year, month and day are output
                        // unchanged; Chinese uses the same pattern.
                        pattern = "yyyy年M月d日";
                        break;
                    }
                    break;
                case 3428:
                    if (language.equals("ko")) {
                        // Same year-month-day order as Japanese and Chinese, but with spaces
                        // between the parts.
                        pattern = "yyyy년 M월 d일";
                        break;
                    }
                    break;
                case 3486:
                    if (language.equals("mk")) {
                        pattern = "d MMM yyyy 'г.'";
                        break;
                    }
                    break;
                case 3500:
                    if (language.equals("my")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3508:
                    if (language.equals("nb")) {
                        pattern = "d. MMM yyyy";
                        break;
                    }
                    break;
                case 3518:
                    if (language.equals("nl")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3580:
                    if (language.equals("pl")) {
                        // Uses a two-digit month number (MM) instead of a month name, unlike most
                        // of the other branches.
                        pattern = "d.MM.yyyy";
                        break;
                    }
                    break;
                case 3588:
                    if (language.equals("pt")) {
                        // The country code chooses between the two Portuguese forms. Exactly "PT"
                        // gives the numeric d/MM/yyyy; any other country gives the month name
                        // between two literal 'de' words.
                        pattern = AppUtils.areEqual(locale.getCountry(), "PT") ? "d/MM/yyyy" : "d 'de' MMM 'de' yyyy";
                        break;
                    }
                    break;
                case 3645:
                    if (language.equals("ro")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3651:
                    if (language.equals("ru")) {
                        pattern = "d MMM yyyy 'г.'";
                        break;
                    }
                    break;
                case 3672:
                    if (language.equals("sk")) {
                        pattern = "d. M. yyyy";
                        break;
                    }
                    break;
                case 3678:
                    if (language.equals("sq")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3679:
                    if (language.equals("sr")) {
                        pattern = "d. MMM yyyy.";
                        break;
                    }
                    break;
                case 3683:
                    if (language.equals("sv")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3700:
                    if (language.equals("th")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3710:
                    if (language.equals("tr")) {
                        // dd pads the day to two digits, so day 5 prints as 05; Vietnamese below
                        // does the same.
                        pattern = "dd MMM yyyy";
                        break;
                    }
                    break;
                case 3734:
                    if (language.equals("uk")) {
                        pattern = "d MMM yyyy";
                        break;
                    }
                    break;
                case 3741:
                    if (language.equals("ur")) {
                        pattern = "d MMM\u060c yyyy";
                        break;
                    }
                    break;
                case 3763:
                    if (language.equals("vi")) {
                        // Vietnamese keeps a comma after the abbreviated month, before the year.
                        pattern = "dd MMM, yyyy";
                        break;
                    }
                    break;
                case 3886:
                    if (language.equals("zh")) {
                        pattern = "yyyy年M月d日";
                        break;
                    }
                    break;
            }
        }
        // The long is boxed to a Long, which DateFormat reads as milliseconds since the epoch. A
        // new formatter is built on every call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        String format = new SimpleDateFormat(pattern, locale).format(timestamp);
        AppUtils.checkExpressionNotNull(format, "simpleDateFormat.format(timestamp)");
        return format;
    }

    /**
     * Uses the same locale lookup and language table as formatDate, but each pattern adds the
     * 24-hour time HH:mm. Where the time goes and how it is separated vary by language, so both
     * tables must be edited together when a language is added or changed.
     */
    public static final String formatDateTime(Context context, long timestamp) {
        // Used when the language has no pattern of its own.
        String pattern = "HH:mm, MMM d, yyyy";

        AppUtils.checkParameterNotNull(context, "context");
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // Must match the lookup in formatDate, so that a date and a date-time shown side by side
        // use the same locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        AppUtils.checkExpressionNotNull(locale, "context.getLocale()");
        String language = locale.getLanguage();
        if (language != null) {
            // Same hash-and-equals dispatch as in formatDate; an unlisted language keeps the
            // default, with the time before an English-style date.
            switch (language.hashCode()) {
                case 3121:
                    if (language.equals("ar")) {
                        pattern = "HH:mm d MMM\u060c yyyy";
                        break;
                    }
                    break;
                case 3141:
                    if (language.equals("bg")) {
                        pattern = "HH:mm d.MM.yyyy 'г.'";
                        break;
                    }
                    break;
                case 3184:
                    if (language.equals("cs")) {
                        // The dot after the minutes is a literal separator, so output reads like
                        // 14:05. followed by the date.
                        pattern = "HH:mm. d. M. yyyy";
                        break;
                    }
                    break;
                case 3197:
                    if (language.equals("da")) {
                        pattern = "HH:mm. d. MMM yyyy";
                        break;
                    }
                    break;
                case 3201:
                    if (language.equals("de")) {
                        pattern = "HH:mm. d. MMM yyyy";
                        break;
                    }
                    break;
                case 3239:
                    if (language.equals("el")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3241:
                    if (language.equals("en")) {
                        pattern = "HH:mm, MMM d, yyyy";
                        break;
                    }
                    break;
                case 3246:
                    if (language.equals("es")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3259:
                    if (language.equals("fa")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3267:
                    if (language.equals("fi")) {
                        pattern = "HH:mm. d. MMM yyyy";
                        break;
                    }
                    break;
                case 3276:
                    if (language.equals("fr")) {
                        // The comma after the time appears only for some languages, e.g. French
                        // here but not Spanish above.
                        pattern = "HH:mm, d MMM yyyy";
                        break;
                    }
                    break;
                case 3329:
                    if (language.equals("hi")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3338:
                    if (language.equals("hr")) {
                        pattern = "HH:mm. d. MMM yyyy.";
                        break;
                    }
                    break;
                case 3341:
                    if (language.equals("hu")) {
                        // Hungarian, Japanese, Korean and Chinese put the time after the date;
                        // every other listed language, and the default, put it first.
                        pattern = "yyyy. MMM d. HH:mm";
                        break;
                    }
                    break;
                case 3365:
                    if (language.equals("in")) {
                        pattern = "HH:mm, d MMM yyyy";
                        break;
                    }
                    break;
                case 3371:
                    if (language.equals("it")) {
                        pattern = "HH:mm, d MMM yyyy";
                        break;
                    }
                    break;
                case 3374:
                    if (language.equals("iw")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3383:
                    if (language.equals("ja")) {
                        pattern = "yyyy年M月d日 HH:mm";
                        break;
                    }
                    break;
                case 3428:
                    if (language.equals("ko")) {
                        pattern = "yyyy년 M월 d일 HH:mm";
                        break;
                    }
                    break;
                case 3486:
                    if (language.equals("mk")) {
                        pattern = "HH:mm, d MMM yyyy 'г.'";
                        break;
                    }
                    break;
                case 3500:
                    if (language.equals("my")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3508:
                    if (language.equals("nb")) {
                        pattern = "HH:mm. d. MMM yyyy";
                        break;
                    }
                    break;
                case 3518:
                    if (language.equals("nl")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3580:
                    if (language.equals("pl")) {
                        // Keeps the numeric Polish date from formatDate and puts the time before
                        // it, followed by a dot.
                        pattern = "HH:mm. d.MM.yyyy";
                        break;
                    }
                    break;
                case 3588:
                    if (language.equals("pt")) {
                        // Same "PT" country check as in formatDate, with HH:mm put in front of
                        // either form.
                        pattern = AppUtils.areEqual(locale.getCountry(), "PT") ? "HH:mm d/MM/yyyy" : "HH:mm d 'de' MMM 'de' yyyy";
                        break;
                    }
                    break;
                case 3645:
                    if (language.equals("ro")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3651:
                    if (language.equals("ru")) {
                        pattern = "HH:mm d MMM yyyy 'г.'";
                        break;
                    }
                    break;
                case 3672:
                    if (language.equals("sk")) {
                        pattern = "HH:mm. d. M. yyyy";
                        break;
                    }
                    break;
                case 3678:
                    if (language.equals("sq")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3679:
                    if (language.equals("sr")) {
                        pattern = "HH:mm. d. MMM yyyy.";
                        break;
                    }
                    break;
                case 3683:
                    if (language.equals("sv")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3700:
                    if (language.equals("th")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3710:
                    if (language.equals("tr")) {
                        pattern = "HH:mm, dd MMM yyyy";
                        break;
                    }
                    break;
                case 3734:
                    if (language.equals("uk")) {
                        pattern = "HH:mm d MMM yyyy";
                        break;
                    }
                    break;
                case 3741:
                    if (language.equals("ur")) {
                        pattern = "HH:mm d MMM\u060c yyyy";
                        break;
                    }
                    break;
                case 3763:
                    if (language.equals("vi")) {
                        pattern = "HH:mm, dd MMM, yyyy";
                        break;
                    }
                    break;
                case 3886:
                    if (language.equals("zh")) {
                        pattern = "yyyy年M月d日 HH:mm";
                        break;
                    }
                    break;
            }
        }
        // As in formatDate, the default time zone applies, so for the same timestamp the HH:mm
        // part changes with the device's zone.
        String format = new SimpleDateFormat(pattern, locale).format(timestamp);
        AppUtils.checkExpressionNotNull(format, "simpleDateFormat.format(timestamp)");
        return format;
    }

    /**
     * Builds "x / y" from two ints, e.g. 3 and 10 in an English locale give "3 / 10". Only the
     * spaced slash is fixed text.
     */
    public static final String formatRatio(Context context, int x, int y) {
        AppUtils.checkParameterNotNull(context, "context");
        StringBuilder strBuilder = new StringBuilder();
        int sdkInt = Build.VERSION.SDK_INT;
        // Both numbers are written with the digits of the current locale.
        Configuration configuration = context.getResources().getConfiguration();
        // Same SDK split as the other methods: API level 24 or newer takes the first LocaleList
        // entry, older releases read configuration.locale.
        String valueOf = String.format(sdkInt >= 24 ? configuration.getLocales().get(0) : configuration.locale, "%d", x);
        AppUtils.checkExpressionNotNull(valueOf, "format(locale, format, *args)");
        strBuilder.append(valueOf).append(" / ");
        // The configuration is fetched a second time for y through the same context; the sdkInt
        // read once above is reused.
        Configuration secondConfiguration = context.getResources().getConfiguration();
        valueOf = String.format(sdkInt >= 24 ? secondConfiguration.getLocales().get(0) : secondConfiguration.locale, "%d", y);
        AppUtils.checkExpressionNotNull(valueOf, "format(locale, format, *args)");
        strBuilder.append(valueOf);
        return strBuilder.toString();
    }

    /**
     * Returns whatever E() returns on the object zza() yields, with no conversion.
     * IntValueProvider, by contrast, casts the result of V() to int and boxes it.
     */
    @Override
    public Object getValue() {
        // Reading the field makes sure the registry class is initialised.
        MeasurementConfig entry = MeasurementHolder.config;
        return com.google.android.gms.internal.measurement.i_2.d.zza().E();
    }
}
