/*
 * Stand-in for the driver's native ODBC bridge library (libjdbcodbc), the maker's: binds each native
 * method of the driver through a libffi closure to NativeBridge.invoke, which does its work on HSQLDB.
 */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    ffi_cif cif;
    ffi_type **types;
    char *codes, ret; /* descriptor letters of the parameters and return; 'L' for all objects */
    jstring name, signature;
} binding;

static jclass bridge, object;
static jmethodID invoke;

static const char letters[] = "ZBSIJFD";
static const char *boxes[] = { "java/lang/Boolean", "java/lang/Byte", "java/lang/Short", "java/lang/Integer",
    "java/lang/Long", "java/lang/Float", "java/lang/Double" };
static const char *unboxes[] = { "booleanValue", "byteValue", "shortValue", "intValue", "longValue",
    "floatValue", "doubleValue" };

static ffi_type *ffi_type_of(char c)
{
    static ffi_type *types[] = { &ffi_type_uint8, &ffi_type_sint8, &ffi_type_sint16,
        &ffi_type_sint32, &ffi_type_sint64, &ffi_type_float, &ffi_type_double };
    return c == 'V' ? &ffi_type_void : c == 'L' ? &ffi_type_pointer : types[strchr(letters, c) - letters];
}

static jobject box(JNIEnv *env, char c, ffi_type *type, void *arg)
{
    if (c == 'L')
        return *(jobject *) arg;
    int k = strchr(letters, c) - letters;
    jvalue v;
    memcpy(&v, arg, type->size); /* each member of the union starts at its beginning */
    char sig[40];
    jclass box = (*env)->FindClass(env, boxes[k]);
    snprintf(sig, sizeof sig, "(%c)L%s;", c, boxes[k]);
    return (*env)->CallStaticObjectMethodA(env, box, (*env)->GetStaticMethodID(env, box, "valueOf", sig), &v);
}

static void unbox(JNIEnv *env, char c, jobject o, void *ret)
{
    if (c == 'V')
        return;
    memset(ret, 0, sizeof(jlong) > sizeof(ffi_arg) ? sizeof(jlong) : sizeof(ffi_arg));
    if ((*env)->ExceptionCheck(env))
        return;
    if (c == 'L') {
        *(jobject *) ret = o;
        return;
    }
    if (o == NULL)
        return;
    const char *at = strchr(letters, c);
    char sig[4] = { '(', ')', c, 0 };
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), unboxes[at - letters], sig);
    switch (c) {
    case 'Z': *(ffi_arg *) ret = (*env)->CallBooleanMethod(env, o, m); break;
    case 'B': *(ffi_sarg *) ret = (*env)->CallByteMethod(env, o, m); break;
    case 'S': *(ffi_sarg *) ret = (*env)->CallShortMethod(env, o, m); break;
    case 'I': *(ffi_sarg *) ret = (*env)->CallIntMethod(env, o, m); break;
    case 'J': *(jlong *) ret = (*env)->CallLongMethod(env, o, m); break;
    case 'F': *(jfloat *) ret = (*env)->CallFloatMethod(env, o, m); break;
    case 'D': *(jdouble *) ret = (*env)->CallDoubleMethod(env, o, m); break;
    }
}

/* The body of every bound native: box the arguments, call NativeBridge.invoke, unbox its answer. */
static void handler(ffi_cif *cif, void *ret, void **args, void *data)
{
    binding *b = data;
    JNIEnv *env = *(JNIEnv **) args[0];
    jobject self = *(jobject *) args[1];
    int n = (int) cif->nargs - 2;
    jobjectArray values = (*env)->NewObjectArray(env, n, object, NULL);
    for (int i = 0; i < n && !(*env)->ExceptionCheck(env); i++)
        (*env)->SetObjectArrayElement(env, values, i, box(env, b->codes[i], cif->arg_types[i + 2], args[i + 2]));
    jobject result = NULL;
    if (!(*env)->ExceptionCheck(env))
        result = (*env)->CallStaticObjectMethod(env, bridge, invoke, self, b->name, b->signature, values);
    unbox(env, b->ret, result, ret);
}

static void JNICALL bind(JNIEnv *env, jclass caller, jclass c, jstring name, jstring signature)
{
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
    binding *b = calloc(1, sizeof *b);
    b->types = calloc(strlen(s) + 2, sizeof(ffi_type *));
    b->codes = calloc(strlen(s) + 1, 1);
    b->name = (*env)->NewGlobalRef(env, name);
    b->signature = (*env)->NewGlobalRef(env, signature);
    b->types[0] = b->types[1] = &ffi_type_pointer; /* JNIEnv*, then the object or class */
    unsigned count = 2;
    const char *p = s + 1;
    while (*p != ')') {
        char code = *p == '[' ? 'L' : *p;
        while (*p == '[')
            p++;
        if (*p == 'L')
            p = strchr(p, ';');
        p++;
        b->codes[count - 2] = code;
        b->types[count++] = ffi_type_of(code);
    }
    b->ret = p[1] == '[' ? 'L' : p[1];
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    JNINativeMethod method = { (char *) n, (char *) s, code };
    if (closure && ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, count, ffi_type_of(b->ret), b->types) == FFI_OK
            && ffi_prep_closure_loc(closure, &b->cif, handler, b, code) == FFI_OK)
        (*env)->RegisterNatives(env, c, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, signature, s);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
        return JNI_ERR;
    jclass c = (*env)->FindClass(env, "NativeBridge");
    if (c == NULL)
        return JNI_ERR;
    bridge = (*env)->NewGlobalRef(env, c);
    object = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
    invoke = (*env)->GetStaticMethodID(env, c, "invoke",
        "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
    JNINativeMethod method = { "bind", "(Ljava/lang/Class;Ljava/lang/String;Ljava/lang/String;)V", (void *) bind };
    if (invoke == NULL || (*env)->RegisterNatives(env, c, &method, 1) != 0)
        return JNI_ERR;
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "register", "()V"));
    return (*env)->ExceptionCheck(env) ? JNI_ERR : JNI_VERSION_1_8;
}
