/*
 * Turns a password string into a raw key byte array of the requested length, by one of two routes
 * chosen from the Android API level and a caller flag. The hash route feeds the password's ASCII
 * bytes into a fresh Sha1Digest by hand, packing them big-endian into its 16-word block buffer,
 * then has digestInto fill the key. The other route seeds a SHA1PRNG SecureRandom with the
 * password and lets an AES KeyGenerator draw the key from it.
 */
package app.crypto.key;

import android.os.Build;

import fm.welvilin.audio.radio.podcast.util.crypto.CryptoProvider;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import p3.u.b.p;

public final class KeyDeriver {
   /**
    * Both branches return a fresh array. The declared checked exceptions can come only from the
    * provider lookups in the generator branch.
    */
   public static final byte[] deriveKey(String password, int keySizeInBytes, boolean useAndroidSdk27Hack) throws NoSuchAlgorithmException, NoSuchProviderException {
      p.d(password, "password");
      byte[] key;
      // The hash branch runs on API 28 and up, or on any level when the flag is set; only API 27
      // and lower with the flag false reach the generator branch.
      if (Build.VERSION.SDK_INT >= 28 || useAndroidSdk27Hack) {
         // Under US_ASCII, each character outside ASCII encodes as a '?' byte.
         byte[] encodedPassword = password.getBytes(StandardCharsets.US_ASCII);
         p.b(encodedPassword, "(this as java.lang.String).getBytes(charset)");
         byte[] passwordBytes = encodedPassword;
         Sha1Digest sha1Digest = new Sha1Digest();
         // state 2: copy the saved hash words back into the buffer first
         if (sha1Digest.state == 2) {
            System.arraycopy(sha1Digest.hashCopy, 0, sha1Digest.buffer, 82, 5);
         }
         sha1Digest.state = 1;
         // An empty password skips all buffering and leaves totalLength unchanged, so the key is
         // the digest of no input.
         if (passwordBytes.length != 0) {
            int[] buffer = sha1Digest.buffer;
            int lastIndex = passwordBytes.length - 1;
            // buffer[81] holds how many bytes of the current 64-byte block are already buffered;
            // the shift and mask split it into a word slot (0..15) and a byte position inside that
            // word.
            int bufferedBytes = buffer[81];
            int wordIndex = bufferedBytes >> 2;
            int byteInWord = bufferedBytes & 3;
            // The count is advanced for the whole password up front, modulo 64. Example: 7
            // buffered bytes plus a 7-byte password give (7 + 6 + 1) & 63 = 14.
            buffer[81] = bufferedBytes + lastIndex + 1 & 0x3f;
            int pos = 0;
            append: {
               // top up a partially filled word
               if (byteInWord != 0) {
                  for (; pos <= lastIndex && byteInWord < 4; byteInWord++, pos++) {
                     // Bytes fill a word from its high end: byteInWord 1 shifts by (3 - 1) * 8 =
                     // 16, and byteInWord 3 shifts by 0. OR-ing relies on the unfilled low bytes
                     // of the word still being zero.
                     buffer[wordIndex] |= (passwordBytes[pos] & 0xff) << (3 - byteInWord << 3);
                  }
                  // wordIndex moves on only when the word is complete; reaching slot 16 means a
                  // full block, which is hashed before restarting at slot 0.
                  if (byteInWord == 4 && ++wordIndex == 16) {
                     Sha1Digest.processBlock(buffer);
                     wordIndex = 0;
                  }
                  if (pos > lastIndex) {
                     break append;
                  }
               }
               // whole big-endian words, hashing every 16 words
               int wholeWords = lastIndex - pos + 1 >> 2;
               for (int n = 0; n < wholeWords; n++) {
                  buffer[wordIndex] = (passwordBytes[pos] & 0xff) << 24 | (passwordBytes[pos + 1] & 0xff) << 16
                        | (passwordBytes[pos + 2] & 0xff) << 8 | passwordBytes[pos + 3] & 0xff;
                  pos += 4;
                  if (++wordIndex >= 16) {
                     Sha1Digest.processBlock(buffer);
                     wordIndex = 0;
                  }
               }
               // leftover bytes start a new word
               int remaining = lastIndex - pos + 1;
               if (remaining != 0) {
                  int word = (passwordBytes[pos] & 0xff) << 24;
                  if (remaining != 1) {
                     word |= (passwordBytes[pos + 1] & 0xff) << 16;
                     if (remaining != 2) {
                        word |= (passwordBytes[pos + 2] & 0xff) << 8;
                     }
                  }
                  // Plain assignment rather than OR clears whatever the slot held from an earlier
                  // block.
                  buffer[wordIndex] = word;
               }
            }
            // totalLength counts every byte ever appended, as a long, apart from the modulo-64
            // count in buffer[81].
            sha1Digest.totalLength += (long)passwordBytes.length;
         }
         key = new byte[keySizeInBytes];
         sha1Digest.digestInto(key);
         p.a(key, "InsecureSHA1PRNGKeyDeriv… keySizeInBytes\n        )");
      } else {
         KeyGenerator generator = KeyGenerator.getInstance("AES");
         SecureRandom random;
         // API 24 and up pass a provider instance; lower levels look the provider up by the name
         // "Crypto", which throws NoSuchProviderException where no provider has that name.
         if (Build.VERSION.SDK_INT >= 24) {
            random = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            p.a(random, "SecureRandom.getInstance…1_PRNG, CryptoProvider())");
         } else {
            random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            p.a(random, "SecureRandom.getInstance(SHA1_PRNG, \"Crypto\")");
         }

         byte[] seedBytes = password.getBytes(p3.z.a.a);
         p.b(seedBytes, "(this as java.lang.String).getBytes(charset)");
         // The seed is set before init, so the generator's first draw already uses it.
         random.setSeed(seedBytes);
         // The size converts from bytes to bits, so 16 bytes ask for a 128-bit key; an AES
         // KeyGenerator accepts only 128, 192 or 256 bits and throws for other sizes.
         generator.init(keySizeInBytes * 8, random);
         SecretKey secretKey = generator.generateKey();
         p.a(secretKey, "generator.generateKey()");
         key = secretKey.getEncoded();
         p.a(key, "generator.generateKey().encoded");
      }

      return key;
   }
}
