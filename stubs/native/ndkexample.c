/*
 * Stand-in for the app's own native library libndkexample.so, which is not part of this project.
 * It implements NativeManager.getText(String) by returning an empty string: it decodes nothing and holds no key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_zentenix_iphonepro_ios_utils_NativeManager_getText(JNIEnv *env, jclass cls, jstring text) {
    return (*env)->NewStringUTF(env, "");
}
