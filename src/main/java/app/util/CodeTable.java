package app.util;

public class CodeTable {
    public static String[] symbolKeys = new String[]{
            "天", "地", "人", "上", "下", "左", "右",
            "甲", "已", "丙", "丁", "前", "后", "风",
            "土", "古", "水", "火", "山",
            "林", "木", "子", "白", "黑", "有", "无"};
    public static String[] symbolValues = new String[]{
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    public static String decode(String encoded) {
        for (int i = 0; i < symbolKeys.length; i++) {
            encoded = encoded.replaceAll(symbolKeys[i], symbolValues[i]);
        }
        String str = null;
        if (encoded.length() >= 1) {
            byte[] bytes = new byte[encoded.length() / 2];
            for (int j = 0; j < encoded.length() / 2; j++)
                bytes[j] = (byte) (Integer.parseInt(
                        encoded.substring(j * 2, j * 2 + 1), 16) * 16 + Integer
                        .parseInt(
                                encoded.substring(j * 2 + 1, j * 2 + 2), 16));
            str = new String(bytes);
        }
        return str;
    }

}
