package com.velteto.alipay;

// Owner of a TrustAllHostnameVerifier (its constructor argument); holds no state.
class SslHelper
{
}
