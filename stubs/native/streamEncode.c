/* Stand-in for libstreamEncode, the native half of encode/JNIUtils. Wire format for a stand-in server:
 * startEncript returns the request as JSON {"method":M,"path":P,"query":{k:v,...},"params":{k:v,...}}
 *   (ApiRequest sends it as RequestBody {"data":"<that JSON as a string>"}; null values are JSON null).
 * decodeServerData XORs byte i with KEY[i % 12], KEY = the ASCII bytes of "streamEncode"; XOR is its own inverse,
 *   so the server applies the same to the clear JSON {"code":0,"data":...,"message":""}, Base64s it and answers
 *   {"code":0,"data":"<base64>","message":""}. getFinalData returns {"key":K,"data":"<base64>"}; init returns 0. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

static const char KEY[] = "streamEncode";

typedef struct { char *p; size_t len, cap; } buf;

static void put(buf *b, const char *s, size_t n) {
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 256;
        while (b->len + n + 1 > cap) cap *= 2;
        char *p = realloc(b->p, cap);
        if (!p) return;
        b->p = p;
        b->cap = cap;
    }
    memcpy(b->p + b->len, s, n);
    b->len += n;
    b->p[b->len] = 0;
}

static void puts_(buf *b, const char *s) { put(b, s, strlen(s)); }

/* Appends a JSON string (or null); s is modified UTF-8, passed through apart from escapes. */
static void put_json(buf *b, const char *s) {
    if (!s) { puts_(b, "null"); return; }
    put(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        char esc[8];
        if (c == '"' || c == '\\') { esc[0] = '\\'; esc[1] = (char) c; put(b, esc, 2); }
        else if (c < 0x20) { static const char hex[] = "0123456789abcdef";
            memcpy(esc, "\\u00", 4); esc[4] = hex[c >> 4]; esc[5] = hex[c & 15]; put(b, esc, 6); }
        else put(b, (const char *) &c, 1);
    }
    put(b, "\"", 1);
}

static void put_jstring(JNIEnv *env, buf *b, jstring s) {
    if (!s) { put_json(b, NULL); return; }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    put_json(b, c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Appends {k1:v1,k2:v2,...} from a flat [k1,v1,k2,v2,...] array. */
static void put_pairs(JNIEnv *env, buf *b, jobjectArray arr) {
    jsize n = arr ? (*env)->GetArrayLength(env, arr) : 0;
    put(b, "{", 1);
    for (jsize i = 0; i + 1 < n; i += 2) {
        jstring k = (jstring) (*env)->GetObjectArrayElement(env, arr, i);
        jstring v = (jstring) (*env)->GetObjectArrayElement(env, arr, i + 1);
        if (i) put(b, ",", 1);
        if (k) put_jstring(env, b, k); else put_json(b, "");
        put(b, ":", 1);
        put_jstring(env, b, v);
        if (k) (*env)->DeleteLocalRef(env, k);
        if (v) (*env)->DeleteLocalRef(env, v);
    }
    put(b, "}", 1);
}

static jstring finish(JNIEnv *env, buf *b) {
    jstring s = b->p ? (*env)->NewStringUTF(env, b->p) : NULL;
    free(b->p);
    return s;
}

JNIEXPORT jint JNICALL Java_com_dralafen_files_clean_guard_encode_JNIUtils_init(JNIEnv *env, jclass cls, jobject ctx) {
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_dralafen_files_clean_guard_encode_JNIUtils_decodeServerData(
        JNIEnv *env, jclass cls, jobject ctx, jbyteArray input, jint inputLen) {
    jsize n = input ? (*env)->GetArrayLength(env, input) : 0;
    if (inputLen >= 0 && inputLen < n) n = inputLen;
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (!out || n == 0) return out;
    jbyte *data = (*env)->GetByteArrayElements(env, input, NULL);
    for (jsize i = 0; i < n; i++) data[i] ^= KEY[i % (sizeof KEY - 1)];
    (*env)->SetByteArrayRegion(env, out, 0, n, data);
    (*env)->ReleaseByteArrayElements(env, input, data, JNI_ABORT);
    return out;
}

JNIEXPORT jstring JNICALL Java_com_dralafen_files_clean_guard_encode_JNIUtils_startEncript(
        JNIEnv *env, jclass cls, jobject ctx, jintArray inputData, jstring flag, jstring method, jstring path,
        jobjectArray query, jobjectArray params, jobjectArray uids, jintArray durations, jint processEnable) {
    buf b = {0};
    puts_(&b, "{\"method\":");
    put_jstring(env, &b, method);
    puts_(&b, ",\"path\":");
    put_jstring(env, &b, path);
    puts_(&b, ",\"query\":");
    put_pairs(env, &b, query);
    puts_(&b, ",\"params\":");
    put_pairs(env, &b, params);
    puts_(&b, "}");
    return finish(env, &b);
}

JNIEXPORT jstring JNICALL Java_com_dralafen_files_clean_guard_encode_JNIUtils_getFinalData(
        JNIEnv *env, jclass cls, jbyteArray responseData, jstring key, jint responseLen) {
    static const char b64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    jsize n = responseData ? (*env)->GetArrayLength(env, responseData) : 0;
    if (responseLen >= 0 && responseLen < n) n = responseLen;
    buf b = {0};
    puts_(&b, "{\"key\":");
    put_jstring(env, &b, key);
    puts_(&b, ",\"data\":\"");
    jbyte *d = n ? (*env)->GetByteArrayElements(env, responseData, NULL) : NULL;
    for (jsize i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) d[i] << 16;
        if (i + 1 < n) v |= (unsigned char) d[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) d[i + 2];
        char q[4] = { b64[v >> 18], b64[(v >> 12) & 63], i + 1 < n ? b64[(v >> 6) & 63] : '=', i + 2 < n ? b64[v & 63] : '=' };
        put(&b, q, 4);
    }
    if (d) (*env)->ReleaseByteArrayElements(env, responseData, d, JNI_ABORT);
    puts_(&b, "\"}");
    return finish(env, &b);
}

/* The current time in milliseconds. */
JNIEXPORT jlong JNICALL Java_com_dralafen_files_clean_guard_encode_JNIUtils_getTT(JNIEnv *env, jclass cls, jlong api) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (jlong) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}
