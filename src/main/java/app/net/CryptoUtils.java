package app.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口报文加解密：AES/CTR 原地加解密（长度不变，16 字节密钥），
 * 报文头的 int 读取与校验和，以及登录密码的加密串。
 */
public class CryptoUtils {

    //原地加密 data[offset, offset+len)，长度不变
    public static boolean encrypt(byte[] data, int offset, int len, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, offset, len, key);
    }

    //原地解密 data[offset, offset+len)，长度不变
    public static boolean decrypt(byte[] data, int offset, int len, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, offset, len, key);
    }

    private static boolean crypt(int mode, byte[] data, int offset, int len, byte[] key) {
        if (data == null || key == null || key.length != 16 || offset < 0 || len < 0 || offset + len > data.length) {
            return false;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] out = cipher.doFinal(data, offset, len);
            System.arraycopy(out, 0, data, offset, len);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //大端序读取 4 字节 int
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    //JSON 内容的 CRC32 校验和
    public static int checksum(byte[] data, int offset, int len) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, len);
        return (int) crc.getValue();
    }

    //登录密码的加密串（MD5，小写十六进制），明文不上传
    public static String encrypt(String password) {
        return md5(password);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
