/*
 * Stand-in for the native signing library vivo_sdk_wave: the library is absent here. Both Vw
 * classes load it and call waveStringNet, which here returns the 64-bit FNV-1a hash of the
 * string's modified-UTF-8 bytes with the top bit cleared (so the number is never negative);
 * a null string gives 0. Same string, same number.
 */
#include <jni.h>
#include <stdint.h>

static jlong wave(JNIEnv *env, jstring str)
{
    if (str == NULL) {
        return 0;
    }
    const char *bytes = (*env)->GetStringUTFChars(env, str, NULL);
    if (bytes == NULL) {
        return 0; /* OutOfMemoryError is pending */
    }
    uint64_t hash = 14695981039346656037ULL;
    for (const unsigned char *p = (const unsigned char *) bytes; *p != '\0'; p++) {
        hash ^= *p;
        hash *= 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, str, bytes);
    return (jlong) (hash & 0x7FFFFFFFFFFFFFFFULL);
}

/* com.vivo.account.base.Utils.Vw: public native static long waveStringNet(String) */
JNIEXPORT jlong JNICALL
Java_com_vivo_account_base_Utils_Vw_waveStringNet(JNIEnv *env, jclass clazz, jstring str)
{
    (void) clazz;
    return wave(env, str);
}

/* com.evmerel.payment.util.Vw: public static native long waveStringNet(String) */
JNIEXPORT jlong JNICALL
Java_com_evmerel_payment_util_Vw_waveStringNet(JNIEnv *env, jclass clazz, jstring str)
{
    (void) clazz;
    return wave(env, str);
}
