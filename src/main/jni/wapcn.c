/* libwapcn: native part of WapcnHttpApi. wapcnUrl gives the web-search page URL on the API host
 * for a keyword that the caller has already URL-encoded. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *SEARCH_URL = "http://api.example/search?keyword=";

JNIEXPORT jstring JNICALL
Java_cn_velvolio_search_core_net_WapcnHttpApi_wapcnUrl(JNIEnv *env, jobject self, jstring keyword)
{
	const char *kw = keyword == NULL ? "" : (*env)->GetStringUTFChars(env, keyword, NULL);
	size_t len = strlen(SEARCH_URL) + strlen(kw) + 1;
	char *url = malloc(len);
	jstring result;

	snprintf(url, len, "%s%s", SEARCH_URL, kw);
	if (keyword != NULL)
		(*env)->ReleaseStringUTFChars(env, keyword, kw);
	result = (*env)->NewStringUTF(env, url);
	free(url);
	return result;
}
