/*
 * Checks Sign's digest helpers first on the bytes of a fixed ASCII string, then on a certificate
 * installed as the app's own signature through Robolectric's package-manager shadow. Each
 * context-based fingerprint must equal the digest of those same bytes, and a package that is not
 * installed gives an empty string.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J45: fingerprints of given bytes and of the app's signing certificate, and the colon format. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Test
    public void digestsOfGivenBytes() {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        // MD5 comes back as lower-case hex with no separators, SHA-1 as upper-case byte pairs
        // joined by colons, and SHA-256 as plain lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Sign.encryptionMD5(abc));
        assertEquals("A9:99:3E:36:47:06:81:6A:BA:3E:25:71:78:50:C2:6C:9C:D0:D8:9D", Sign.getSHA1(abc));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Sign.encryptionSHA256(abc));
        assertEquals("AB:CD:EF", Sign.stringAddFenge("ABCDEF"));
        assertEquals("AB:CD", Sign.stringAddFenge("AB:CD"));
        assertEquals("ABCDEF", Sign.stringRemoveFenge("AB:CD:EF"));
    }

    @Test
    public void fingerprintsOfTheSigningCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        // Any bytes serve here, since every assertion compares a fingerprint with the digest of
        // this same array.
        byte[] cert = {0x30, (byte) 0x82, 0x01, 0x0a, 0x02, 0x01, 0x00};
        PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        info.signatures = new Signature[]{new Signature(cert)};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);

        assertEquals(Sign.encryptionMD5(cert), Sign.getSignMd5Str(context, pkg));
        assertEquals(Sign.getSHA1(cert), Sign.encryptionSHA1(context, pkg));
        String sha256 = Sign.encryptionSHA256(context, pkg);
        // A SHA-256 digest is 32 bytes, so 64 hex digits plus 31 colons make 95 characters.
        assertEquals(95, sha256.length());
        // The context form is upper-case with colons, so it is stripped and lower-cased to match
        // the byte digest.
        assertEquals(Sign.encryptionSHA256(cert), Sign.stringRemoveFenge(sha256).toLowerCase());

        assertEquals("", Sign.getSignMd5Str(context, "com.example.absent"));
        assertEquals("", Sign.encryptionSHA1(context, "com.example.absent"));
        assertEquals("", Sign.encryptionSHA256(context, "com.example.absent"));
    }
}
