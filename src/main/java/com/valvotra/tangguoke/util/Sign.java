/*
 * Turns byte arrays and an installed package's signing certificate into hex digest strings.
 * encryptionMD5 and encryptionSHA256(byte[]) give lowercase hex with no separators. getSHA1 and
 * encryptionSHA256(Context, String) give uppercase byte pairs joined by colons. encryptionSHA1 and
 * getSignMd5Str read the named package's first signature and pass it to the SHA1 and MD5 helpers.
 * stringAddFenge and stringRemoveFenge convert between the plain and the colon-separated forms.
 */
package com.valvotra.tangguoke.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class Sign {
    /**
     * 计算指定byte数组的MD5并以16进制字符串返回
     *
     * @param bytes
     * @return
     */
    public static String encryptionMD5(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int i;
            md5.reset();
            md5.update(bytes);
            byte[] b = md5.digest();
            for (int offset = 0; offset < b.length; offset++) {
                // b[offset] is signed, and adding 256 to a negative value maps it into 0..255, so
                // -1 becomes 255 and prints ff.
                i = b[offset];

                if (i < 0)

                    i += 256;

                // Values below 16 print as a single hex digit, so a leading 0 keeps two characters
                // per byte: 10 gives 0a.
                if (i < 16)

                    buf.append("0");

                buf.append(Integer.toHexString(i));
            }

        } catch (NoSuchAlgorithmException e) {

        }
        // If the MD5 lookup throws, the buffer stays empty and an empty string is returned.
        return buf.toString();
    }


    /**
     * 加密SHA1
     *
     * @return
     */
    public static String encryptionSHA1(Context context, String appPackage) {
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    appPackage, flags);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is hashed; a NameNotFoundException for appPackage yields an
            // empty string.
            byte[] cert = signatures[0].toByteArray();
            return getSHA1(cert);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSHA1(byte[] cert) {
        try {
            MessageDigest md;
            String algorithm = "SHA1";
            md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF gives the unsigned byte value, so bytes 0x0A and 0xFF build
                // 0A:FF: before trimming.
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, giving 0A:FF. A digest always has its full length even for
            // an empty cert, so there is always a colon to drop.
            return result.substring(0, result.length() - 1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 加密SHA256
     *
     * @return
     */
    public static String encryptionSHA256(Context context, String appPackage) {
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    appPackage, flags);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md;
            // The algorithm name is passed as written; if no provider knows it, the
            // NoSuchAlgorithmException catch leads to an empty string.
            String algorithm = "SHA256";
            md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptionSHA256(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA256");
            int i;
            sha256.reset();
            sha256.update(bytes);
            byte[] b = sha256.digest();
            for (int offset = 0; offset < b.length; offset++) {
                // Same unsigned conversion and zero padding as encryptionMD5.
                i = b[offset];

                if (i < 0)

                    i += 256;

                if (i < 16)

                    buf.append("0");

                buf.append(Integer.toHexString(i));
            }

        } catch (NoSuchAlgorithmException e) {

        }
        return buf.toString();
    }

    /**
     * 获取签名的md5加密串
     *
     * @param context
     * @param appPackage
     * @return
     */
    public static String getSignMd5Str(Context context, String appPackage) {
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(appPackage, flags);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            // Gives the lowercase, unseparated MD5 of the first signature; stringAddFenge can turn
            // it into colon form.
            return encryptionMD5(cert);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }


    /**
     * 拼接字符串   AB ---> A:B
     */
    public static String stringAddFenge(String s) {
        String str = "";
       // Input that already contains a colon is returned as is, so a second call adds nothing.
       if (!s.contains(":")){
           for (int i = 0; i < s.length(); i++) {
               // A colon goes before every even index except 0 and the last index. ABCD gives
               // AB:CD and ABCDEF gives AB:CD:EF, but an odd length keeps three characters at the
               // end: ABCDE gives AB:CDE.
               if (i % 2 == 0&&i!=s.length()-1&&i!=0) {

                   str = str+":"+s.substring(i,i+1);
               }else {
                   str = str+s.substring(i,i+1);
               }
           }
           s=str;
       }
        return s;
    }

    /**
     * 去掉字符串中的缝隙  A:B --> AB
     */
    public static String stringRemoveFenge(String s) {

        String str = "";
        // Strings without a colon come back unchanged; otherwise every colon is dropped, so AB:CD
        // gives ABCD, undoing stringAddFenge.
        if (s.contains(":")) {

            for (int i = 0; i < s.length(); i++) {
                if (!s.substring(i,i+1).equals(":")) {
                    str = str + s.substring(i,i+1);
                }
            }
            s=str;
        }

        return s;
    }
}
