// BasicFragment.MainString: the server's base URL, given by the build setting api.url (pom.xml).
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_brivivan_clock_Fragment_BasicFragment_MainString(JNIEnv *env, jobject /* this */) {
    return env->NewStringUTF(API_URL);
}
