package com.talririx.bjch.hz.ylxm.http;

import android.util.Base64;

import com.talririx.bjch.hz.ylxm.BuildConfig;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 校验参数: the request's timestamp sealed with the app's public key (BuildConfig.rkey), so only
 * the server can read it back.
 */
public class ParamUtil {

    public static String getParam(String ts) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(BuildConfig.rkey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(ts.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
