package utils;

public final class StringUtils {

    /** Joins the parts with commas, the form tasks.BackgroundTask splits again. */
    public static String join(String... parts) {
        // A part that itself holds a comma comes back as two words once BackgroundTask splits the
        // string.
        return String.join(",", parts);
    }
}
