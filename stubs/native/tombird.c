/*
 * Stand-in for the native game core libtombird (not its code): each native method of
 * com.sollazo.bbt.Tombird logs its name and arguments through android.util.Log, tag "tombird",
 * e.g. "OnThirdPartyLoginResp(3, tok;dev, login)".
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "tombird"), (*env)->NewStringUTF(env, text));
}

/* The string's text, or "null"; free with done(). */
static const char *str(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void done(JNIEnv *env, jstring s, const char *chars) {
    if (s) (*env)->ReleaseStringUTFChars(env, s, chars);
}

#define NAME(f) Java_com_sollazo_bbt_Tombird_##f

#define NO_ARGS(f) \
    JNIEXPORT void JNICALL NAME(f)(JNIEnv *env, jclass cls) { say(env, #f "()"); }

#define BOOL_ARG(f) \
    JNIEXPORT void JNICALL NAME(f)(JNIEnv *env, jclass cls, jboolean b) { say(env, b ? #f "(true)" : #f "(false)"); }

#define INT_ARG(f) \
    JNIEXPORT void JNICALL NAME(f)(JNIEnv *env, jclass cls, jint n) { \
        char line[64]; snprintf(line, sizeof line, #f "(%d)", (int) n); say(env, line); }

#define STRING_ARG(f) \
    JNIEXPORT void JNICALL NAME(f)(JNIEnv *env, jclass cls, jstring s) { \
        const char *c = str(env, s); char line[4096]; snprintf(line, sizeof line, #f "(%s)", c); \
        done(env, s, c); say(env, line); }

#define INT_STRING_ARGS(f) \
    JNIEXPORT void JNICALL NAME(f)(JNIEnv *env, jclass cls, jint n, jstring s) { \
        const char *c = str(env, s); char line[4096]; snprintf(line, sizeof line, #f "(%d, %s)", (int) n, c); \
        done(env, s, c); say(env, line); }

NO_ARGS(GameDoQuit)
NO_ARGS(GameAskQuit)
NO_ARGS(LogoutSucc)
NO_ARGS(GameDoContinue)
NO_ARGS(OnThirdPartyExitGameResp)
BOOL_ARG(GameAudioMute)
BOOL_ARG(VedioPlaying)
STRING_ARG(ShowJavaText)
STRING_ARG(SetChannelID)
STRING_ARG(OnThirdPartyProclamationResp)
INT_ARG(OnThirdPartyLogoutResp)
INT_STRING_ARGS(OnThirdPartyPayResp)
INT_STRING_ARGS(OnThirdPartyShareResp)

JNIEXPORT void JNICALL NAME(DoPayCallBack)(JNIEnv *env, jclass cls, jstring channel, jint result) {
    const char *c = str(env, channel);
    char line[4096];
    snprintf(line, sizeof line, "DoPayCallBack(%s, %d)", c, (int) result);
    done(env, channel, c);
    say(env, line);
}

JNIEXPORT void JNICALL NAME(OnThirdPartyLoginResp)(JNIEnv *env, jclass cls, jint code, jstring text, jstring type) {
    const char *c = str(env, text), *t = str(env, type);
    char line[4096];
    snprintf(line, sizeof line, "OnThirdPartyLoginResp(%d, %s, %s)", (int) code, c, t);
    done(env, text, c);
    done(env, type, t);
    say(env, line);
}
