/*
 * Wraps libsodium, through SodiumAndroid, for X25519 key agreement and XChaCha20-Poly1305 sealing,
 * and uses the platform Mac for HKDF-SHA256 key derivation. The 32-byte result of
 * computeSharedSecret is the input deriveSessionKeys requires, and each key in the pair it returns
 * has the 32-byte length that encrypt and decrypt check. encrypt draws a fresh random nonce for
 * each call and prepends it, so decrypt needs only the blob and the key. Size checks throw
 * IllegalArgumentException before any native call, and a nonzero libsodium return becomes
 * CryptoException.
 */
package com.renrivan.vpn;

import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.SodiumAndroid;
import com.goterl.lazysodium.utils.Key;
import com.goterl.lazysodium.utils.KeyPair;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * X25519 ECDH + XChaCha20-Poly1305 + HKDF-SHA256.
 */
public final class RenrivanCrypto {
    public static final Companion Companion = new Companion(null);

    private static final String HKDF_LABEL_CLIENT_TX = "renrivan-vpn client-tx";
    private static final String HKDF_LABEL_CLIENT_RX = "renrivan-vpn client-rx";
    private static final String HKDF_HASH = "HmacSHA256";

    public static final int SECRET_KEY_SIZE = 32;
    public static final int PUBLIC_KEY_SIZE = 32;
    public static final int SHARED_SECRET_SIZE = 32;
    /** ChaCha20-Poly1305 теги (IETF/AEAD) — 16 байт */
    public static final int TAG_SIZE = 16;
    /** XChaCha20-Poly1305 nonce — 24 байта */
    public static final int NONCE_SIZE = 24;
    public static final int SESSION_KEY_SIZE = 32;
    public static final int $stable = 8;

    /**
     * Native handle through which every libsodium call in this class goes.
     */
    private final SodiumAndroid sodium = new SodiumAndroid();
    private final LazySodiumAndroid lazySodium = new LazySodiumAndroid(sodium);

    /** Генерация X25519 keypair */
    public KeyPair generateKeyPair() {
        byte[] publicKey = new byte[PUBLIC_KEY_SIZE];
        byte[] secretKey = new byte[SECRET_KEY_SIZE];
        // libsodium fills both arrays; the pair is built with the public key first and the secret
        // key second.
        sodium.crypto_box_keypair(publicKey, secretKey);
        return new KeyPair(Key.fromBytes(publicKey), Key.fromBytes(secretKey));
    }

    /** X25519 ECDH scalar mult */
    public byte[] computeSharedSecret(byte[] mySecret, byte[] peerPublic) throws CryptoException {
        Intrinsics.checkNotNullParameter(mySecret, "mySecret");
        Intrinsics.checkNotNullParameter(peerPublic, "peerPublic");
        if (mySecret.length != SECRET_KEY_SIZE) {
            throw new IllegalArgumentException("Secret key must be " + SECRET_KEY_SIZE + " bytes");
        }
        if (peerPublic.length != PUBLIC_KEY_SIZE) {
            throw new IllegalArgumentException("Public key must be " + PUBLIC_KEY_SIZE + " bytes");
        }
        byte[] sharedSecret = new byte[SHARED_SECRET_SIZE];

        // Arguments follow libsodium's order: output, own secret scalar, peer public point. A
        // nonzero return, which libsodium gives for example when the peer key is of low order,
        // becomes CryptoException.
        int result = sodium.crypto_scalarmult(sharedSecret, mySecret, peerPublic);
        if (result != 0) {
            throw new CryptoException("X25519 scalar multiplication failed", null, 2, null);
        }
        return sharedSecret;
    }

    /** AEAD шифрование: nonce[24] || ciphertext || tag[16] */
    public byte[] encrypt(byte[] plaintext, byte[] key) throws CryptoException {
        Intrinsics.checkNotNullParameter(plaintext, "plaintext");
        Intrinsics.checkNotNullParameter(key, "key");
        if (key.length != SESSION_KEY_SIZE) {
            throw new IllegalArgumentException("Key must be " + SESSION_KEY_SIZE + " bytes");
        }
        byte[] nonce = new byte[NONCE_SIZE];
        // A 24-byte nonce is large enough to be drawn at random for every message without keeping
        // a counter.
        sodium.randombytes_buf(nonce, NONCE_SIZE);

        // Sized for a ciphertext as long as the plaintext, plus the 16-byte tag.
        byte[] ciphertext = new byte[plaintext.length + TAG_SIZE];
        long[] ciphertextLen = new long[1];

        // No associated data is bound (null, 0) and the nsec argument is null; decrypt passes the
        // same empty associated data, which the tag check requires.
        int result = sodium.crypto_aead_xchacha20poly1305_ietf_encrypt(
                ciphertext, ciphertextLen,
                plaintext, plaintext.length,
                null, 0,
                null,
                nonce, key);

        if (result != 0) {
            throw new CryptoException("XChaCha20-Poly1305 encryption failed", null, 2, null);
        }

        // Формат: nonce || ciphertext || tag
        byte[] result2 = new byte[NONCE_SIZE + (int) ciphertextLen[0]];
        System.arraycopy(nonce, 0, result2, 0, NONCE_SIZE);
        System.arraycopy(ciphertext, 0, result2, NONCE_SIZE, (int) ciphertextLen[0]);

        return result2;
    }

    /** AEAD дешифрование: nonce отделяется, verify tag, на ошибке бросает CryptoException */
    public byte[] decrypt(byte[] data, byte[] key) throws CryptoException {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(key, "key");
        if (key.length != SESSION_KEY_SIZE) {
            throw new IllegalArgumentException("Key must be " + SESSION_KEY_SIZE + " bytes");
        }
        // Requires more than 40 bytes, which means at least one byte of plaintext after the nonce
        // and tag.
        if (data.length <= NONCE_SIZE + TAG_SIZE) {
            throw new IllegalArgumentException("Data too short: must be at least " + (NONCE_SIZE + TAG_SIZE + 1) + " bytes");
        }

        byte[] nonce = ArraysKt.copyOfRange(data, 0, NONCE_SIZE);
        byte[] ciphertextWithTag = ArraysKt.copyOfRange(data, NONCE_SIZE, data.length);

        // For a 141-byte input this gives a 24-byte nonce, 117 bytes of ciphertext and tag, and a
        // 101-byte plaintext buffer; the final copy trims it to the length libsodium reports.
        byte[] plaintext = new byte[ciphertextWithTag.length - TAG_SIZE];
        long[] plaintextLen = new long[1];

        int result = sodium.crypto_aead_xchacha20poly1305_ietf_decrypt(
                plaintext, plaintextLen,
                null,
                ciphertextWithTag, ciphertextWithTag.length,
                null, 0,
                nonce, key);

        if (result != 0) {
            throw new CryptoException("XChaCha20-Poly1305 decryption failed (invalid ciphertext or key)", null, 2, null);
        }

        return Arrays.copyOf(plaintext, (int) plaintextLen[0]);
    }

    /**
     * HKDF-SHA256 (RFC 5869):
     *   prk = HMAC-SHA256(salt=zeros(32), ikm = sharedSecret)
     *   expand(label) = HMAC-SHA256(prk, label || 0x01)[:32]
     */
    public Pair<byte[], byte[]> deriveSessionKeys(byte[] sharedSecret) throws InvalidKeyException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(sharedSecret, "sharedSecret");
        // The first element of the pair comes from the client-tx label and the second from
        // client-rx; both come from the same prk, and only the label differs.
        if (sharedSecret.length != SHARED_SECRET_SIZE) {
            throw new IllegalArgumentException("Shared secret must be " + SHARED_SECRET_SIZE + " bytes");
        }
        byte[] salt = new byte[32];

        // HKDF extract step: the salt is the HMAC key and the shared secret is the message.
        byte[] prk = hmacSha256(salt, sharedSecret);

        byte[] clientTxLabel = HKDF_LABEL_CLIENT_TX.getBytes(Charsets.UTF_8);
        byte[] txKey = hkdfExpand(prk, clientTxLabel, SESSION_KEY_SIZE);

        byte[] clientRxLabel = HKDF_LABEL_CLIENT_RX.getBytes(Charsets.UTF_8);
        byte[] rxKey = hkdfExpand(prk, clientRxLabel, SESSION_KEY_SIZE);

        return new Pair(txKey, rxKey);
    }

    private byte[] hkdfExpand(byte[] prk, byte[] info, int outputLength) throws InvalidKeyException, NoSuchAlgorithmException {
        // The block counter is a single byte, so at most 255 blocks of 32 bytes, 8160 bytes, can
        // be produced.
        if (outputLength > 255 * 32) {
            throw new IllegalArgumentException("HKDF output too long");
        }
        Mac hmac = Mac.getInstance(HKDF_HASH);
        hmac.init(new SecretKeySpec(prk, HKDF_HASH));
        // Rounds up to whole HMAC blocks: 32 bytes need 1 block and 33 need 2, and the final copy
        // cuts off the extra bytes.
        int iterations = (outputLength + 31) / 32;
        byte[] okm = new byte[iterations * 32];
        // Starts empty, so the first block hashes only info and the counter; each later block
        // feeds in the previous block's output before them.
        byte[] prev = new byte[0];
        for (int i = 1; i <= iterations; i++) {
            hmac.reset();
            hmac.update(prev);
            hmac.update(info);
            hmac.update(new byte[]{(byte) i});
            byte[] hmacResult = hmac.doFinal();
            System.arraycopy(hmacResult, 0, okm, (i - 1) * 32, 32);
            prev = hmacResult;
        }
        return Arrays.copyOf(okm, outputLength);
    }

    private byte[] hmacSha256(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance(HKDF_HASH);
        mac.init(new SecretKeySpec(key, HKDF_HASH));
        return mac.doFinal(data);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
