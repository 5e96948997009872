/*
 * Stand-in for the game's native engine library, libgma, which is not part of this project.
 * It exports one empty function for each native method of the Java side, so that the Java
 * code can load the library and call into it; it draws, plays and stores nothing.
 */
#include <jni.h>

#define FN(cls, name) JNIEXPORT void JNICALL Java_com_telnodor_sunkook_google_##cls##_##name

FN(GameRenderer, nativeDestroy)(JNIEnv *env, jobject self) {}
FN(GameRenderer, nativeInit)(JNIEnv *env, jobject self) {}
FN(GameRenderer, nativeStart)(JNIEnv *env, jclass cls, jint logintype, jint w, jint h, jint lang) {}
FN(GameRenderer, nativeResize)(JNIEnv *env, jclass cls, jint w, jint h) {}
FN(GameRenderer, nativeSetLostContext)(JNIEnv *env, jclass cls) {}
FN(GameRenderer, nativeRender)(JNIEnv *env, jclass cls) {}
FN(GameRenderer, onKeyboardFinish)(JNIEnv *env, jclass cls) {}
FN(ResLoader, nativeInit)(JNIEnv *env, jclass cls) {}
FN(Game, nativeInit)(JNIEnv *env, jclass cls) {}
FN(Game, nativeSet3rdLoginUser)(JNIEnv *env, jclass cls, jstring userId) {}
