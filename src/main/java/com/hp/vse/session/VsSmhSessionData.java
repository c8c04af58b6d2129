/*
 * Records the SMH logon behind a session, namely the smhSession cookie value and the smhUser
 * header. It is stored as an attribute of a GlibSession under this class's name, so that later
 * requests can be checked against it.
 */
package com.hp.vse.session;

import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.util.prop.VsServerProperty_t;

import java.util.Objects;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

// The SMH logon of a session.
public class VsSmhSessionData {

    public static final String SESSION_COOKIE = "smhSession";
    public static final String USER_HEADER    = "smhUser";

    private static final String ATTRIBUTE = VsSmhSessionData.class.getName();

    private final String sessionId;
    private final String user;

    public VsSmhSessionData(HttpServletRequest request) {
        sessionId = getSessionId(request);
        user      = request.getHeader(USER_HEADER);
    }

    /**
     * True only when the MANAGEMENT_APPLICATION property is exactly "SMH"; the default is HPSIM.
     */
    public static boolean runningInSMH() {
        return VsServerProperty_t.MANAGEMENT_APPLICATION.getValue().equals("SMH");
    }

    public static VsSmhSessionData getSmhSessionData(GlibSession session) {
        return (VsSmhSessionData) session.getAttribute(ATTRIBUTE);
    }

    public void addToSession(GlibSession session) {
        session.setAttribute(ATTRIBUTE, this);
    }

    public String getUser() {
        return user;
    }

    /**
     * Changes nothing here. It returns true when the request carries the same session cookie, and
     * Objects.equals makes two requests without the cookie match as well.
     */
    public boolean update(HttpServletRequest request) {
        return Objects.equals(sessionId, getSessionId(request));
    }

    /**
     * The first smhSession cookie wins; the result is null when the request has none.
     */
    private static String getSessionId(HttpServletRequest request) {
        Cookie[] cookies = request.getCookies();
        if (cookies != null)
            for (Cookie cookie : cookies)
                if (cookie.getName().equals(SESSION_COOKIE)) return cookie.getValue();
        return null;
    }

} // VsSmhSessionData
