package com.elneza.reader.lemengreader.codec;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding。密文、密钥与向量都以 Base64 文本传入（密钥与向量解码后各 16 字节）。
 */
public class Aes {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 解密 Base64 编码的密文
     *
     * @param data Base64 密文
     * @param key  Base64 密钥
     * @param iv   Base64 向量
     * @return 明文字节
     */
    public static byte[] decrypt(String data, String key, String iv) throws Exception {
        // A new Cipher is created on each call, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
        // A wrong key or IV, or corrupted data, usually shows up here as a padding failure, which
        // is thrown to the caller.
        return cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
    }
}
