/*
 * Builds connections to the management application that opened the session, from its address,
 * logon token and locale. open resolves the path against callingUrl, adds the token as the
 * SIM_TOKEN parameter when there is one, and sets Accept-Language.
 */
package com.hp.vse.datamgr;

import com.hp.vse.session.VsSessionImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

// Opens requests to the management application that called the session.
public class VsSessionObjFactory {

    private final String authToken;
    private final String callingUrl;
    private final Locale locale;

    public VsSessionObjFactory(String authToken, String callingUrl, Locale locale) {
        this.authToken  = authToken;
        this.callingUrl = callingUrl;
        this.locale     = locale;
    }

    public HttpURLConnection open(String path, String query) throws IOException {
        // The token follows an &, so query must already hold a parameter.
        if (authToken != null) query += "&" + VsSessionImpl.SIM_TOKEN + "=" + URLEncoder.encode(authToken, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(callingUrl), path + "?" + query).openConnection();
        connection.setRequestProperty("Accept-Language", locale.toLanguageTag());
        return connection;
    } // open

} // VsSessionObjFactory
