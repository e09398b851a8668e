/*
 * Checks that a string was signed with a given RSA key, using SHA1withRSA over an X.509 public key
 * and a signature, both given in Base64. verifyPurchase rejects empty inputs, then builds the key
 * with generatePublicKey and passes it to verify. A missing algorithm becomes a RuntimeException,
 * and a malformed key becomes an IOException. Bad Base64 in the signature, an invalid key or a
 * signature error all give false.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class JSecurityMira {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private static final String TAG = "IABUtil/Security";

    /**
     * Returns false without decoding anything when any of the three strings is null or empty;
     * otherwise a malformed key throws IOException rather than returning false.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature);
    }

    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            // Flag 0 is Base64.DEFAULT. The decoded bytes must be an X.509 SubjectPublicKeyInfo
            // encoding of an RSA key.
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Base64.decode(encodedPublicKey, 0)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid key specification: ");
            sb.append(e2);
            throw new IOException(sb.toString());
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the outer catch turns into
            // false.
            byte[] signatureBytes = Base64.decode(signature, 0);
            try {
                Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
                sig.initVerify(publicKey);
                // The data is hashed as the bytes of the platform default charset, so the signer
                // must have used the same encoding.
                sig.update(signedData.getBytes());
                if (!sig.verify(signatureBytes)) {
                    return false;
                }
                return true;
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e2) {
                return false;
            } catch (SignatureException e3) {
                return false;
            }
        } catch (IllegalArgumentException e4) {
            return false;
        }
    }
}
