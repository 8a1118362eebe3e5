// Stand-in for the Aliyun SLS Android SDK's ClientConfiguration: the settings LOGClient reads.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {

    public enum NetworkPolicy { WWAN_OR_WIFI }

    private int connectionTimeout = 15 * 1000;
    private int socketTimeout = 15 * 1000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;
    private boolean cachable;
    private NetworkPolicy connectType = NetworkPolicy.WWAN_OR_WIFI;

    public int getConnectionTimeout() { return connectionTimeout; }

    public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }

    public int getSocketTimeout() { return socketTimeout; }

    public void setSocketTimeout(int socketTimeout) { this.socketTimeout = socketTimeout; }

    public int getMaxConcurrentRequest() { return maxConcurrentRequest; }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) { this.maxConcurrentRequest = maxConcurrentRequest; }

    public int getMaxErrorRetry() { return maxErrorRetry; }

    public void setMaxErrorRetry(int maxErrorRetry) { this.maxErrorRetry = maxErrorRetry; }

    /** Kept as set; this stand-in has no offline cache, a failed post goes to onFailure. */
    public boolean isCachable() { return cachable; }

    public void setCachable(boolean cachable) { this.cachable = cachable; }

    public NetworkPolicy getConnectType() { return connectType; }

    public void setConnectType(NetworkPolicy connectType) { this.connectType = connectType; }
}
