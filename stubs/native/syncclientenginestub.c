/*
 * Stand-in for the native sync engine "syncclientenginestub" that NativeSyncController loads with
 * System.loadLibrary (the engine itself can't be had). Built by the build for this machine
 * (target/native/libsyncclientenginestub.so). Each native method of NativeSyncController is handed,
 * with the controller, to the static method of the same name of
 * aero.panasonic.inflight.syncclientenginestub.SyncClientEngine (stubs/main), which does the work.
 */
#include <jni.h>

#define ENGINE "aero/panasonic/inflight/syncclientenginestub/SyncClientEngine"
#define CONTROLLER "Laero/panasonic/inflight/services/user/v2/common/NativeSyncController;"
#define STRING "Ljava/lang/String;"
#define FN(name) Java_aero_panasonic_inflight_services_user_v2_common_NativeSyncController_##name

/* The engine's static method; NULL, with the Java exception pending, when it is not there. */
static jmethodID engine(JNIEnv *env, jclass *cls, const char *name, const char *signature) {
    *cls = (*env)->FindClass(env, ENGINE);
    return *cls == NULL ? NULL : (*env)->GetStaticMethodID(env, *cls, name, signature);
}

JNIEXPORT void JNICALL FN(nativeInit)(JNIEnv *env, jobject self, jstring group, jstring directory) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeInit", "(" CONTROLLER STRING STRING ")V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self, group, directory);
}

static void call_void(JNIEnv *env, jobject self, const char *name) {
    jclass c;
    jmethodID m = engine(env, &c, name, "(" CONTROLLER ")V");
    if (m) (*env)->CallStaticVoidMethod(env, c, m, self);
}

static jboolean call_boolean(JNIEnv *env, jobject self, const char *name) {
    jclass c;
    jmethodID m = engine(env, &c, name, "(" CONTROLLER ")Z");
    return m ? (*env)->CallStaticBooleanMethod(env, c, m, self) : JNI_FALSE;
}

static jstring call_string(JNIEnv *env, jobject self, const char *name) {
    jclass c;
    jmethodID m = engine(env, &c, name, "(" CONTROLLER ")" STRING);
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, c, m, self) : NULL;
}

JNIEXPORT void JNICALL FN(nativeRegisterSeatAdapterOptions)(JNIEnv *env, jobject self) {
    call_void(env, self, "nativeRegisterSeatAdapterOptions");
}

JNIEXPORT void JNICALL FN(nativeUnregisterSeatAdapterOptions)(JNIEnv *env, jobject self) {
    call_void(env, self, "nativeUnregisterSeatAdapterOptions");
}

JNIEXPORT void JNICALL FN(nativeClearRefs)(JNIEnv *env, jobject self) {
    call_void(env, self, "nativeClearRefs");
}

JNIEXPORT jboolean JNICALL FN(nativeSeatAdapterIsSyncable)(JNIEnv *env, jobject self) {
    return call_boolean(env, self, "nativeSeatAdapterIsSyncable");
}

JNIEXPORT jboolean JNICALL FN(nativeSeatAdapterHasConflicts)(JNIEnv *env, jobject self) {
    return call_boolean(env, self, "nativeSeatAdapterHasConflicts");
}

JNIEXPORT jstring JNICALL FN(nativeSeatAdapterSync)(JNIEnv *env, jobject self) {
    return call_string(env, self, "nativeSeatAdapterSync");
}

JNIEXPORT jstring JNICALL FN(nativeSeatAdapterGetConflicts)(JNIEnv *env, jobject self) {
    return call_string(env, self, "nativeSeatAdapterGetConflicts");
}

JNIEXPORT jstring JNICALL FN(nativeSeatAdapterResolveConflict)(JNIEnv *env, jobject self, jstring key, jstring value) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeSeatAdapterResolveConflict", "(" CONTROLLER STRING STRING ")" STRING);
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, c, m, self, key, value) : NULL;
}

JNIEXPORT jstring JNICALL FN(nativeSeatAdapterGetConflictSnapshots)(JNIEnv *env, jobject self, jstring conflict) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeSeatAdapterGetConflictSnapshots", "(" CONTROLLER STRING ")" STRING);
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, c, m, self, conflict) : NULL;
}

JNIEXPORT jint JNICALL FN(nativeSeatAdapterSetKeyValue)(JNIEnv *env, jobject self, jstring key, jstring value) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeSeatAdapterSetKeyValue", "(" CONTROLLER STRING STRING ")I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, self, key, value) : 0;
}

JNIEXPORT jstring JNICALL FN(nativeSeatAdapterGetValue)(JNIEnv *env, jobject self, jstring key) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeSeatAdapterGetValue", "(" CONTROLLER STRING ")" STRING);
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, c, m, self, key) : NULL;
}

JNIEXPORT jint JNICALL FN(nativeSeatAdapterRemoveKeys)(JNIEnv *env, jobject self, jobjectArray keys) {
    jclass c;
    jmethodID m = engine(env, &c, "nativeSeatAdapterRemoveKeys", "(" CONTROLLER "[" STRING ")I");
    return m ? (*env)->CallStaticIntMethod(env, c, m, self, keys) : 0;
}
