/*
 * Static helpers used across the screens: null and blank checks, number parsing that falls back to
 * a default, number and date formatting, whitespace removal, clipboard copy with a toast, and an
 * installed-app check; OnTextWatcher is an adapter for text listeners. The helpers share no state.
 */
package com.talririx.bjch.hz.ylxm.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers shared by the screens.
 */
public class TextUtil {

    /**
     * True for null, "", blanks and the text "null".
     */
    public static boolean isNull(String text) {
        // The text is trimmed before the "null" check, so " NULL " also counts as null.
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static double convertToDouble(String text, double defaultValue) {
        try {
            // A null text throws on trim() and is caught along with parse errors, so null, "" and
            // "abc" all give defaultValue, while " 3.5 " gives 3.5.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int convertToInt(String text, int defaultValue) {
        try {
            // Decimals such as "12.0" and numbers beyond the int range fail parseInt and give
            // defaultValue.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String getNumberString(double number) {
        // DecimalFormat rounds half-even and uses the default locale's decimal sign.
        return new DecimalFormat("0.00").format(number);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Drops spaces, tabs and line breaks.
     */
    public static String replaceBlank(String text) {
        // A null text gives ""; for example, "a b\n" gives "ab".
        return text == null ? "" : text.replaceAll("\\s*|\t|\r|\n", "");
    }

    public static String timestampTotime(long millis, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static void copy(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever the clipboard held before.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        SysToast.showShort("复制成功");
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        // With flags 0, getPackageInfo throws NameNotFoundException for a package that is not
        // installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A TextWatcher where only afterTextChanged needs writing.
     */
    public abstract static class OnTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
