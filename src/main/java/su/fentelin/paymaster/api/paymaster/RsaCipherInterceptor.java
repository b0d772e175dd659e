/*
 * OkHttp interceptor that encrypts each request body with a hybrid scheme and decrypts the reply.
 * Each call makes a fresh 256-bit AES key and 16-byte IV and encrypts the JSON body with AES/CBC.
 * A small JSON holding the Base64 key and IV is RSA-encrypted with a fixed public key, and both
 * parts go out in an AesRequest. The reply is Base64-decoded; its first 16 bytes are the IV and
 * the rest is AES-decrypted with the same per-call key. Block helpers split data longer than one
 * RSA block into X-byte plain and CHAN-byte cipher chunks; X is CHAN minus the 11 bytes PKCS#1
 * v1.5 padding needs.
 */
package su.fentelin.paymaster.api.paymaster;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import lombok.SneakyThrows;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import su.fentelin.paymaster.utils.RequestUtils;

/**
 * Интерцептор для шифрования
 */
public class RsaCipherInterceptor implements Interceptor {

    // size of an RSA-encrypted block
    public static final int CHAN = 128;

    // size of a plain block
    public static final int X = 117;

    /**
     * Created lazily by buildKeyPair and shared by every caller of it.
     */
    private static KeyPair keyPair;

    /**
     * The method is synchronized, which guards the null check so only one pair is generated; every
     * later call returns that same pair.
     */
    public synchronized static KeyPair buildKeyPair() throws NoSuchAlgorithmException {
        if (keyPair == null) {
            final int keySize = 2048; //can be 1024 2048
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(keySize);
            keyPair = keyPairGenerator.genKeyPair();
        }
        return keyPair;
    }

    /**
     * Decrypts one RSA block; with PKCS#1 padding the input must be a single full cipher block.
     */
    public static byte[] decrypt(final PrivateKey privateKey, final byte[] encryptedBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("RSA/ECB/Pkcs1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryptedBytes);
    }

    /**
     * Splits the ciphertext into CHAN-byte blocks and RSA-decrypts each one, writing each result
     * at offset i * X. For 256 input bytes there are two blocks; they land at offsets 0 and 117,
     * giving 117 plus the second block's length. The returned length ends at the last written
     * block, so only that block may decrypt to fewer than X bytes.
     */
    public static byte[] decryptBytes(final PrivateKey privateKey, final byte[] joinEncryptedBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        int joinEncryptedLength = joinEncryptedBytes.length; //get full length of encrypted text
        int countOfLists = joinEncryptedLength / CHAN; // get count of lists for encrypted text. Divide on block size.
        int lastBlockSize = joinEncryptedLength % CHAN; // try find last unwritten block. which with less size of block size.
        // The row count is the full blocks plus one for any remainder; each row is later replaced
        // by a copied block, so the X-byte rows are placeholders.
        int[] size = new int[]{countOfLists + ((lastBlockSize > 0) ? 1 : 0), X};
        byte[][] decryptedBytes = new byte[size[0]][size[1]]; // one row per block
        // fill bytes in matrix
        int curIndex = 0;
        int currentEndOfBlock = CHAN;
        int listIndex = 0;
        // Runs while at least CHAN bytes remain; for a length of 256 it copies at 0 and at 128,
        // then stops at 256.
        while (curIndex < joinEncryptedLength - (CHAN - 1)) {
            decryptedBytes[listIndex++] = Arrays.copyOfRange(joinEncryptedBytes, curIndex, currentEndOfBlock);
            curIndex = currentEndOfBlock;
            currentEndOfBlock += CHAN;
        }

        // A trailing partial block is taken from the end of the input.
        if (lastBlockSize != 0) {
            decryptedBytes[listIndex++] = Arrays.copyOfRange(joinEncryptedBytes, joinEncryptedLength - lastBlockSize, joinEncryptedLength);
        }

        //Запись расшифрованных данных блоки в одну строку.
        byte[] decryptedTextBytes = new byte[decryptedBytes.length * X];
        int currIndexOfDecryptedBytes = 0;
        for (int i = 0; i < decryptedBytes.length; i++) {
            byte[] uncryptedMiniBuffer = decrypt(privateKey, decryptedBytes[i]);
            // a decrypted block may be shorter than X
            int field = Math.min(X, uncryptedMiniBuffer.length);
            int offset = i * X;
            System.arraycopy(uncryptedMiniBuffer, 0, decryptedTextBytes, offset, field);
            // Marks the end of the last written block, which becomes the length of the returned
            // array.
            currIndexOfDecryptedBytes = offset + field;
        }

        return Arrays.copyOfRange(decryptedTextBytes, 0, currIndexOfDecryptedBytes);
    }

    /**
     * Encrypts one chunk of at most X bytes into one cipher block.
     */
    public static byte[] encrypt(final PublicKey publicKey, final byte[] miniBufferBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("RSA/ECB/Pkcs1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(miniBufferBytes);
    }

    /**
     * Splits the UTF-8 bytes into X-byte chunks, the last possibly shorter, then RSA-encrypts each
     * chunk and joins the CHAN-byte results. 250 bytes give two full chunks plus a 16-byte tail,
     * so 3 chunks and 384 output bytes. Empty text gives no chunks and an empty array.
     */
    public static byte[] encryptBytes(final PublicKey publicKey, final String text) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] inputIV = text.getBytes(StandardCharsets.UTF_8);
        int inputIVLength = inputIV.length;
        int countOfLists = inputIVLength / X; // get count of lists for inputIV. Divide on block size.
        int lastBlockSize = inputIVLength % X; // try find last unwritten block. which with less size of block size.
        int[] size = new int[]{countOfLists + ((lastBlockSize > 0) ? 1 : 0), X};
        byte[][] decryptedBytes = new byte[size[0]][size[1]]; // one row per block
        // fill bytes in matrix
        int curIndex = 0;
        int currentEndOfBlock = X;
        int listIndex = 0;
        // Copies each full X-byte chunk while at least X bytes remain; any remainder is handled
        // just below.
        while (curIndex < inputIVLength - (X - 1)) {
            decryptedBytes[listIndex++] = Arrays.copyOfRange(inputIV, curIndex, currentEndOfBlock);
            curIndex = currentEndOfBlock;
            currentEndOfBlock += X;
        }

        if (lastBlockSize != 0) {
            decryptedBytes[listIndex++] = Arrays.copyOfRange(inputIV, inputIVLength - lastBlockSize, inputIVLength);
        }

        // join encrypted blocks into one array
        byte[] encryptedBytes = new byte[decryptedBytes.length * CHAN];
        // Each output block goes to offset i * CHAN, so the key must produce exactly CHAN-byte
        // blocks; a shorter output makes arraycopy throw.
        for (int i = 0; i < decryptedBytes.length; i++) {
            byte[] encryptedResult = encrypt(publicKey, decryptedBytes[i]);
            // copy encrypted array from current list
            System.arraycopy(encryptedResult, 0, encryptedBytes, i * CHAN, CHAN);
        }

        return encryptedBytes;
    }

    /**
     * Base64.DEFAULT inserts a line break every 76 characters and a trailing newline, and they are
     * kept in the returned string.
     */
    public static String encryptJsonKey(final PublicKey key, final String requestedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptResult = encryptBytes(key, requestedData);

        return Base64.encodeToString(encryptResult, Base64.DEFAULT);
    }

    /**
     * 16 bytes matches the AES block size, which is the IV length CBC needs.
     */
    public static byte[] generateIv() {
        SecureRandom random = new SecureRandom();
        byte ivBytes[] = new byte[16];
        random.nextBytes(ivBytes);
        return ivBytes;
    }

    /**
     * Returns null if AES is unavailable; intercept then fails on getEncoded, and that failure is
     * reported and rethrown as an IOException.
     */
    public static SecretKey generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException exception) {
            return null;
        }
    }

    /**
     * Expects Base64 of a PKCS#8-encoded RSA private key; bytes that are not a valid key raise
     * InvalidKeySpecException.
     */
    public static PrivateKey getPrivateKey(String privateKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] privateKeyBytes = Base64.decode(privateKeyBase64, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(privateKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpecPKCS8);
    }

    /**
     * Builds the JSON by hand. Base64 output has no quotes or backslashes, so no escaping is
     * needed. Removing newlines undoes the breaks that Base64.DEFAULT inserts, keeping the JSON on
     * one line.
     */
    public static String prepareJsonKey(byte[] iv, byte[] word) {

        String result = "{ " +
                "\"word\" : " + "\"" + Base64.encodeToString(word, Base64.DEFAULT) + "\", " +
                "\"iv\" : " + "\"" + Base64.encodeToString(iv, Base64.DEFAULT) + "\"" +
                "}";

        return result.replace("\n", "");
    }

    @SneakyThrows
    @Override
    public Response intercept(@NonNull Chain chain) {
        try {
            // The public key is built from a fixed modulus and the usual exponent 65537; only the
            // holder of the matching private key can recover the AES key and IV.
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(
                    new BigInteger("123549400724289941755441860582119945473233765623251244933268125920491927403329303982989909951222624243457278985635643207915944873946397619081386000236868240389122731213975178782191907919859949847558047127897201124069615832547758521408558037216283450056736118803482500239554421024596866154572336177915523169043"),
                    new BigInteger("65537"));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // A new key and IV per call means each request and its reply use their own AES key.
            SecretKey secretKey = generateKey();
            byte[] iv = generateIv();
            String configurationJsonKeyBase64 = encryptJsonKey(publicKey, prepareJsonKey(iv, secretKey.getEncoded()));
            Request request = chain.request();

            String jsonBody = RequestUtils.bodyToString(request.body());
            Gson gson = new Gson();
            String body = encrypt(secretKey, new IvParameterSpec(iv), jsonBody);
            // The null media type leaves the rewritten body without a Content-Type.
            RequestBody requestBodyEncoded = RequestBody.create(null, gson.toJson(new PaymasterRequest.AesRequest(body, configurationJsonKeyBase64)));
            // Keeps the original method, URL and headers and replaces only the body.
            Request newRequest = request.newBuilder().method(request.method(), requestBodyEncoded).build();
            Response response = chain.proceed(newRequest);
            // bytes() reads the whole body and closes it, so a new body is attached to every
            // response returned below.
            byte[] oldBodyBytes = response.body().bytes();


            byte[] newBodyBytes;
            // The check is on the Base64 text before decoding; shorter bodies can't hold an IV and
            // are passed through unchanged.
            if (oldBodyBytes.length >= 16) {
                byte[] decodedOldBodyBytes = Base64.decode(oldBodyBytes, Base64.DEFAULT);

                // The reply starts with its 16-byte IV; the rest is ciphertext under the same
                // per-call AES key.
                byte[] newIV = Arrays.copyOfRange(decodedOldBodyBytes, 0, 16);
                byte[] newBody = Arrays.copyOfRange(decodedOldBodyBytes, 16, decodedOldBodyBytes.length);

                // NoPadding returns every decrypted byte, and it requires the ciphertext length to
                // be a multiple of 16.
                newBodyBytes = decrypt(secretKey, new IvParameterSpec(newIV), newBody);

                return response
                        .newBuilder()
                        .body(ResponseBody.create(null, newBodyBytes))
                        .build();
            }
            return response
                    .newBuilder()
                    .body(ResponseBody.create(null, oldBodyBytes))
                    .build();
        } catch (final Exception exception) {
            // Every failure is reported to Crashlytics and surfaced as an IOException, which is
            // the checked exception intercept is allowed to throw.
            FirebaseCrashlytics.getInstance().recordException(exception);
            if (exception instanceof IOException) throw new IOException(exception);
            throw new IOException();
        }
    }

    /**
     * Logs the time since a System.nanoTime() start in seconds; an elapsed 1_500_000_000 ns logs
     * as 1.5.
     */
    public void logTime(long beginTime, String methodName) {
        long finish = (System.nanoTime() - beginTime);
        float seconds = finish / 1_000_000_000f;
        Log.d("time_execute", methodName + " " + seconds);
    }

    /**
     * Prints the stack trace and returns null on any failure, including a wrong key, a wrong IV or
     * a bad input length.
     */
    public static byte[] decrypt(SecretKey key, IvParameterSpec keySpec, byte[] data) {
        try {
            Cipher aesCipherForEncryption = Cipher.getInstance("AES/CBC/NoPadding");
            aesCipherForEncryption.init(Cipher.DECRYPT_MODE, key, keySpec);

            return aesCipherForEncryption.doFinal(data);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the string in the platform default charset, pads it with PKCS5 and returns Base64
     * with DEFAULT line breaks; it returns null on any failure.
     */
    public static String encrypt(SecretKey key, IvParameterSpec keySpec, String str) {
        try {
            Cipher aesCipherForEncryption = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            aesCipherForEncryption.init(Cipher.ENCRYPT_MODE, key, keySpec);

            return Base64.encodeToString(aesCipherForEncryption.doFinal(str.getBytes()), Base64.DEFAULT);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
