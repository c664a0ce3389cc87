/*
 * The constructor accepts two strings and a list but keeps none of them.
 */
package map.controls;

import java.util.ArrayList;

public final class IndoorMapInfo {
    public IndoorMapInfo(String str, String str2, ArrayList<String> arrayList) {
    }
}
