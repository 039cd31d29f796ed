/*
 * Stand-in for the game's native library (the C++ game and the cocos2d-x engine), not in this
 * project: LLStoreHelp's native methods print each call's name and text on System.out.
 */
#include <jni.h>

static void print(JNIEnv *env, const char *name, jstring text)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jclass stream = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "print", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, name));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V"), text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_billing_LLStoreHelp_cppStoreListResponse(JNIEnv *env, jclass c, jstring list)
{
	print(env, "cppStoreListResponse: ", list);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_billing_LLStoreHelp_cppPurchasedSku(JNIEnv *env, jclass c, jstring purchases)
{
	print(env, "cppPurchasedSku: ", purchases);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_billing_LLStoreHelp_cppBillingAsyncProcessDidEnd(JNIEnv *env, jclass c)
{
	print(env, "cppBillingAsyncProcessDidEnd", (*env)->NewStringUTF(env, ""));
}
