package com.bradetix.and.driverside.aly;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Gets temporary OSS credentials from the app's STS server. A GET on the STS URL answers JSON
 * with StatusCode (200 on success), AccessKeyId, AccessKeySecret, SecurityToken and Expiration
 * (GMT, e.g. "2017-12-12T07:49:09Z"). The OSS client calls getFederationToken again when the
 * token is about to expire.
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final String stsServerUrl;

    /**
     * The upload screens use this only when their STS setting is empty; the STS server is then
     * taken to be /sts/sts.php on the host of the API server (setting "driverside.api").
     */
    public STSGetter() {
        // With an empty "driverside.api" the URL is empty. Every token request then fails with a
        // ClientException.
        this(stsUrlOfApiServer());
    }

    public STSGetter(String stsServerUrl) {
        this.stsServerUrl = stsServerUrl;
    }

    private static String stsUrlOfApiServer() {
        URI api = URI.create(System.getProperty("driverside.api", ""));
        if (api.getHost() == null) return "";
        return api.getScheme() + "://" + api.getRawAuthority() + "/sts/sts.php";
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(stsServerUrl).openConnection();
            // 15 seconds each for connecting and for reading.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            String body;
            // An HTTP error status makes getInputStream throw an IOException, which ends up as a
            // ClientException.
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The body is decoded as UTF-8 whatever the response headers say.
                body = out.toString("UTF-8");
            } finally {
                // Stream and connection are released even when reading fails.
                in.close();
                conn.disconnect();
            }
            JSONObject json = new JSONObject(body);
            // A missing StatusCode reads as 0, which also counts as refused.
            if (json.optInt("StatusCode") != 200) {
                throw new ClientException("STS server refused: " + body);
            }
            // A missing field throws JSONException, which is turned into a ClientException below.
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (IOException | JSONException e) {
            throw new ClientException("Cannot get an STS token from " + stsServerUrl, e);
        }
    }
}
