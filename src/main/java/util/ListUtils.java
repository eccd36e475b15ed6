/*
 * Builds a mutable ArrayList from its arguments, unlike Arrays.asList, whose list cannot grow.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {

    public static List<String> listOf(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
