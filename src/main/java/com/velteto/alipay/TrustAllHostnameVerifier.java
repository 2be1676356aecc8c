/*
 * Hostname verifier that ignores its SslHelper argument and hands each check to the platform's
 * default HttpsURLConnection verifier, returning its answer unchanged.
 */
package com.velteto.alipay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier
{
    TrustAllHostnameVerifier( SslHelper sslHelper )
    {
    }
    
    public boolean verify(String paramString, SSLSession paramSSLSession)
    {
        // Delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
    }
}
